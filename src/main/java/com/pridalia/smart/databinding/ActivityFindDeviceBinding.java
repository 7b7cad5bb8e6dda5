/*
 * Binds the activity_find_device layout, a ConstraintLayout root with a state icon, a MyWebView, a
 * RelativeLayout and two TextViews, into typed fields. inflate builds the tree and calls bind.
 * bind finds each view by id and returns the binding or throws, naming the first missing one.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.MyWebView;

public final class ActivityFindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as MyWebView, so the view with this id must be an instance of that class.
   */
  @NonNull
  public final MyWebView mywebview;

  @NonNull
  public final RelativeLayout rlGoogle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvAddress;

  private ActivityFindDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivState,
      @NonNull ConstraintLayout main, @NonNull MyWebView mywebview,
      @NonNull RelativeLayout rlGoogle, @NonNull TextView time, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.main = main;
    this.mywebview = mywebview;
    this.rlGoogle = rlGoogle;
    this.time = time;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_find_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivState is looked up first, so it is reported ahead of any other absent view.
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // The root has no lookup because the search covers only its descendants; main and rootView
      // refer to the same ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mywebview;
      MyWebView mywebview = ViewBindings.findChildViewById(rootView, id);
      if (mywebview == null) {
        break missingId;
      }

      id = R.id.rl_google;
      RelativeLayout rlGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // All five lookups succeeded here; the root is cast again for the rootView field, the same
      // object as main.
      return new ActivityFindDeviceBinding((ConstraintLayout) rootView, ivState, main, mywebview,
          rlGoogle, time, tvAddress);
    }
    // id still holds the last id tried, the one that failed, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
