/*
 * Binds the rtksdk_dialog_scanner_settings layout: a LinearLayout root holding a submit button and
 * a scan-mode text view. The inflate overloads build the tree and pass it to bind. bind finds both
 * children by ID and returns a holder only if both exist; otherwise it throws with the missing
 * ID's resource name. The holder's fields are final and fixed at construction.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.sdk.support.R;

public final class RtksdkDialogScannerSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final TextView textScanMode;

  public RtksdkDialogScannerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmit, @NonNull TextView textScanMode) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.textScanMode = textScanMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtksdkDialogScannerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtksdkDialogScannerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params. The view is added
    // afterward when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.rtksdk_dialog_scanner_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtksdkDialogScannerSettingsBinding bind(@NonNull View rootView) {
    int id;
    // button_submit is searched first, then text_scan_mode. Because id is reassigned before each
    // search, the value left after a break identifies which of the two was absent.
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.text_scan_mode;
      TextView textScanMode = ViewBindings.findChildViewById(rootView, id);
      if (textScanMode == null) {
        break missingId;
      }

      return new RtksdkDialogScannerSettingsBinding((LinearLayout) rootView, buttonSubmit,
          textScanMode);
    }
    // Reached only by a break. If both views were found, the return inside the block has already
    // left the method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
