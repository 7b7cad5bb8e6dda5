/*
 * Binds a list item layout with a LinearLayout root, a CircleView and two TextViews. inflate
 * expands the layout and passes the root to bind, which looks up the three children by id in a
 * fixed order. Only when all are found does bind call the private constructor, which stores them
 * in final fields. Otherwise bind throws a NullPointerException naming the first id not found.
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
import com.pridalia.smart.ui.view.CircleView;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView cv;

  /**
   * name is a plain TextView, looked up second in bind.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvState;

  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull CircleView cv,
      @NonNull TextView name, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.cv = cv;
    this.name = name;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even with a parent, so the returned view is the layout's
    // root. The parent only supplies its layout parameter type.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups go cv, name, tv_state. If cv is missing, bind reports cv at once and never checks
    // the other two ids.
    missingId: {
      id = R.id.cv;
      CircleView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // This runs only after all three lookups succeed. The root is cast to LinearLayout, and a
      // different root class throws a ClassCastException.
      return new ItemDeviceBinding((LinearLayout) rootView, cv, name, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
