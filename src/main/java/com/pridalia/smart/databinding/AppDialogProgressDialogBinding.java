/*
 * Wraps the app_dialog_progress_dialog layout so callers reach its two text views through fields
 * instead of repeated ID lookups. Either inflate overload builds the view tree and hands its root
 * to bind, which resolves each required child and throws if one is absent. bind casts the root to
 * LinearLayout.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class AppDialogProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentText;

  @NonNull
  public final TextView tvTitleText;

  private AppDialogProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContentText, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.tvContentText = tvContentText;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters but still
    // returns the layout root that bind needs. Attaching is then done by hand, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.app_dialog_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogProgressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, so the
    // code after the block reports the first missing view in lookup order.
    missingId: {
      id = R.id.tv_content_text;
      TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new AppDialogProgressDialogBinding((LinearLayout) rootView, tvContentText,
          tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
