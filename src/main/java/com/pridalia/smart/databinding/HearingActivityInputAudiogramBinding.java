/*
 * Gives typed access to the twelve required child views of the hearing_activity_input_audiogram
 * layout, whose root is a LinearLayout; the children are buttons, checkboxes, nested layouts, a
 * ScrollView and text views. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each child by ID and stops at the first one it cannot find, throwing a
 * NullPointerException that names it; otherwise it builds the binding through the private
 * constructor. The fields are final, so a view later swapped into the tree is not picked up.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class HearingActivityInputAudiogramBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which is typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddGroup;

  @NonNull
  public final Button btnRemoveGroup;

  @NonNull
  public final CheckBox cbEqTypeLeft;

  @NonNull
  public final CheckBox cbEqTypeRight;

  /**
   * The same ID name also exists in the input confirm layout; bind only searches under this
   * binding's root, so the two never mix.
   */
  @NonNull
  public final LinearLayout llAddRemoveGroup;

  @NonNull
  public final LinearLayout llInputType;

  @NonNull
  public final LinearLayout llThresholdGroup;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final ScrollView svFrequencies;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvNext;

  /**
   * Only bind calls this, and only once all twelve views have been found.
   */
  private HearingActivityInputAudiogramBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddGroup, @NonNull Button btnRemoveGroup, @NonNull CheckBox cbEqTypeLeft,
      @NonNull CheckBox cbEqTypeRight, @NonNull LinearLayout llAddRemoveGroup,
      @NonNull LinearLayout llInputType, @NonNull LinearLayout llThresholdGroup,
      @NonNull RelativeLayout rlTitleContainer, @NonNull ScrollView svFrequencies,
      @NonNull TextView tvClose, @NonNull TextView tvInputTips, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.btnAddGroup = btnAddGroup;
    this.btnRemoveGroup = btnRemoveGroup;
    this.cbEqTypeLeft = cbEqTypeLeft;
    this.cbEqTypeRight = cbEqTypeRight;
    this.llAddRemoveGroup = llAddRemoveGroup;
    this.llInputType = llInputType;
    this.llThresholdGroup = llThresholdGroup;
    this.rlTitleContainer = rlTitleContainer;
    this.svFrequencies = svFrequencies;
    this.tvClose = tvClose;
    this.tvInputTips = tvInputTips;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HearingActivityInputAudiogramBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HearingActivityInputAudiogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent, which bind
    // needs; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.hearing_activity_input_audiogram, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a LinearLayout containing these IDs, not only one
   * produced by inflate.
   */
  @NonNull
  public static HearingActivityInputAudiogramBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // With cb_eq_type_right and tv_next both missing, the block breaks at cb_eq_type_right, so the
    // error names that view and tv_next is never checked.
    missingId: {
      id = R.id.btn_add_group;
      Button btnAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroup == null) {
        break missingId;
      }

      id = R.id.btn_remove_group;
      Button btnRemoveGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveGroup == null) {
        break missingId;
      }

      id = R.id.cb_eq_type_left;
      CheckBox cbEqTypeLeft = ViewBindings.findChildViewById(rootView, id);
      if (cbEqTypeLeft == null) {
        break missingId;
      }

      id = R.id.cb_eq_type_right;
      CheckBox cbEqTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (cbEqTypeRight == null) {
        break missingId;
      }

      id = R.id.ll_add_remove_group;
      LinearLayout llAddRemoveGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAddRemoveGroup == null) {
        break missingId;
      }

      id = R.id.ll_input_type;
      LinearLayout llInputType = ViewBindings.findChildViewById(rootView, id);
      if (llInputType == null) {
        break missingId;
      }

      id = R.id.ll_threshold_group;
      LinearLayout llThresholdGroup = ViewBindings.findChildViewById(rootView, id);
      if (llThresholdGroup == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.sv_frequencies;
      ScrollView svFrequencies = ViewBindings.findChildViewById(rootView, id);
      if (svFrequencies == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_input_tips;
      TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The LinearLayout cast is not guarded; a root of another type throws ClassCastException
      // here.
      return new HearingActivityInputAudiogramBinding((LinearLayout) rootView, btnAddGroup,
          btnRemoveGroup, cbEqTypeLeft, cbEqTypeRight, llAddRemoveGroup, llInputType,
          llThresholdGroup, rlTitleContainer, svFrequencies, tvClose, tvInputTips, tvNext);
    }
    // getResourceName gives the package:id/name form, such as com.pridalia.smart:id/tv_next, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
