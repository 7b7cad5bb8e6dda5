/*
 * Binds a list item layout with a Button, an ImageView and two TextViews under a RelativeLayout
 * root. inflate expands the layout and passes the root to bind. bind looks up the four children in
 * order and hands them to the private constructor, which keeps them in final public fields. The
 * first id not found ends bind with a NullPointerException that carries its resource name.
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

public final class ItemBondDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view is found as a Button. If the layout declares bt_connect as another view class, the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final Button btConnect;

  @NonNull
  public final ImageView icon;

  /**
   * tvMac and tvName are both plain TextViews. bind checks only that each id exists, not what text
   * the views hold.
   */
  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  private ItemBondDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button btConnect,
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
  public static ItemBondDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBondDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. The parent is used
    // only for its layout parameters.
    View root = inflater.inflate(R.layout.item_bond_device, parent, false);
    // If attachToParent is true and parent is null, this call throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBondDeviceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // The order is bt_connect, icon, tv_mac, tv_name. For example, with tv_mac missing, two
    // lookups succeed, the third fails, tv_mac is named in the message, and tv_name is never
    // checked.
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

      // This line runs only when all four views were found. The root is cast to RelativeLayout,
      // which throws a ClassCastException for any other root class.
      return new ItemBondDeviceBinding((RelativeLayout) rootView, btConnect, icon, tvMac, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
