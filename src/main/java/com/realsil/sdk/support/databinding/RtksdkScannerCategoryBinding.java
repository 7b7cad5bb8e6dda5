/*
 * Wraps the rtksdk_scanner_category layout, whose root is a single TextView. inflate creates that
 * view and bind casts it, then stores it as both the root and the title, so no child search is
 * done.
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

public final class RtksdkScannerCategoryBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  public RtksdkScannerCategoryBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RtksdkScannerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtksdkScannerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rtksdk_scanner_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtksdkScannerCategoryBinding bind(@NonNull View rootView) {
    // The annotation does not block null at run time; this turns a null argument into a named
    // exception before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle and rootView are the same object. A root that is not a TextView throws
    // ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new RtksdkScannerCategoryBinding((TextView) rootView, tvTitle);
  }
}
