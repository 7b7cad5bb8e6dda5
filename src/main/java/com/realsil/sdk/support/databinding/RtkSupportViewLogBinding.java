/*
 * Binds the log view layout: a LinearLayout root holding one AppCompatEditText exposed as tvLog.
 * inflate builds the layout, and bind confirms the text field exists before wrapping it.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.sdk.support.R;

public final class RtkSupportViewLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child; bind fails if the layout does not contain it.
   */
  @NonNull
  public final AppCompatEditText tvLog;

  public RtkSupportViewLogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText tvLog) {
    this.rootView = rootView;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtkSupportViewLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkSupportViewLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout parameters from parent but is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.rtk_support_view_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtkSupportViewLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // With a single lookup, leaving the block always means tvLog was not found.
    missingId: {
      id = R.id.tvLog;
      AppCompatEditText tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new RtkSupportViewLogBinding((LinearLayout) rootView, tvLog);
    }
    // Resolves the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
