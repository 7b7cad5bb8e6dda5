/*
 * Gives typed access to one scanned-device row, rtksdk_scanner_device: a RelativeLayout root with
 * two image views (type and rssi) and three text views (address, name, type). The inflate
 * overloads build the tree and pass it to bind. bind resolves the five children in a fixed order
 * and builds the holder only when all are present. The first absent ID is turned into an exception
 * message. The holder's final fields keep references to the views of exactly one inflated tree.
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

public final class RtksdkScannerDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView rssi;

  @NonNull
  public final TextView textviewAddress;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewType;

  public RtksdkScannerDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceType, @NonNull ImageView rssi, @NonNull TextView textviewAddress,
      @NonNull TextView textviewName, @NonNull TextView textviewType) {
    this.rootView = rootView;
    this.ivDeviceType = ivDeviceType;
    this.rssi = rssi;
    this.textviewAddress = textviewAddress;
    this.textviewName = textviewName;
    this.textviewType = textviewType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtksdkScannerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtksdkScannerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The root is added separately, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.rtksdk_scanner_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtksdkScannerDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: ivDeviceType, rssi, textview_address, textview_name, textview_type. id
    // holds the one in progress, so if rssi and textview_name are both absent the break happens at
    // rssi and the error names rssi only.
    missingId: {
      id = R.id.ivDeviceType;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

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

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_type;
      TextView textviewType = ViewBindings.findChildViewById(rootView, id);
      if (textviewType == null) {
        break missingId;
      }

      // After all five lookups pass, the root is cast to RelativeLayout. A different root type
      // throws ClassCastException.
      return new RtksdkScannerDeviceBinding((RelativeLayout) rootView, ivDeviceType, rssi,
          textviewAddress, textviewName, textviewType);
    }
    // The numeric ID is resolved to its resource name for the message. The failure is reported as
    // a NullPointerException, not a dedicated exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
