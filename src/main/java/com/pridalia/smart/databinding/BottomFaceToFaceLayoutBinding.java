/*
 * Binds the bottom_face_to_face_layout view tree to an ImageView field and a TextView field, plus
 * the LinearLayout root that getRoot returns. Creation goes inflate, then bind. bind finds both
 * children by ID below the root and, on success, passes them with the cast root to the private
 * constructor. The first missing ID ends in a NullPointerException instead of a partly filled
 * binding.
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

public final class BottomFaceToFaceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseBottomDialog;

  @NonNull
  public final TextView tvNoPrompts;

  private BottomFaceToFaceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseBottomDialog, @NonNull TextView tvNoPrompts) {
    this.rootView = rootView;
    this.ivCloseBottomDialog = ivCloseBottomDialog;
    this.tvNoPrompts = tvNoPrompts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFaceToFaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFaceToFaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_face_to_face_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomFaceToFaceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found; if iv_close_bottom_dialog is absent, tv_no_prompts is never searched.
    missingId: {
      id = R.id.iv_close_bottom_dialog;
      ImageView ivCloseBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBottomDialog == null) {
        break missingId;
      }

      id = R.id.tv_no_prompts;
      TextView tvNoPrompts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPrompts == null) {
        break missingId;
      }

      return new BottomFaceToFaceLayoutBinding((LinearLayout) rootView, ivCloseBottomDialog,
          tvNoPrompts);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
