/*
 * Binds the test-type selection layout: inflate builds R.layout.activity_select_test_type and
 * passes the root to bind. bind looks up the next-step, left and right buttons and the included
 * title, then builds an immutable holder with them. The title is wrapped by LayoutTitleBinding, a
 * different holder type from the title on the scan screen.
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

public final class ActivitySelectTestTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final Button btnTestLeft;

  @NonNull
  public final Button btnTestRight;

  /**
   * Nested holder for the included title view; its children are read through it.
   */
  @NonNull
  public final LayoutTitleBinding title;

  private ActivitySelectTestTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextStep, @NonNull Button btnTestLeft, @NonNull Button btnTestRight,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.btnTestLeft = btnTestLeft;
    this.btnTestRight = btnTestRight;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTestTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is built detached with unresolved layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTestTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so bind always receives the bare root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_select_test_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTestTypeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in field-name order, and the first missing id ends the search. With both side
      // buttons missing, only btn_test_left is reported.
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btn_test_left;
      Button btnTestLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnTestLeft == null) {
        break missingId;
      }

      id = R.id.btn_test_right;
      Button btnTestRight = ViewBindings.findChildViewById(rootView, id);
      if (btnTestRight == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title is found as a plain View and converted by LayoutTitleBinding.bind before the
      // holder is built.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new ActivitySelectTestTypeBinding((LinearLayout) rootView, btnNextStep, btnTestLeft,
          btnTestRight, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
