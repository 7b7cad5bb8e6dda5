/*
 * Binds the scanner screen layout: a LinearLayout root holding a RecyclerView, a toolbar and two
 * text views. inflate builds the layout and passes its root to bind; bind finds the four children
 * by ID in order and either returns a binding holding them or throws NullPointerException naming
 * the first absent one.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.realsil.sdk.support.R;

public final class RtkSupportActivityScannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MaterialToolbar toolbarActionbar;

  @NonNull
  public final TextView tvDeviceBluetoothAddress;

  @NonNull
  public final TextView tvLocationTip;

  public RtkSupportActivityScannerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull MaterialToolbar toolbarActionbar,
      @NonNull TextView tvDeviceBluetoothAddress, @NonNull TextView tvLocationTip) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.toolbarActionbar = toolbarActionbar;
    this.tvDeviceBluetoothAddress = tvDeviceBluetoothAddress;
    this.tvLocationTip = tvLocationTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtkSupportActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkSupportActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches only when asked; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rtk_support_activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtkSupportActivityScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // id always holds the ID currently being searched, so a break leaves it pointing at the view
    // that was missing.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The resource ID toolbar_actionbar is stored in the field toolbarActionbar; mRecyclerView
      // and tvLocationTip keep their names unchanged.
      id = R.id.toolbar_actionbar;
      MaterialToolbar toolbarActionbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.tv_device_bluetooth_address;
      TextView tvDeviceBluetoothAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBluetoothAddress == null) {
        break missingId;
      }

      id = R.id.tvLocationTip;
      TextView tvLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTip == null) {
        break missingId;
      }

      // Reached only when all four children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new RtkSupportActivityScannerBinding((LinearLayout) rootView, mRecyclerView,
          toolbarActionbar, tvDeviceBluetoothAddress, tvLocationTip);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
