/*
 * Binds the item_vtt layout: a LinearLayout root with three ImageViews and two TextViews. inflate
 * inflates the layout, attaches it to the parent when asked, and calls bind. bind resolves the
 * five children by id and passes them to the private constructor. Any missing child stops binding
 * with a NullPointerException carrying that child's resource name, so a returned binding always
 * has all five views set.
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

public final class ItemVttBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ImageView fields share a type, so the constructor relies on argument position to
   * tell copy, delete and play apart.
   */
  @NonNull
  public final ImageView itemVttCopy;

  @NonNull
  public final ImageView itemVttDelete;

  @NonNull
  public final ImageView itemVttPlay;

  @NonNull
  public final TextView itemVttTime;

  @NonNull
  public final TextView itemVttTitle;

  private ItemVttBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemVttCopy,
      @NonNull ImageView itemVttDelete, @NonNull ImageView itemVttPlay,
      @NonNull TextView itemVttTime, @NonNull TextView itemVttTitle) {
    this.rootView = rootView;
    this.itemVttCopy = itemVttCopy;
    this.itemVttDelete = itemVttDelete;
    this.itemVttPlay = itemVttPlay;
    this.itemVttTime = itemVttTime;
    this.itemVttTitle = itemVttTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the root is attached only by the
    // explicit addView call.
    View root = inflater.inflate(R.layout.item_vtt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVttBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // If several views are missing, only the first one checked, starting with item_vtt_copy, is
    // reported.
    missingId: {
      id = R.id.item_vtt_copy;
      ImageView itemVttCopy = ViewBindings.findChildViewById(rootView, id);
      if (itemVttCopy == null) {
        break missingId;
      }

      id = R.id.item_vtt_delete;
      ImageView itemVttDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemVttDelete == null) {
        break missingId;
      }

      id = R.id.item_vtt_play;
      ImageView itemVttPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemVttPlay == null) {
        break missingId;
      }

      id = R.id.item_vtt_time;
      TextView itemVttTime = ViewBindings.findChildViewById(rootView, id);
      if (itemVttTime == null) {
        break missingId;
      }

      id = R.id.item_vtt_title;
      TextView itemVttTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVttTitle == null) {
        break missingId;
      }

      return new ItemVttBinding((LinearLayout) rootView, itemVttCopy, itemVttDelete, itemVttPlay,
          itemVttTime, itemVttTitle);
    }
    // getResourceName turns the failing id into its package:type/entry form, so the message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
