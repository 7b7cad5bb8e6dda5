/*
 * Gives typed access to the ten required child views of the hearing_activity_hearing_result
 * layout, which has a LinearLayout root. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves each child by resource ID in field order. It then either hands them
 * all to the private constructor or throws a NullPointerException naming the first missing ID.
 * Every field is final and set once, so a binding reflects the tree as bind found it.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.AudiogramView;

public final class HearingActivityHearingResultBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose covariant return type lets callers use it
   * as a LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyToHearing;

  @NonNull
  public final Button btnRestartTest;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHearingLevel;

  @NonNull
  public final TextView tvHearingSuggestion;

  @NonNull
  public final TextView tvLeftHearingLoss;

  @NonNull
  public final TextView tvRightHearingLoss;

  @NonNull
  public final TextView tvTestDate;

  /**
   * If the view under view_audiogram exists but is not an AudiogramView, the unchecked lookup in
   * bind fails with a ClassCastException at assignment instead of the missing-view error.
   */
  @NonNull
  public final AudiogramView viewAudiogram;

  /**
   * Private so instances only come from bind, after each argument has passed its null check.
   */
  private HearingActivityHearingResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyToHearing, @NonNull Button btnRestartTest,
      @NonNull RelativeLayout rlTitleContainer, @NonNull TextView tvClose,
      @NonNull TextView tvHearingLevel, @NonNull TextView tvHearingSuggestion,
      @NonNull TextView tvLeftHearingLoss, @NonNull TextView tvRightHearingLoss,
      @NonNull TextView tvTestDate, @NonNull AudiogramView viewAudiogram) {
    this.rootView = rootView;
    this.btnApplyToHearing = btnApplyToHearing;
    this.btnRestartTest = btnRestartTest;
    this.rlTitleContainer = rlTitleContainer;
    this.tvClose = tvClose;
    this.tvHearingLevel = tvHearingLevel;
    this.tvHearingSuggestion = tvHearingSuggestion;
    this.tvLeftHearingLoss = tvLeftHearingLoss;
    this.tvRightHearingLoss = tvRightHearingLoss;
    this.tvTestDate = tvTestDate;
    this.viewAudiogram = viewAudiogram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HearingActivityHearingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HearingActivityHearingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent; parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.hearing_activity_hearing_result, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HearingActivityHearingResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Lookups run in field order and stop at the first miss; if tv_close and tv_test_date were
    // both absent, id would still hold tv_close at the break, so only that one is reported.
    missingId: {
      id = R.id.btn_apply_to_hearing;
      Button btnApplyToHearing = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyToHearing == null) {
        break missingId;
      }

      id = R.id.btn_restart_test;
      Button btnRestartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartTest == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_hearing_level;
      TextView tvHearingLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvHearingLevel == null) {
        break missingId;
      }

      id = R.id.tv_hearing_suggestion;
      TextView tvHearingSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvHearingSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_left_hearing_loss;
      TextView tvLeftHearingLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftHearingLoss == null) {
        break missingId;
      }

      id = R.id.tv_right_hearing_loss;
      TextView tvRightHearingLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvRightHearingLoss == null) {
        break missingId;
      }

      id = R.id.tv_test_date;
      TextView tvTestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTestDate == null) {
        break missingId;
      }

      id = R.id.view_audiogram;
      AudiogramView viewAudiogram = ViewBindings.findChildViewById(rootView, id);
      if (viewAudiogram == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new HearingActivityHearingResultBinding((LinearLayout) rootView, btnApplyToHearing,
          btnRestartTest, rlTitleContainer, tvClose, tvHearingLevel, tvHearingSuggestion,
          tvLeftHearingLoss, tvRightHearingLoss, tvTestDate, viewAudiogram);
    }
    // Converts the numeric ID to its full resource name, of the form
    // com.pridalia.smart:id/tv_test_date, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
