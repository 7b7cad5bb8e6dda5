/*
 * Gives typed access to the about screen layout rtksdk_activity_about: a LinearLayout root with
 * two images, a LinearLayout container and four text views. The inflate overloads create the tree
 * and pass it to bind, which resolves the seven children in a fixed order. The holder is built
 * only when every lookup succeeds; otherwise the first absent ID is reported through an exception.
 * Its fields are final, so a holder always points at the views of one inflated tree.
 */
package com.realsil.sdk.support.databinding;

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

import com.realsil.sdk.support.R;

public final class RtksdkActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final LinearLayout rlVersion;

  @NonNull
  public final TextView setNameTv;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionCode;

  public RtksdkActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivApp,
      @NonNull ImageView ivNewVersion, @NonNull LinearLayout rlVersion,
      @NonNull TextView setNameTv, @NonNull TextView tvAppName, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.ivNewVersion = ivNewVersion;
    this.rlVersion = rlVersion;
    this.setNameTv = setNameTv;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtksdkActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtksdkActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // adding it. The manual addView below then attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rtksdk_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtksdkActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. A break therefore carries the failing ID
    // out of the block: for example, if only tv_version_code is absent, six lookups pass and the
    // message names that ID.
    missingId: {
      id = R.id.iv_app;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.iv_new_version;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      id = R.id.rl_version;
      LinearLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.set_name_tv;
      TextView setNameTv = ViewBindings.findChildViewById(rootView, id);
      if (setNameTv == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all children
      // were found.
      return new RtksdkActivityAboutBinding((LinearLayout) rootView, ivApp, ivNewVersion, rlVersion,
          setNameTv, tvAppName, tvVersion, tvVersionCode);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
