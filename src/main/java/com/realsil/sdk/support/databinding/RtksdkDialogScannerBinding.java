/*
 * Binds the scanner dialog layout, rtksdk_dialog_scanner: a LinearLayout root with a scan button
 * and a RecyclerView for the device list. inflate creates the tree and calls bind, which resolves
 * both children by ID. bind either returns a holder with final references or throws naming the
 * first ID it could not find.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.sdk.support.R;

public final class RtksdkDialogScannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionScan;

  @NonNull
  public final RecyclerView devicesList;

  public RtksdkDialogScannerBinding(@NonNull LinearLayout rootView, @NonNull Button actionScan,
      @NonNull RecyclerView devicesList) {
    this.rootView = rootView;
    this.actionScan = actionScan;
    this.devicesList = devicesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtksdkDialogScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtksdkDialogScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent only shapes the root's layout params. Attaching happens in
    // the next step and is valid only with a non-null parent.
    View root = inflater.inflate(R.layout.rtksdk_dialog_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtksdkDialogScannerBinding bind(@NonNull View rootView) {
    int id;
    // The search order is action_scan, then devices_list. id records the current one, so a failed
    // search exits the block with that ID still set.
    missingId: {
      id = R.id.action_scan;
      Button actionScan = ViewBindings.findChildViewById(rootView, id);
      if (actionScan == null) {
        break missingId;
      }

      id = R.id.devices_list;
      RecyclerView devicesList = ViewBindings.findChildViewById(rootView, id);
      if (devicesList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new RtksdkDialogScannerBinding((LinearLayout) rootView, actionScan, devicesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
