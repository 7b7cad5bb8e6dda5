/*
 * Binds the task reminder layout: inflate builds R.layout.activity_task_remind and passes its root
 * to bind. bind finds the create-items row, the SlideRecyclerView list and the included title,
 * wraps the title in LayoutTitleAiBinding, and only then builds the holder.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.SlideRecyclerView;

public final class ActivityTaskRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCreateItems;

  /**
   * The generic lookup casts to SlideRecyclerView on assignment, so a view with this id of another
   * class fails with ClassCastException.
   */
  @NonNull
  public final SlideRecyclerView srvTask;

  /**
   * Holder for the included title; its field name comes from the task_title id, not from the plain
   * title name used by the other screens.
   */
  @NonNull
  public final LayoutTitleAiBinding taskTitle;

  private ActivityTaskRemindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCreateItems, @NonNull SlideRecyclerView srvTask,
      @NonNull LayoutTitleAiBinding taskTitle) {
    this.rootView = rootView;
    this.llCreateItems = llCreateItems;
    this.srvTask = srvTask;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_task_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskRemindBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in field-name order, stopping at the first missing view, which is the only one
      // named in the error.
      id = R.id.ll_create_items;
      LinearLayout llCreateItems = ViewBindings.findChildViewById(rootView, id);
      if (llCreateItems == null) {
        break missingId;
      }

      id = R.id.srv_task;
      SlideRecyclerView srvTask = ViewBindings.findChildViewById(rootView, id);
      if (srvTask == null) {
        break missingId;
      }

      id = R.id.task_title;
      View taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }
      LayoutTitleAiBinding binding_taskTitle = LayoutTitleAiBinding.bind(taskTitle);

      return new ActivityTaskRemindBinding((LinearLayout) rootView, llCreateItems, srvTask,
          binding_taskTitle);
    }
    // A missing task_title, for example, produces a message ending in id/task_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
