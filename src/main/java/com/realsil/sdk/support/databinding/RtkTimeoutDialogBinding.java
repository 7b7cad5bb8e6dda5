/*
 * Gives typed access to the views of the rtk_timeout_dialog layout: a RelativeLayout root with a
 * positive button and a message text. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each child by ID and then either returns a holder with final references to
 * all three views or throws when one is absent. Callers keep the holder and use its fields instead
 * of repeating lookups.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.sdk.support.R;

public final class RtkTimeoutDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final TextView message;

  public RtkTimeoutDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonPositive, @NonNull TextView message) {
    this.rootView = rootView;
    this.buttonPositive = buttonPositive;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtkTimeoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkTimeoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attaching is
    // done by hand below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.rtk_timeout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtkTimeoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the first view
    // not found. If the button is present but the message is not, the error reports R.id.message.
    missingId: {
      id = R.id.button_positive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed in is not a RelativeLayout.
      return new RtkTimeoutDialogBinding((RelativeLayout) rootView, buttonPositive, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
