/*
 * Binds a list item layout made of a TextView and two ImageViews under a ConstraintLayout root.
 * inflate expands the layout and hands the root to bind, which finds each child by id in a fixed
 * order and then builds the instance through the private constructor. A missing child stops bind
 * with a NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * ivState and ivType are both ImageViews, and bind tells them apart only by id. Swapping the two
   * ids in the layout would swap what these fields point to without any error.
   */
  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ImageView ivType;

  private ItemAudioBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView ivState, @NonNull ImageView ivType) {
    this.rootView = rootView;
    this.content = content;
    this.ivState = ivState;
    this.ivType = ivType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given. The parent only shapes the
    // root's layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups go content, iv_state, iv_type. If iv_state is missing, one lookup succeeds, the
    // second fails, and iv_type is never looked up.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other class makes this cast throw a
      // ClassCastException after all three children were found.
      return new ItemAudioBinding((ConstraintLayout) rootView, content, ivState, ivType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
