/*
 * Gives typed access to the nine required child views of the hearing_activity_input_confirm layout
 * under its LinearLayout root; among them are an EditText, three buttons and an AudiogramView. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves the children by ID one
 * after another and either passes them all to the private constructor or throws a
 * NullPointerException naming the first absent ID. Because the fields are final, a binding is tied
 * to one inflated tree, and inflating again needs a new binding.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.AudiogramView;

public final class HearingActivityInputConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyToHearing;

  @NonNull
  public final Button btnRemoveFromHearing;

  @NonNull
  public final Button btnSaveHearingCompData;

  /**
   * Typed as EditText, so callers can read or set its text without casting.
   */
  @NonNull
  public final EditText etGainOffset;

  @NonNull
  public final LinearLayout llAddRemoveGroup;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvInputTips;

  /**
   * Same view ID as in the hearing result layout; a view under this ID that is not an
   * AudiogramView fails in bind with a ClassCastException, not the missing-view error.
   */
  @NonNull
  public final AudiogramView viewAudiogram;

  /**
   * Private so the only way in is through bind, after all nine lookups have succeeded.
   */
  private HearingActivityInputConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyToHearing, @NonNull Button btnRemoveFromHearing,
      @NonNull Button btnSaveHearingCompData, @NonNull EditText etGainOffset,
      @NonNull LinearLayout llAddRemoveGroup, @NonNull RelativeLayout rlTitleContainer,
      @NonNull TextView tvClose, @NonNull TextView tvInputTips, @NonNull AudiogramView viewAudiogram) {
    this.rootView = rootView;
    this.btnApplyToHearing = btnApplyToHearing;
    this.btnRemoveFromHearing = btnRemoveFromHearing;
    this.btnSaveHearingCompData = btnSaveHearingCompData;
    this.etGainOffset = etGainOffset;
    this.llAddRemoveGroup = llAddRemoveGroup;
    this.rlTitleContainer = rlTitleContainer;
    this.tvClose = tvClose;
    this.tvInputTips = tvInputTips;
    this.viewAudiogram = viewAudiogram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HearingActivityInputConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HearingActivityInputConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs,
    // while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.hearing_activity_input_confirm, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HearingActivityInputConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // If only et_gain_offset is missing, the three buttons are found, id is left at
    // et_gain_offset, and the break skips the remaining lookups.
    missingId: {
      id = R.id.btn_apply_to_hearing;
      Button btnApplyToHearing = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyToHearing == null) {
        break missingId;
      }

      id = R.id.btn_remove_from_hearing;
      Button btnRemoveFromHearing = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFromHearing == null) {
        break missingId;
      }

      id = R.id.btn_save_hearing_comp_data;
      Button btnSaveHearingCompData = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveHearingCompData == null) {
        break missingId;
      }

      id = R.id.et_gain_offset;
      EditText etGainOffset = ViewBindings.findChildViewById(rootView, id);
      if (etGainOffset == null) {
        break missingId;
      }

      id = R.id.ll_add_remove_group;
      LinearLayout llAddRemoveGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAddRemoveGroup == null) {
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

      id = R.id.tv_input_tips;
      TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.view_audiogram;
      AudiogramView viewAudiogram = ViewBindings.findChildViewById(rootView, id);
      if (viewAudiogram == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all children were
      // found.
      return new HearingActivityInputConfirmBinding((LinearLayout) rootView, btnApplyToHearing,
          btnRemoveFromHearing, btnSaveHearingCompData, etGainOffset, llAddRemoveGroup,
          rlTitleContainer, tvClose, tvInputTips, viewAudiogram);
    }
    // Resolves the ID to its package:id/name form, such as com.pridalia.smart:id/et_gain_offset,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
