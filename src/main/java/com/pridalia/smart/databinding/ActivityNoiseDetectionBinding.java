/*
 * Binds the noise detection layout. inflate loads the layout and hands its root to bind. bind
 * looks up each required child by id, wraps the included title in its own binding and builds the
 * object. A missing child ends in a NullPointerException naming the resource.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.NoiseBoardView;

/**
 * Binding for activity_noise_detection: the title bar, the noise gauge and the start button under a
 * LinearLayout root.
 */
public final class ActivityNoiseDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartTest;

  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final NoiseBoardView viewNoiseBoard;

  private ActivityNoiseDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartTest, @NonNull LayoutTitleBinding title,
      @NonNull NoiseBoardView viewNoiseBoard) {
    this.rootView = rootView;
    this.btnStartTest = btnStartTest;
    this.title = title;
    this.viewNoiseBoard = viewNoiseBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoiseDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoiseDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when asked. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_noise_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoiseDetectionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Any break leaves this labeled block before the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.btn_start_test;
      Button btnStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTest == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title is an included layout, so it gets its own binding over that child.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.view_noise_board;
      NoiseBoardView viewNoiseBoard = ViewBindings.findChildViewById(rootView, id);
      if (viewNoiseBoard == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout.
      return new ActivityNoiseDetectionBinding((LinearLayout) rootView, btnStartTest,
          binding_title, viewNoiseBoard);
    }
    // For example, if view_noise_board is absent, the message is "Missing required view with ID: "
    // followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
