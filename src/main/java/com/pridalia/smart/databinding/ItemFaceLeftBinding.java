/*
 * Binds the item_face_left layout: a LinearLayout root holding an inner LinearLayout and two
 * TextViews. inflate creates the layout and passes its root to bind, which resolves each required
 * child by id and keeps it in a final public field for the binding's lifetime. If any child is
 * missing, bind throws instead of returning a partly filled binding.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ItemFaceLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Inner container looked up below the root; it is a separate view from rootView even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvResult;

  private ItemFaceLeftBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatLayout,
      @NonNull TextView tvOriginal, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.tvOriginal = tvOriginal;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view, so the view is added at most once, by addView below.
    View root = inflater.inflate(R.layout.item_face_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceLeftBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.chatLayout;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ItemFaceLeftBinding((LinearLayout) rootView, chatLayout, tvOriginal, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
