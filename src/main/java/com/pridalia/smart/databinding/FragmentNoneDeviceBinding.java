/*
 * Holds the views of R.layout.fragment_none_device, whose top-level view is a LinearLayout. The
 * layout is used both on its own through inflate and as a nested binding, since
 * FragmentHomeBinding.bind calls bind on the root of an included copy. bind checks seven IDs in
 * order and throws at the first absent one, so every field of a returned instance is non-null.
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

public final class FragmentNoneDeviceBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when bound from FragmentHomeBinding, this is the included layout's
   * root, not the whole screen.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the bt_add_ha view may be any TextView subclass, such as Button, but not
   * an unrelated view class.
   */
  @NonNull
  public final TextView btAddHa;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final LinearLayout llEarbuds;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llGlass;

  @NonNull
  public final TextView tvTest;

  private FragmentNoneDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btAddHa,
      @NonNull ImageView ivNone, @NonNull LinearLayout llAddDevice, @NonNull LinearLayout llEarbuds,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llGlass, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.btAddHa = btAddHa;
    this.ivNone = ivNone;
    this.llAddDevice = llAddDevice;
    this.llEarbuds = llEarbuds;
    this.llEmpty = llEmpty;
    this.llGlass = llGlass;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view, and parent still supplies
    // the layout parameter type; a true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_none_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoneDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id set to that ID and reaches the throw. For
    // example, if ll_empty is absent, four lookups pass and the exception names ll_empty.
    missingId: {
      id = R.id.bt_add_ha;
      TextView btAddHa = ViewBindings.findChildViewById(rootView, id);
      if (btAddHa == null) {
        break missingId;
      }

      id = R.id.iv_none;
      ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.ll_add_device;
      LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.ll_earbuds;
      LinearLayout llEarbuds = ViewBindings.findChildViewById(rootView, id);
      if (llEarbuds == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_glass;
      LinearLayout llGlass = ViewBindings.findChildViewById(rootView, id);
      if (llGlass == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The top-level view must be a LinearLayout, including when reached through
      // FragmentHomeBinding, or this cast throws ClassCastException.
      return new FragmentNoneDeviceBinding((LinearLayout) rootView, btAddHa, ivNone, llAddDevice,
          llEarbuds, llEmpty, llGlass, tvTest);
    }
    // Turns the ID left by the labeled block into a readable full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
