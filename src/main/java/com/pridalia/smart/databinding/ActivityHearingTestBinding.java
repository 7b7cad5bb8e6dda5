/*
 * Gives typed access to four views of the activity_hearing_test layout: a HearingTestButton, a
 * ProgressBar and two TextViews. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds each child by id and stops at the first one absent, throwing a
 * NullPointerException that names it. Otherwise it builds the binding around the root, which it
 * casts to LinearLayout.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.home.ha.HearingTestButton;

public final class ActivityHearingTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HearingTestButton btnHearingBtn;

  @NonNull
  public final ProgressBar pbTestProgress;

  @NonNull
  public final TextView tvTestTips;

  @NonNull
  public final TextView tvTestType;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private ActivityHearingTestBinding(@NonNull LinearLayout rootView,
      @NonNull HearingTestButton btnHearingBtn, @NonNull ProgressBar pbTestProgress,
      @NonNull TextView tvTestTips, @NonNull TextView tvTestType) {
    this.rootView = rootView;
    this.btnHearingBtn = btnHearingBtn;
    this.pbTestProgress = pbTestProgress;
    this.tvTestTips = tvTestTips;
    this.tvTestType = tvTestType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false, so the parent only supplies layout params; with attachToParent
   * true and a null parent, addView throws.
   */
  @NonNull
  public static ActivityHearingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hearing_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearingTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A root missing both pb_test_progress and tv_test_type reports only pb_test_progress, the
    // earlier of the two lookups.
    missingId: {
      id = R.id.btn_hearing_btn;
      HearingTestButton btnHearingBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnHearingBtn == null) {
        break missingId;
      }

      id = R.id.pb_test_progress;
      ProgressBar pbTestProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbTestProgress == null) {
        break missingId;
      }

      id = R.id.tv_test_tips;
      TextView tvTestTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTips == null) {
        break missingId;
      }

      id = R.id.tv_test_type;
      TextView tvTestType = ViewBindings.findChildViewById(rootView, id);
      if (tvTestType == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a LinearLayout or this line throws
      // ClassCastException.
      return new ActivityHearingTestBinding((LinearLayout) rootView, btnHearingBtn, pbTestProgress,
          tvTestTips, tvTestType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
