/*
 * Binds the item_select_pop layout, a LinearLayout root holding two ImageViews, a plain View and a
 * TextView. inflate inflates the layout and hands the root to bind, which resolves each child by
 * id in declaration order and stores it in a final public field. A failed lookup aborts binding
 * with a NullPointerException that names the missing id.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ItemSelectPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ImageView ivType;

  /**
   * Typed as plain View, so any widget type with this id satisfies the lookup; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvItem;

  private ItemSelectPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivState,
      @NonNull ImageView ivType, @NonNull View line, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.ivType = ivType;
    this.line = line;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflation from adding the root, so the addView below is the single
    // place it joins the parent.
    View root = inflater.inflate(R.layout.item_select_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Example: if iv_state is found but iv_type is not, the break leaves id set to R.id.iv_type,
    // and the checks for line and tv_item never run.
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemSelectPopBinding((LinearLayout) rootView, ivState, ivType, line, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
