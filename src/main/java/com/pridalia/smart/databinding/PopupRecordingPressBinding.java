/*
 * Binds the popup_recording_press layout. Both inflate overloads build the view tree and pass its
 * root to bind, which finds the gif, iv_recording and tip children and keeps them, with the
 * LinearLayout root, in final fields. Because every path ends in bind, the lookup order and the
 * failure rule are the same whether the caller inflates fresh or binds an existing root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class PopupRecordingPressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final TextView tip;

  private PopupRecordingPressBinding(@NonNull LinearLayout rootView, @NonNull ImageView gif,
      @NonNull ImageView ivRecording, @NonNull TextView tip) {
    this.rootView = rootView;
    this.gif = gif;
    this.ivRecording = ivRecording;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordingPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordingPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_recording_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecordingPressBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. On the first null, the break leaves id holding
    // that view's id, which the code after the block turns into a resource name for the exception.
    // The checks run in the order gif, iv_recording, tip.
    missingId: {
      id = R.id.gif;
      ImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      ImageView ivRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new PopupRecordingPressBinding((LinearLayout) rootView, gif, ivRecording, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
