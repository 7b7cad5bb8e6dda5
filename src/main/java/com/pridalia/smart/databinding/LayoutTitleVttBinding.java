/*
 * Holds typed references into a title bar with a RelativeLayout root: the TextView complete, the
 * ImageViews ivBack and ivMore, and the TextView tvTitle. Creation always runs through bind, which
 * checks the four children and either builds the holder or throws, so the final fields are set
 * once and none is null.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class LayoutTitleVttBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleVttBinding(@NonNull RelativeLayout rootView, @NonNull TextView complete,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.complete = complete;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleVttBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached, for the caller to add or set as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleVttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_vtt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleVttBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run complete, iv_back, iv_more, tv_title; the first null breaks out with id still
    // set to it, so only that one is reported even if several are missing.
    missingId: {
      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a non-RelativeLayout root passed to bind fails
      // here with ClassCastException rather than with the missing-view message.
      return new LayoutTitleVttBinding((RelativeLayout) rootView, complete, ivBack, ivMore,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
