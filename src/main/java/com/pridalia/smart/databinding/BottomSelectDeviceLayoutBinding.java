/*
 * Holds the two TextView children and the LinearLayout root of the bottom_select_device_layout
 * layout. inflate creates the tree from the layout resource and returns bind's result. bind
 * searches under the root for tv_select_earbuds and then tv_select_glasses, and constructs the
 * binding only after both are found. A missing view, or a root that is not a LinearLayout, makes
 * bind throw, so no binding is ever built with a null field.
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

public final class BottomSelectDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectEarbuds;

  @NonNull
  public final TextView tvSelectGlasses;

  private BottomSelectDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSelectEarbuds, @NonNull TextView tvSelectGlasses) {
    this.rootView = rootView;
    this.tvSelectEarbuds = tvSelectEarbuds;
    this.tvSelectGlasses = tvSelectGlasses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSelectDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSelectDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the inflated layout root. addView below
    // performs any attachment, and with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.bottom_select_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSelectDeviceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_select_earbuds;
      TextView tvSelectEarbuds = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectEarbuds == null) {
        break missingId;
      }

      id = R.id.tv_select_glasses;
      TextView tvSelectGlasses = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGlasses == null) {
        break missingId;
      }

      return new BottomSelectDeviceLayoutBinding((LinearLayout) rootView, tvSelectEarbuds,
          tvSelectGlasses);
    }
    // Reached only through a break, when id holds the ID of the first of the two views not found,
    // for example R.id.tv_select_glasses if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
