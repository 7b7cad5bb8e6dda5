/*
 * Binds the item_scan_device layout: a RelativeLayout root with a Button, an ImageView and two
 * TextViews. inflate creates the views, optionally attaches the root to a parent, and calls bind.
 * bind looks up the four children in a fixed order and fails fast on the first missing one. The
 * resulting object keeps final references, so a holder can set text and listeners on them
 * repeatedly without searching the tree again.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ItemScanDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the Button type, so a view of another type under this id would fail with a
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final Button btConnect;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  private ItemScanDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button btConnect,
      @NonNull ImageView icon, @NonNull TextView tvMac, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btConnect = btConnect;
    this.icon = icon;
    this.tvMac = tvMac;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scan_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.bt_connect;
      Button btConnect = ViewBindings.findChildViewById(rootView, id);
      if (btConnect == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Constructor argument order must match the lookups: btConnect, icon, tvMac, then tvName.
      return new ItemScanDeviceBinding((RelativeLayout) rootView, btConnect, icon, tvMac, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
