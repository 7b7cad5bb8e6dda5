/*
 * Binds the menu item layout, whose root is a MaterialCardView containing an image and two text
 * views. bind finds the image, then the description, then the name, and throws
 * NullPointerException naming the first absent one. The root is exposed twice, as root (which
 * getRoot returns) and as rootView, and bind passes the same object for both.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.realsil.sdk.support.R;

public final class RtkSupportItemviewMenuBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Same instance as root: it comes from casting the view passed to bind, not from a child lookup.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  public RtkSupportItemviewMenuBinding(@NonNull MaterialCardView root,
      @NonNull ImageView ivHeader, @NonNull MaterialCardView rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.root = root;
    this.ivHeader = ivHeader;
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static RtkSupportItemviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkSupportItemviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rtk_support_itemview_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtkSupportItemviewMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a MaterialCardView throws
      // ClassCastException after ivHeader is found but before tvDesc is searched.
      MaterialCardView rootView1 = (MaterialCardView) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The first and third arguments are both the passed-in root, so root and rootView end up
      // identical.
      return new RtkSupportItemviewMenuBinding((MaterialCardView) rootView, ivHeader, rootView1,
          tvDesc, tvName);
    }
    // id still names the lookup that failed, since the cast step never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
