/*
 * Wraps the rtksdk_scanner_empty layout, whose whole content is one TextView root. inflate creates
 * it and bind casts it, then keeps it as the only field, with no child lookups.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.realsil.sdk.support.R;

public final class RtksdkScannerEmptyBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * The holder exposes only the root; any text change goes through getRoot or this field.
   */
  public RtksdkScannerEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RtksdkScannerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtksdkScannerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rtksdk_scanner_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtksdkScannerEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new RtksdkScannerEmptyBinding((TextView) rootView);
  }
}
