/*
 * Binds the item_task_remind layout: a LinearLayout root with two RelativeLayout containers and
 * four TextViews. inflate builds the hierarchy and delegates to bind. bind checks the six children
 * one after another and constructs the binding only once all are found. Each field is final and
 * set once in the private constructor, so a binding's views never change after creation.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ItemTaskRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as RelativeLayout; if the layout declares a different view type under rl_itr_delete,
   * bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final RelativeLayout rlItrDelete;

  @NonNull
  public final RelativeLayout rlItrEdit;

  @NonNull
  public final TextView tvItrContent;

  @NonNull
  public final TextView tvItrDate;

  @NonNull
  public final TextView tvItrTime;

  @NonNull
  public final TextView tvItrTitle;

  private ItemTaskRemindBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlItrDelete, @NonNull RelativeLayout rlItrEdit,
      @NonNull TextView tvItrContent, @NonNull TextView tvItrDate, @NonNull TextView tvItrTime,
      @NonNull TextView tvItrTitle) {
    this.rootView = rootView;
    this.rlItrDelete = rlItrDelete;
    this.rlItrEdit = rlItrEdit;
    this.tvItrContent = tvItrContent;
    this.tvItrDate = tvItrDate;
    this.tvItrTime = tvItrTime;
    this.tvItrTitle = tvItrTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attachment to addView below so the root is not added twice;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_task_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskRemindBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups follow alphabetical id order, so when several views are missing, the first in that
    // order is the one reported; for example, rl_itr_edit is reported before tv_itr_date.
    missingId: {
      id = R.id.rl_itr_delete;
      RelativeLayout rlItrDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlItrDelete == null) {
        break missingId;
      }

      id = R.id.rl_itr_edit;
      RelativeLayout rlItrEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlItrEdit == null) {
        break missingId;
      }

      id = R.id.tv_itr_content;
      TextView tvItrContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItrContent == null) {
        break missingId;
      }

      id = R.id.tv_itr_date;
      TextView tvItrDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItrDate == null) {
        break missingId;
      }

      id = R.id.tv_itr_time;
      TextView tvItrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItrTime == null) {
        break missingId;
      }

      id = R.id.tv_itr_title;
      TextView tvItrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItrTitle == null) {
        break missingId;
      }

      // The constructor takes the six views in the order they were looked up; swapping two
      // same-typed arguments would still compile but wire the wrong view to a field.
      return new ItemTaskRemindBinding((LinearLayout) rootView, rlItrDelete, rlItrEdit,
          tvItrContent, tvItrDate, tvItrTime, tvItrTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
