/*
 * Binds the popup_recording_gif layout: a LinearLayout root with two Buttons, an ImageView and the
 * TextView recordingContent. bind checks the four children in field order and builds the holder
 * only when all are found; the inflate overloads create and optionally attach the tree, then defer
 * to bind.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class PopupRecordingGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btStop;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final TextView recordingContent;

  private PopupRecordingGifBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btStop, @NonNull ImageView ivRecording, @NonNull TextView recordingContent) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btStop = btStop;
    this.ivRecording = ivRecording;
    this.recordingContent = recordingContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordingGifBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordingGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never left to the inflater; addView below adds the root only when asked, and a
    // null parent with a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_recording_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecordingGifBinding bind(@NonNull View rootView) {
    int id;
    // Order is bt_cancel, bt_stop, iv_recording, recording_content; if bt_stop and
    // recording_content are both absent, id stops at bt_stop and only that is reported.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_stop;
      Button btStop = ViewBindings.findChildViewById(rootView, id);
      if (btStop == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      ImageView ivRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.recording_content;
      TextView recordingContent = ViewBindings.findChildViewById(rootView, id);
      if (recordingContent == null) {
        break missingId;
      }

      // The root cast happens last, so a root of the wrong type is caught only after all four
      // children were found.
      return new PopupRecordingGifBinding((LinearLayout) rootView, btCancel, btStop, ivRecording,
          recordingContent);
    }
    // Thrown as NullPointerException with the resource name, e.g. one ending in id/bt_stop for the
    // case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
