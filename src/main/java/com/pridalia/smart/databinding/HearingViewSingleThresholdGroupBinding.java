/*
 * Binds a small layout holding two EditText fields and a TextView. inflate expands the layout and
 * passes its root to bind, which finds the three children by id, and the private constructor keeps
 * them in final fields. An instance exists only after all three lookups succeed. Otherwise bind
 * throws a NullPointerException naming the first id it could not find.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class HearingViewSingleThresholdGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds the EditText and does no parsing, so turning typed text into a number
   * is left to the caller.
   */
  @NonNull
  public final EditText etFreq;

  @NonNull
  public final EditText etThreshold;

  @NonNull
  public final TextView tvGroupIndex;

  private HearingViewSingleThresholdGroupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFreq, @NonNull EditText etThreshold, @NonNull TextView tvGroupIndex) {
    this.rootView = rootView;
    this.etFreq = etFreq;
    this.etThreshold = etThreshold;
    this.tvGroupIndex = tvGroupIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HearingViewSingleThresholdGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HearingViewSingleThresholdGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Any attaching is done by the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hearing_view_single_threshold_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HearingViewSingleThresholdGroupBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // The order is et_freq, et_threshold, then tv_group_index. If the first two are both missing,
    // only et_freq is reported and the later lookups never run.
    missingId: {
      id = R.id.et_freq;
      EditText etFreq = ViewBindings.findChildViewById(rootView, id);
      if (etFreq == null) {
        break missingId;
      }

      id = R.id.et_threshold;
      EditText etThreshold = ViewBindings.findChildViewById(rootView, id);
      if (etThreshold == null) {
        break missingId;
      }

      id = R.id.tv_group_index;
      TextView tvGroupIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupIndex == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other class makes bind throw a
      // ClassCastException after the lookups have passed.
      return new HearingViewSingleThresholdGroupBinding((LinearLayout) rootView, etFreq,
          etThreshold, tvGroupIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
