/*
 * Wraps the activity_device_setting layout in an object whose fields point at its required views.
 * inflate creates the tree from the layout resource and calls bind. bind searches for each child
 * by id, in the order the fields are declared, and builds the binding only if all of them are
 * found; otherwise it throws, naming the first id that was absent. The title bar comes from an
 * included layout and is held as a LayoutTitleNoMenuBinding rather than a View.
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

public final class ActivityDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSn1;

  @NonNull
  public final LinearLayout llEditName;

  @NonNull
  public final LinearLayout llFirmwareUpdate;

  /**
   * This is a nested binding for the included title layout, so its inner views are reached through
   * this object's fields, not looked up here.
   */
  @NonNull
  public final LayoutTitleNoMenuBinding title;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSn1;

  @NonNull
  public final TextView tvVersionTip;

  /**
   * Private, and called only from bind after every lookup has succeeded, so no field can be null.
   */
  private ActivityDeviceSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSn1,
      @NonNull LinearLayout llEditName, @NonNull LinearLayout llFirmwareUpdate,
      @NonNull LayoutTitleNoMenuBinding title, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvSn, @NonNull TextView tvSn1,
      @NonNull TextView tvVersionTip) {
    this.rootView = rootView;
    this.ivSn1 = ivSn1;
    this.llEditName = llEditName;
    this.llFirmwareUpdate = llFirmwareUpdate;
    this.title = title;
    this.tvDeviceModel = tvDeviceModel;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvSn = tvSn;
    this.tvSn1 = tvSn1;
    this.tvVersionTip = tvVersionTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so the parent only supplies layout parameters;
    // adding the root to it happens in the next step and only on request.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    // When this is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id first, so a break out of this block leaves id set to the missing
    // view's id. For example, a layout lacking tv_sn exits with id equal to R.id.tv_sn, and tv_sn1
    // and tv_version_tip are never searched.
    missingId: {
      id = R.id.iv_sn1;
      ImageView ivSn1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSn1 == null) {
        break missingId;
      }

      id = R.id.ll_edit_name;
      LinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
      if (llEditName == null) {
        break missingId;
      }

      id = R.id.ll_firmware_update;
      LinearLayout llFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // If the included title view lacks one of its own required children, that bind call throws
      // before the remaining lookups here run.
      LayoutTitleNoMenuBinding binding_title = LayoutTitleNoMenuBinding.bind(title);

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_sn1;
      TextView tvSn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSn1 == null) {
        break missingId;
      }

      id = R.id.tv_version_tip;
      TextView tvVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTip == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout, or this cast fails.
      return new ActivityDeviceSettingBinding((LinearLayout) rootView, ivSn1, llEditName,
          llFirmwareUpdate, binding_title, tvDeviceModel, tvFirmwareVersion, tvSn, tvSn1,
          tvVersionTip);
    }
    // getResourceName turns the id left behind by the break into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
