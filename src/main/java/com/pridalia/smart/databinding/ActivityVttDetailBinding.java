/*
 * Binds the activity_vtt_detail layout, whose children include an editable content field, a time
 * label, a title, a back image and edit, copy, delete and play images. inflate builds the tree and
 * hands its root to bind. bind finds nine children by id in a fixed order, stops at the first one
 * missing and throws with its name. Otherwise it passes them, with the root, to the private
 * constructor. The stored fields never change after construction.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ActivityVttDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView complete;

  /**
   * An EditText here, so its text can be changed in place, while the other child fields are plain
   * TextViews and ImageViews.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView itemVttTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vttDetailCopy;

  @NonNull
  public final ImageView vttDetailDelete;

  @NonNull
  public final ImageView vttDetailPlay;

  /**
   * Private, so every instance passes through bind's null checks first. Nothing is validated here.
   */
  private ActivityVttDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView complete,
      @NonNull EditText content, @NonNull ImageView edit, @NonNull TextView itemVttTime,
      @NonNull ImageView ivBack, @NonNull LinearLayout main, @NonNull TextView tvTitle,
      @NonNull ImageView vttDetailCopy, @NonNull ImageView vttDetailDelete,
      @NonNull ImageView vttDetailPlay) {
    this.rootView = rootView;
    this.complete = complete;
    this.content = content;
    this.edit = edit;
    this.itemVttTime = itemVttTime;
    this.ivBack = ivBack;
    this.main = main;
    this.tvTitle = tvTitle;
    this.vttDetailCopy = vttDetailCopy;
    this.vttDetailDelete = vttDetailDelete;
    this.vttDetailPlay = vttDetailPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityVttDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVttDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the returned view is this layout's root, which bind expects. The
    // optional attach step follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vtt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in the order complete, content, edit, item_vtt_time, iv_back, tv_title,
   * then the three vtt_detail images. The first null result decides the error.
   */
  @NonNull
  public static ActivityVttDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.content;
      // The same R.id.content is looked up as a TextView in other layouts in this package. Each
      // lookup runs on its own tree, but here the found view must be an EditText, or the
      // assignment throws ClassCastException.
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.item_vtt_time;
      TextView itemVttTime = ViewBindings.findChildViewById(rootView, id);
      if (itemVttTime == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root cast to LinearLayout. It can't be absent, but a root of another type throws
      // ClassCastException before tv_title is looked up.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vtt_detail_copy;
      ImageView vttDetailCopy = ViewBindings.findChildViewById(rootView, id);
      if (vttDetailCopy == null) {
        break missingId;
      }

      id = R.id.vtt_detail_delete;
      ImageView vttDetailDelete = ViewBindings.findChildViewById(rootView, id);
      if (vttDetailDelete == null) {
        break missingId;
      }

      id = R.id.vtt_detail_play;
      ImageView vttDetailPlay = ViewBindings.findChildViewById(rootView, id);
      if (vttDetailPlay == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views. rootView is cast again for the
      // first argument, so it and main are the same object.
      return new ActivityVttDetailBinding((LinearLayout) rootView, complete, content, edit,
          itemVttTime, ivBack, main, tvTitle, vttDetailCopy, vttDetailDelete, vttDetailPlay);
    }
    // id still holds the value set just before the failing lookup. Example: if only
    // vtt_detail_play is absent, the eight earlier lookups pass and the message names
    // vtt_detail_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
