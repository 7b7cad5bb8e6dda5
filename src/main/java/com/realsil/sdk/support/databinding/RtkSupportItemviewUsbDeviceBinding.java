/*
 * Binds the USB device item layout: a RelativeLayout root with an image view and five text views
 * for address, device class, manufacturer name, name and type. Callers inflate it through inflate
 * or pass an existing root to bind. bind searches the six children in a fixed order and stops at
 * the first missing one, throwing NullPointerException with its resource name; otherwise it
 * returns a holder of all seven views.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.sdk.support.R;

public final class RtkSupportItemviewUsbDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up first in bind, so if it is missing no other child is checked.
   */
  @NonNull
  public final ImageView rssi;

  @NonNull
  public final TextView textviewAddress;

  @NonNull
  public final TextView textviewDeviceClass;

  @NonNull
  public final TextView textviewManufacturerName;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewType;

  public RtkSupportItemviewUsbDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rssi, @NonNull TextView textviewAddress,
      @NonNull TextView textviewDeviceClass, @NonNull TextView textviewManufacturerName,
      @NonNull TextView textviewName, @NonNull TextView textviewType) {
    this.rootView = rootView;
    this.rssi = rssi;
    this.textviewAddress = textviewAddress;
    this.textviewDeviceClass = textviewDeviceClass;
    this.textviewManufacturerName = textviewManufacturerName;
    this.textviewName = textviewName;
    this.textviewType = textviewType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtkSupportItemviewUsbDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkSupportItemviewUsbDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater but passing false keeps the layout parameters parent would
    // supply while deferring the addView call to the check below.
    View root = inflater.inflate(R.layout.rtk_support_itemview_usb_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtkSupportItemviewUsbDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // The six lookups run in the order the fields are declared, and id tracks the current one. If
    // rssi and textview_type were both missing, only rssi would be named, because the block exits
    // at the first failure.
    missingId: {
      id = R.id.rssi;
      ImageView rssi = ViewBindings.findChildViewById(rootView, id);
      if (rssi == null) {
        break missingId;
      }

      id = R.id.textview_address;
      TextView textviewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textviewAddress == null) {
        break missingId;
      }

      id = R.id.textview_device_class;
      TextView textviewDeviceClass = ViewBindings.findChildViewById(rootView, id);
      if (textviewDeviceClass == null) {
        break missingId;
      }

      id = R.id.textview_manufacturer_name;
      TextView textviewManufacturerName = ViewBindings.findChildViewById(rootView, id);
      if (textviewManufacturerName == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      // Last lookup; getting past it means every child view exists.
      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type raises ClassCastException here.
      return new RtkSupportItemviewUsbDeviceBinding((RelativeLayout) rootView, rssi, textviewAddress,
          textviewDeviceClass, textviewManufacturerName, textviewName, textviewType);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
