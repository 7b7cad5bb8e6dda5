/*
 * Binds the privacy dialog layout: a RelativeLayout root with reject and submit buttons, a check
 * box, a bottom LinearLayout and a WebView. bind finds these five children by ID in that order and
 * returns a holder only if all exist; the first missing one is reported by resource name in a
 * NullPointerException.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.realsil.sdk.support.R;

public final class RtkSupportPrivacyDialogviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnReject;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * A container found by ID and checked like the other children.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final WebView webview;

  public RtkSupportPrivacyDialogviewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnReject, @NonNull MaterialButton btnSubmit,
      @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayout llBottom,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnReject = btnReject;
    this.btnSubmit = btnSubmit;
    this.checkbox = checkbox;
    this.llBottom = llBottom;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtkSupportPrivacyDialogviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkSupportPrivacyDialogviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized for parent but only added to it when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.rtk_support_privacy_dialogview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtkSupportPrivacyDialogviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // A failed lookup leaves its own ID in id. For example, if only the WebView is missing, four
    // lookups succeed and the message names the webview resource.
    missingId: {
      id = R.id.btnReject;
      MaterialButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all five lookups
      // have succeeded.
      return new RtkSupportPrivacyDialogviewBinding((RelativeLayout) rootView, btnReject, btnSubmit,
          checkbox, llBottom, webview);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
