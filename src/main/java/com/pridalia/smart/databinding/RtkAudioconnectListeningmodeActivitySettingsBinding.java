/*
 * Binds the rtk_audioconnect_listeningmode_activity_settings layout. It holds two FrameLayout
 * containers, seven Buttons, a MaterialButton, two MaterialCardViews and a
 * MaterialButtonToggleGroup under a LinearLayout root. The inflate overloads build the tree and
 * always hand the root to bind. Bind finds all thirteen views in a fixed order and constructs the
 * binding only when every one is present. Callers read the public final fields after inflate or
 * bind returns; the fields are never reassigned.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

public final class RtkAudioconnectListeningmodeActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ancFragmentContent;

  @NonNull
  public final FrameLayout aptFragmentContent;

  @NonNull
  public final Button btnHearingAdjust;

  @NonNull
  public final Button btnHearingCompensation;

  @NonNull
  public final Button btnHearingTest;

  @NonNull
  public final Button btnListeningModeDspApt;

  @NonNull
  public final Button btnListeningModeLLApt;

  @NonNull
  public final Button btnListeningModeOff;

  @NonNull
  public final Button btnManualHearingTest;

  @NonNull
  public final MaterialButton btnSetListendingModeCycle;

  @NonNull
  public final MaterialCardView cycleModeView;

  @NonNull
  public final MaterialButtonToggleGroup listeningModeToggleGroup;

  @NonNull
  public final MaterialCardView rhaView;

  /**
   * The constructor is private, so bind is the only place a binding is created. That guarantees
   * every field was checked as non-null first.
   */
  private RtkAudioconnectListeningmodeActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ancFragmentContent, @NonNull FrameLayout aptFragmentContent,
      @NonNull Button btnHearingAdjust, @NonNull Button btnHearingCompensation,
      @NonNull Button btnHearingTest, @NonNull Button btnListeningModeDspApt,
      @NonNull Button btnListeningModeLLApt, @NonNull Button btnListeningModeOff,
      @NonNull Button btnManualHearingTest, @NonNull MaterialButton btnSetListendingModeCycle,
      @NonNull MaterialCardView cycleModeView,
      @NonNull MaterialButtonToggleGroup listeningModeToggleGroup,
      @NonNull MaterialCardView rhaView) {
    this.rootView = rootView;
    this.ancFragmentContent = ancFragmentContent;
    this.aptFragmentContent = aptFragmentContent;
    this.btnHearingAdjust = btnHearingAdjust;
    this.btnHearingCompensation = btnHearingCompensation;
    this.btnHearingTest = btnHearingTest;
    this.btnListeningModeDspApt = btnListeningModeDspApt;
    this.btnListeningModeLLApt = btnListeningModeLLApt;
    this.btnListeningModeOff = btnListeningModeOff;
    this.btnManualHearingTest = btnManualHearingTest;
    this.btnSetListendingModeCycle = btnSetListendingModeCycle;
    this.cycleModeView = cycleModeView;
    this.listeningModeToggleGroup = listeningModeToggleGroup;
    this.rhaView = rhaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtkAudioconnectListeningmodeActivitySettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkAudioconnectListeningmodeActivitySettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but is told not to attach. Attachment happens
    // through addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rtk_audioconnect_listeningmode_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtkAudioconnectListeningmodeActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so leaving the block early carries the id of the
    // first missing view. Lookups go in field order, from anc_fragment_content through rhaView,
    // and stop at the first failure.
    missingId: {
      id = R.id.anc_fragment_content;
      FrameLayout ancFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (ancFragmentContent == null) {
        break missingId;
      }

      id = R.id.apt_fragment_content;
      FrameLayout aptFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (aptFragmentContent == null) {
        break missingId;
      }

      id = R.id.btnHearingAdjust;
      Button btnHearingAdjust = ViewBindings.findChildViewById(rootView, id);
      if (btnHearingAdjust == null) {
        break missingId;
      }

      id = R.id.btnHearingCompensation;
      Button btnHearingCompensation = ViewBindings.findChildViewById(rootView, id);
      if (btnHearingCompensation == null) {
        break missingId;
      }

      id = R.id.btnHearingTest;
      Button btnHearingTest = ViewBindings.findChildViewById(rootView, id);
      if (btnHearingTest == null) {
        break missingId;
      }

      id = R.id.btnListeningModeDspApt;
      Button btnListeningModeDspApt = ViewBindings.findChildViewById(rootView, id);
      if (btnListeningModeDspApt == null) {
        break missingId;
      }

      id = R.id.btnListeningModeLLApt;
      Button btnListeningModeLLApt = ViewBindings.findChildViewById(rootView, id);
      if (btnListeningModeLLApt == null) {
        break missingId;
      }

      id = R.id.btnListeningModeOff;
      Button btnListeningModeOff = ViewBindings.findChildViewById(rootView, id);
      if (btnListeningModeOff == null) {
        break missingId;
      }

      id = R.id.btnManualHearingTest;
      Button btnManualHearingTest = ViewBindings.findChildViewById(rootView, id);
      if (btnManualHearingTest == null) {
        break missingId;
      }

      id = R.id.btnSetListendingModeCycle;
      MaterialButton btnSetListendingModeCycle = ViewBindings.findChildViewById(rootView, id);
      if (btnSetListendingModeCycle == null) {
        break missingId;
      }

      id = R.id.cycleModeView;
      MaterialCardView cycleModeView = ViewBindings.findChildViewById(rootView, id);
      if (cycleModeView == null) {
        break missingId;
      }

      // The result type is taken from the declared variable. A view that has this id but is not a
      // MaterialButtonToggleGroup therefore fails with ClassCastException on assignment, not with
      // the missing-view exception.
      id = R.id.listeningModeToggleGroup;
      MaterialButtonToggleGroup listeningModeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (listeningModeToggleGroup == null) {
        break missingId;
      }

      id = R.id.rhaView;
      MaterialCardView rhaView = ViewBindings.findChildViewById(rootView, id);
      if (rhaView == null) {
        break missingId;
      }

      // This point is reached only when all thirteen lookups returned views. The root is cast to
      // LinearLayout, so a root of any other type throws here.
      return new RtkAudioconnectListeningmodeActivitySettingsBinding((LinearLayout) rootView,
          ancFragmentContent, aptFragmentContent, btnHearingAdjust, btnHearingCompensation,
          btnHearingTest, btnListeningModeDspApt, btnListeningModeLLApt, btnListeningModeOff,
          btnManualHearingTest, btnSetListendingModeCycle, cycleModeView, listeningModeToggleGroup,
          rhaView);
    }
    // This is reached only after a break. For example, if anc_fragment_content is present but
    // apt_fragment_content is absent, the message carries apt_fragment_content's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
