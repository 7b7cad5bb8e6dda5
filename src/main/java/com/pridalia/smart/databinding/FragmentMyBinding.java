/*
 * Gives typed access to the views of the layout R.layout.fragment_my. inflate produces the view
 * tree, and bind resolves each required child by ID in a fixed order, throwing at the first one
 * that is absent. Only a complete set reaches the private constructor, so no field of an instance
 * is null. Instances keep just these references and the root view, which getRoot returns.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind searches beneath it for every public
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ctlAgreement;

  @NonNull
  public final LinearLayout ctlFeedback;

  @NonNull
  public final LinearLayout ctlLan;

  @NonNull
  public final LinearLayout ctlPrivacy;

  @NonNull
  public final LinearLayout ctlVer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iv1;

  /**
   * Declared as LinearLayoutCompat rather than LinearLayout, so the view with ID ll_info must be a
   * LinearLayoutCompat or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llInfo;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVer;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageView verMore;

  /**
   * Reached only from bind after every lookup has succeeded, so each argument here is non-null.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ctlAgreement, @NonNull LinearLayout ctlFeedback,
      @NonNull LinearLayout ctlLan, @NonNull LinearLayout ctlPrivacy,
      @NonNull LinearLayout ctlVer, @NonNull ImageView icon, @NonNull ImageView iv1,
      @NonNull LinearLayoutCompat llInfo, @NonNull LinearLayout logout,
      @NonNull TextView tvAccount, @NonNull TextView tvAgreement, @NonNull TextView tvFeedback,
      @NonNull TextView tvLan, @NonNull TextView tvName, @NonNull TextView tvPrivacy,
      @NonNull TextView tvVer, @NonNull TextView tvVersion, @NonNull ImageView verMore) {
    this.rootView = rootView;
    this.ctlAgreement = ctlAgreement;
    this.ctlFeedback = ctlFeedback;
    this.ctlLan = ctlLan;
    this.ctlPrivacy = ctlPrivacy;
    this.ctlVer = ctlVer;
    this.icon = icon;
    this.iv1 = iv1;
    this.llInfo = llInfo;
    this.logout = logout;
    this.tvAccount = tvAccount;
    this.tvAgreement = tvAgreement;
    this.tvFeedback = tvFeedback;
    this.tvLan = tvLan;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
    this.tvVer = tvVer;
    this.tvVersion = tvVersion;
    this.verMore = verMore;
  }

  /**
   * Returns the root as ConstraintLayout, narrowing ViewBinding's View type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved, and the caller must attach the
   * view.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent, not the new
    // root, and bind would search the wrong tree. Passing parent still lets the root get layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing ID throws from bind even though the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set, skipping the return and landing
    // on the throw. For example, if ll_info is absent, seven lookups succeed, the eighth breaks
    // out, and only ll_info is named in the message.
    missingId: {
      id = R.id.ctl_agreement;
      // findChildViewById searches below the root and is generic, so the result is cast to
      // LinearLayout on assignment; a view of an unrelated class with this ID throws
      // ClassCastException instead of reporting a missing ID.
      LinearLayout ctlAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ctlAgreement == null) {
        break missingId;
      }

      id = R.id.ctl_feedback;
      LinearLayout ctlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ctlFeedback == null) {
        break missingId;
      }

      id = R.id.ctl_lan;
      LinearLayout ctlLan = ViewBindings.findChildViewById(rootView, id);
      if (ctlLan == null) {
        break missingId;
      }

      id = R.id.ctl_privacy;
      LinearLayout ctlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ctlPrivacy == null) {
        break missingId;
      }

      id = R.id.ctl_ver;
      LinearLayout ctlVer = ViewBindings.findChildViewById(rootView, id);
      if (ctlVer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll_info;
      // The assignment casts to LinearLayoutCompat, so this ID's view must be of that type.
      LinearLayoutCompat llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_lan;
      TextView tvLan = ViewBindings.findChildViewById(rootView, id);
      if (tvLan == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_ver;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.ver_more;
      ImageView verMore = ViewBindings.findChildViewById(rootView, id);
      if (verMore == null) {
        break missingId;
      }

      // The root cast runs last; a top-level view that is not a ConstraintLayout throws
      // ClassCastException after all lookups have passed.
      return new FragmentMyBinding((ConstraintLayout) rootView, ctlAgreement, ctlFeedback, ctlLan,
          ctlPrivacy, ctlVer, icon, iv1, llInfo, logout, tvAccount, tvAgreement, tvFeedback, tvLan,
          tvName, tvPrivacy, tvVer, tvVersion, verMore);
    }
    // Resolves the ID left by the labeled block into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; a missing view is treated as a layout
    // error, not a recoverable state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
