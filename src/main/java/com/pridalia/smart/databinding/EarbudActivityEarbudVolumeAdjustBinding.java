/*
 * Binds the views of one inflated layout resource to typed final fields, so callers reach them
 * without separate lookups. An instance comes from inflate, which inflates the layout and passes
 * its root to bind, or from calling bind directly on a root the caller already has. bind looks up
 * fifty-seven child views by id in a fixed order. It stops and throws at the first one that is
 * absent; otherwise it passes the root and every found view to the private constructor. The object
 * holds no state beyond these view references, and getRoot returns the root for the caller to
 * install.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.AppNumberSeekBar;
import com.pridalia.smart.ui.view.AppScaleSeekbar;
import com.pridalia.smart.ui.view.AppSwitchView;
import com.google.android.material.tabs.TabLayout;

/**
 * Only bind builds instances, because the constructor is private. Once built, every reference is
 * final and points into the single view tree whose root is rootView.
 */
public final class EarbudActivityEarbudVolumeAdjustBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the root it receives to that type;
   * getRoot is its only way out.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds one child view found by bind. The checks in bind make it
   * non-null; the annotation alone enforces nothing.
   */
  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final CheckBox cbEqTypeLeft;

  @NonNull
  public final CheckBox cbEqTypeRight;

  @NonNull
  public final CheckBox cbEqTypeSync;

  /**
   * These two fields are the only editable text inputs bound here. Reading them yields text, so
   * callers must convert their content to any other type themselves.
   */
  @NonNull
  public final EditText etOutputDrcSlope0;

  @NonNull
  public final EditText etOutputDrcSlope1;

  @NonNull
  public final HorizontalScrollView hsvBands;

  @NonNull
  public final ImageButton ibVolumeSync;

  /**
   * Left and right pairs, such as these image views, the ear volume seek bars and the left and
   * right check boxes, are separate views with separate ids. Changing one side through its field
   * never changes the other.
   */
  @NonNull
  public final ImageView ivLeftEarVolumeState;

  @NonNull
  public final ImageView ivRightEarVolumeState;

  /**
   * These LinearLayout fields are only exposed here. Showing, hiding or filling them is left to
   * the code that holds this binding.
   */
  @NonNull
  public final LinearLayout llBeamformingSettings;

  @NonNull
  public final LinearLayout llEqContainer;

  @NonNull
  public final LinearLayout llEqModeSettings;

  @NonNull
  public final LinearLayout llFbcDetailSettings;

  @NonNull
  public final LinearLayout llInrIntensityContainer;

  @NonNull
  public final LinearLayout llInrSensitivityContainer;

  @NonNull
  public final LinearLayout llInrSettings;

  @NonNull
  public final LinearLayout llNrDetailSettings;

  @NonNull
  public final LinearLayout llNrSettings;

  @NonNull
  public final LinearLayout llOccSettings;

  @NonNull
  public final LinearLayout llOutputDrcDetailSettings;

  @NonNull
  public final LinearLayout llOutputDrcSettings;

  @NonNull
  public final LinearLayout llOvp;

  @NonNull
  public final LinearLayout llRnsSettings;

  @NonNull
  public final LinearLayout llWnrSettings;

  /**
   * This field is an AppScaleSeekbar, a different class from the AppNumberSeekBar fields that
   * follow, so it cannot be handled through the same type as them.
   */
  @NonNull
  public final AppScaleSeekbar sbBalanceSettings;

  @NonNull
  public final AppNumberSeekBar sbDeHowlingLevel;

  @NonNull
  public final AppNumberSeekBar sbFbcGain;

  @NonNull
  public final AppNumberSeekBar sbInrIntensityLevel;

  @NonNull
  public final AppNumberSeekBar sbInrSensitivityLevel;

  @NonNull
  public final AppNumberSeekBar sbLeftEarVolume;

  @NonNull
  public final AppNumberSeekBar sbNrLevel;

  /**
   * The 0 and 1 suffixes pair these seek bars with the two EditText fields of the same suffix by
   * name only; nothing in this class links them.
   */
  @NonNull
  public final AppNumberSeekBar sbOutputDrcThreshold0;

  @NonNull
  public final AppNumberSeekBar sbOutputDrcThreshold1;

  @NonNull
  public final AppNumberSeekBar sbOvpLevel;

  @NonNull
  public final AppNumberSeekBar sbRightEarVolume;

  @NonNull
  public final AppSwitchView svBeamforming;

  /**
   * Shares the sv prefix with the AppSwitchView fields but is a ScrollView, so code that treats
   * every sv field alike must handle this one separately.
   */
  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final AppSwitchView svDeHowling;

  @NonNull
  public final AppSwitchView svFbc;

  @NonNull
  public final AppSwitchView svFbcTest;

  @NonNull
  public final AppSwitchView svHaTest;

  @NonNull
  public final AppSwitchView svInr;

  @NonNull
  public final AppSwitchView svNoiseReduction;

  @NonNull
  public final AppSwitchView svOcc;

  @NonNull
  public final AppSwitchView svOutputDrc;

  @NonNull
  public final AppSwitchView svOvpReduction;

  @NonNull
  public final AppSwitchView svRns;

  @NonNull
  public final AppSwitchView svWnr;

  /**
   * No tabs or tab listeners are added in this class. Any tab content comes from the layout or
   * from the caller.
   */
  @NonNull
  public final TabLayout tlNrMode;

  @NonNull
  public final TabLayout tlScenesType;

  @NonNull
  public final TextView tvBandwithModeValue;

  @NonNull
  public final TextView tvEqModeValue;

  /**
   * No listeners are set anywhere in this class. Clicks on this view, btnReset or ibVolumeSync do
   * nothing until the caller registers handlers.
   */
  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvMultiBandTitle;

  @NonNull
  public final TextView tvOutputDrcAttackTime;

  @NonNull
  public final TextView tvOutputDrcReleaseTime;

  /**
   * Only stores the views it is given; it does no lookups or null checks of its own, so the
   * non-null guarantee rests on bind, its only caller. The parameter order must match bind's
   * argument list exactly. Many neighbouring parameters share a type, so swapping two of the same
   * type would still compile but bind each field to the wrong view.
   */
  private EarbudActivityEarbudVolumeAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnReset, @NonNull CheckBox cbEqTypeLeft,
      @NonNull CheckBox cbEqTypeRight, @NonNull CheckBox cbEqTypeSync,
      @NonNull EditText etOutputDrcSlope0, @NonNull EditText etOutputDrcSlope1,
      @NonNull HorizontalScrollView hsvBands, @NonNull ImageButton ibVolumeSync,
      @NonNull ImageView ivLeftEarVolumeState, @NonNull ImageView ivRightEarVolumeState,
      @NonNull LinearLayout llBeamformingSettings, @NonNull LinearLayout llEqContainer,
      @NonNull LinearLayout llEqModeSettings, @NonNull LinearLayout llFbcDetailSettings,
      @NonNull LinearLayout llInrIntensityContainer, @NonNull LinearLayout llInrSensitivityContainer,
      @NonNull LinearLayout llInrSettings, @NonNull LinearLayout llNrDetailSettings,
      @NonNull LinearLayout llNrSettings, @NonNull LinearLayout llOccSettings,
      @NonNull LinearLayout llOutputDrcDetailSettings, @NonNull LinearLayout llOutputDrcSettings,
      @NonNull LinearLayout llOvp, @NonNull LinearLayout llRnsSettings,
      @NonNull LinearLayout llWnrSettings, @NonNull AppScaleSeekbar sbBalanceSettings,
      @NonNull AppNumberSeekBar sbDeHowlingLevel, @NonNull AppNumberSeekBar sbFbcGain,
      @NonNull AppNumberSeekBar sbInrIntensityLevel, @NonNull AppNumberSeekBar sbInrSensitivityLevel,
      @NonNull AppNumberSeekBar sbLeftEarVolume, @NonNull AppNumberSeekBar sbNrLevel,
      @NonNull AppNumberSeekBar sbOutputDrcThreshold0,
      @NonNull AppNumberSeekBar sbOutputDrcThreshold1, @NonNull AppNumberSeekBar sbOvpLevel,
      @NonNull AppNumberSeekBar sbRightEarVolume, @NonNull AppSwitchView svBeamforming,
      @NonNull ScrollView svContainer, @NonNull AppSwitchView svDeHowling,
      @NonNull AppSwitchView svFbc, @NonNull AppSwitchView svFbcTest, @NonNull AppSwitchView svHaTest,
      @NonNull AppSwitchView svInr, @NonNull AppSwitchView svNoiseReduction,
      @NonNull AppSwitchView svOcc, @NonNull AppSwitchView svOutputDrc,
      @NonNull AppSwitchView svOvpReduction, @NonNull AppSwitchView svRns,
      @NonNull AppSwitchView svWnr, @NonNull TabLayout tlNrMode, @NonNull TabLayout tlScenesType,
      @NonNull TextView tvBandwithModeValue, @NonNull TextView tvEqModeValue,
      @NonNull TextView tvFinish, @NonNull TextView tvMultiBandTitle,
      @NonNull TextView tvOutputDrcAttackTime, @NonNull TextView tvOutputDrcReleaseTime) {
    // Each assignment copies a reference, not the view, so anything done through a field acts on
    // the live view in the tree.
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.cbEqTypeLeft = cbEqTypeLeft;
    this.cbEqTypeRight = cbEqTypeRight;
    this.cbEqTypeSync = cbEqTypeSync;
    this.etOutputDrcSlope0 = etOutputDrcSlope0;
    this.etOutputDrcSlope1 = etOutputDrcSlope1;
    this.hsvBands = hsvBands;
    this.ibVolumeSync = ibVolumeSync;
    this.ivLeftEarVolumeState = ivLeftEarVolumeState;
    this.ivRightEarVolumeState = ivRightEarVolumeState;
    this.llBeamformingSettings = llBeamformingSettings;
    this.llEqContainer = llEqContainer;
    this.llEqModeSettings = llEqModeSettings;
    this.llFbcDetailSettings = llFbcDetailSettings;
    this.llInrIntensityContainer = llInrIntensityContainer;
    this.llInrSensitivityContainer = llInrSensitivityContainer;
    this.llInrSettings = llInrSettings;
    this.llNrDetailSettings = llNrDetailSettings;
    this.llNrSettings = llNrSettings;
    this.llOccSettings = llOccSettings;
    this.llOutputDrcDetailSettings = llOutputDrcDetailSettings;
    this.llOutputDrcSettings = llOutputDrcSettings;
    this.llOvp = llOvp;
    this.llRnsSettings = llRnsSettings;
    this.llWnrSettings = llWnrSettings;
    this.sbBalanceSettings = sbBalanceSettings;
    this.sbDeHowlingLevel = sbDeHowlingLevel;
    this.sbFbcGain = sbFbcGain;
    this.sbInrIntensityLevel = sbInrIntensityLevel;
    this.sbInrSensitivityLevel = sbInrSensitivityLevel;
    this.sbLeftEarVolume = sbLeftEarVolume;
    this.sbNrLevel = sbNrLevel;
    this.sbOutputDrcThreshold0 = sbOutputDrcThreshold0;
    this.sbOutputDrcThreshold1 = sbOutputDrcThreshold1;
    this.sbOvpLevel = sbOvpLevel;
    this.sbRightEarVolume = sbRightEarVolume;
    this.svBeamforming = svBeamforming;
    this.svContainer = svContainer;
    this.svDeHowling = svDeHowling;
    this.svFbc = svFbc;
    this.svFbcTest = svFbcTest;
    this.svHaTest = svHaTest;
    this.svInr = svInr;
    this.svNoiseReduction = svNoiseReduction;
    this.svOcc = svOcc;
    this.svOutputDrc = svOutputDrc;
    this.svOvpReduction = svOvpReduction;
    this.svRns = svRns;
    this.svWnr = svWnr;
    this.tlNrMode = tlNrMode;
    this.tlScenesType = tlScenesType;
    this.tvBandwithModeValue = tvBandwithModeValue;
    this.tvEqModeValue = tvEqModeValue;
    this.tvFinish = tvFinish;
    this.tvMultiBandTitle = tvMultiBandTitle;
    this.tvOutputDrcAttackTime = tvOutputDrcAttackTime;
    this.tvOutputDrcReleaseTime = tvOutputDrcReleaseTime;
  }

  /**
   * Returns the same object bind received and cast. Java allows the covariant LinearLayout return
   * type when overriding ViewBinding's getRoot, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The inflated root then gets no layout
   * parameters from a parent, and the caller must place it in the view hierarchy.
   */
  @NonNull
  public static EarbudActivityEarbudVolumeAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch dereferences
   * it. When a parent is given, the inflater uses it to generate layout parameters for the new
   * root.
   */
  @NonNull
  public static EarbudActivityEarbudVolumeAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent says, so that the inflater returns the layout's
    // own root rather than parent. bind needs that root to search and to cast to LinearLayout, and
    // attaching afterwards gives the same final tree.
    View root = inflater.inflate(R.layout.earbud_activity_earbud_volume_adjust, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If bind then throws for a missing view, the root stays
      // attached to parent.
      parent.addView(root);
    }
    // All view lookups happen in bind; inflate only creates the root and optionally attaches it.
    return bind(root);
  }

  /**
   * Accepts any View, but the root must be a LinearLayout, or the cast before construction throws
   * ClassCastException after every lookup has succeeded. findChildViewById searches the root's
   * descendants and not the root itself, so none of these ids may belong only to the root.
   */
  @NonNull
  public static EarbudActivityEarbudVolumeAdjustBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // The labeled block lets every failed lookup leave through one break to the shared error path
    // below. Only reaching the return inside the block avoids the throw.
    missingId: {
      // Lookups run in this fixed order. When two ids are both absent, only the earlier one
      // appears in the error, and supplying it then exposes the next.
      id = R.id.btn_reset;
      // The generic return type is inferred from the variable, so no cast is written. A view with
      // this id but of another class fails here with ClassCastException, not with the missing-view
      // error.
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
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

      id = R.id.cb_eq_type_sync;
      CheckBox cbEqTypeSync = ViewBindings.findChildViewById(rootView, id);
      if (cbEqTypeSync == null) {
        break missingId;
      }

      id = R.id.et_output_drc_slope_0;
      EditText etOutputDrcSlope0 = ViewBindings.findChildViewById(rootView, id);
      if (etOutputDrcSlope0 == null) {
        break missingId;
      }

      id = R.id.et_output_drc_slope_1;
      EditText etOutputDrcSlope1 = ViewBindings.findChildViewById(rootView, id);
      if (etOutputDrcSlope1 == null) {
        break missingId;
      }

      id = R.id.hsv_bands;
      HorizontalScrollView hsvBands = ViewBindings.findChildViewById(rootView, id);
      if (hsvBands == null) {
        break missingId;
      }

      id = R.id.ib_volume_sync;
      ImageButton ibVolumeSync = ViewBindings.findChildViewById(rootView, id);
      if (ibVolumeSync == null) {
        break missingId;
      }

      id = R.id.iv_left_ear_volume_state;
      ImageView ivLeftEarVolumeState = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftEarVolumeState == null) {
        break missingId;
      }

      id = R.id.iv_right_ear_volume_state;
      ImageView ivRightEarVolumeState = ViewBindings.findChildViewById(rootView, id);
      if (ivRightEarVolumeState == null) {
        break missingId;
      }

      id = R.id.ll_beamforming_settings;
      LinearLayout llBeamformingSettings = ViewBindings.findChildViewById(rootView, id);
      if (llBeamformingSettings == null) {
        break missingId;
      }

      id = R.id.ll_eq_container;
      LinearLayout llEqContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEqContainer == null) {
        break missingId;
      }

      id = R.id.ll_eq_mode_settings;
      LinearLayout llEqModeSettings = ViewBindings.findChildViewById(rootView, id);
      if (llEqModeSettings == null) {
        break missingId;
      }

      id = R.id.ll_fbc_detail_settings;
      LinearLayout llFbcDetailSettings = ViewBindings.findChildViewById(rootView, id);
      if (llFbcDetailSettings == null) {
        break missingId;
      }

      id = R.id.ll_inr_intensity_container;
      LinearLayout llInrIntensityContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInrIntensityContainer == null) {
        break missingId;
      }

      id = R.id.ll_inr_sensitivity_container;
      LinearLayout llInrSensitivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInrSensitivityContainer == null) {
        break missingId;
      }

      id = R.id.ll_inr_settings;
      LinearLayout llInrSettings = ViewBindings.findChildViewById(rootView, id);
      if (llInrSettings == null) {
        break missingId;
      }

      id = R.id.ll_nr_detail_settings;
      LinearLayout llNrDetailSettings = ViewBindings.findChildViewById(rootView, id);
      if (llNrDetailSettings == null) {
        break missingId;
      }

      id = R.id.ll_nr_settings;
      LinearLayout llNrSettings = ViewBindings.findChildViewById(rootView, id);
      if (llNrSettings == null) {
        break missingId;
      }

      id = R.id.ll_occ_settings;
      LinearLayout llOccSettings = ViewBindings.findChildViewById(rootView, id);
      if (llOccSettings == null) {
        break missingId;
      }

      id = R.id.ll_output_drc_detail_settings;
      LinearLayout llOutputDrcDetailSettings = ViewBindings.findChildViewById(rootView, id);
      if (llOutputDrcDetailSettings == null) {
        break missingId;
      }

      id = R.id.ll_output_drc_settings;
      LinearLayout llOutputDrcSettings = ViewBindings.findChildViewById(rootView, id);
      if (llOutputDrcSettings == null) {
        break missingId;
      }

      id = R.id.ll_ovp;
      LinearLayout llOvp = ViewBindings.findChildViewById(rootView, id);
      if (llOvp == null) {
        break missingId;
      }

      id = R.id.ll_rns_settings;
      LinearLayout llRnsSettings = ViewBindings.findChildViewById(rootView, id);
      if (llRnsSettings == null) {
        break missingId;
      }

      id = R.id.ll_wnr_settings;
      LinearLayout llWnrSettings = ViewBindings.findChildViewById(rootView, id);
      if (llWnrSettings == null) {
        break missingId;
      }

      id = R.id.sb_balance_settings;
      AppScaleSeekbar sbBalanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (sbBalanceSettings == null) {
        break missingId;
      }

      id = R.id.sb_de_howling_level;
      AppNumberSeekBar sbDeHowlingLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbDeHowlingLevel == null) {
        break missingId;
      }

      id = R.id.sb_fbc_gain;
      AppNumberSeekBar sbFbcGain = ViewBindings.findChildViewById(rootView, id);
      if (sbFbcGain == null) {
        break missingId;
      }

      id = R.id.sb_inr_intensity_level;
      AppNumberSeekBar sbInrIntensityLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbInrIntensityLevel == null) {
        break missingId;
      }

      id = R.id.sb_inr_sensitivity_level;
      AppNumberSeekBar sbInrSensitivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbInrSensitivityLevel == null) {
        break missingId;
      }

      // Example: if the layout lacked sb_left_ear_volume, the thirty earlier lookups succeed and
      // this one returns null. The break leaves id set to R.id.sb_left_ear_volume, and the
      // exception message names that entry.
      id = R.id.sb_left_ear_volume;
      AppNumberSeekBar sbLeftEarVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbLeftEarVolume == null) {
        break missingId;
      }

      id = R.id.sb_nr_level;
      AppNumberSeekBar sbNrLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbNrLevel == null) {
        break missingId;
      }

      id = R.id.sb_output_drc_threshold_0;
      AppNumberSeekBar sbOutputDrcThreshold0 = ViewBindings.findChildViewById(rootView, id);
      if (sbOutputDrcThreshold0 == null) {
        break missingId;
      }

      id = R.id.sb_output_drc_threshold_1;
      AppNumberSeekBar sbOutputDrcThreshold1 = ViewBindings.findChildViewById(rootView, id);
      if (sbOutputDrcThreshold1 == null) {
        break missingId;
      }

      id = R.id.sb_ovp_level;
      AppNumberSeekBar sbOvpLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbOvpLevel == null) {
        break missingId;
      }

      id = R.id.sb_right_ear_volume;
      AppNumberSeekBar sbRightEarVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbRightEarVolume == null) {
        break missingId;
      }

      id = R.id.sv_beamforming;
      AppSwitchView svBeamforming = ViewBindings.findChildViewById(rootView, id);
      if (svBeamforming == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.sv_de_howling;
      AppSwitchView svDeHowling = ViewBindings.findChildViewById(rootView, id);
      if (svDeHowling == null) {
        break missingId;
      }

      id = R.id.sv_fbc;
      AppSwitchView svFbc = ViewBindings.findChildViewById(rootView, id);
      if (svFbc == null) {
        break missingId;
      }

      id = R.id.sv_fbc_test;
      AppSwitchView svFbcTest = ViewBindings.findChildViewById(rootView, id);
      if (svFbcTest == null) {
        break missingId;
      }

      id = R.id.sv_ha_test;
      AppSwitchView svHaTest = ViewBindings.findChildViewById(rootView, id);
      if (svHaTest == null) {
        break missingId;
      }

      id = R.id.sv_inr;
      AppSwitchView svInr = ViewBindings.findChildViewById(rootView, id);
      if (svInr == null) {
        break missingId;
      }

      id = R.id.sv_noise_reduction;
      AppSwitchView svNoiseReduction = ViewBindings.findChildViewById(rootView, id);
      if (svNoiseReduction == null) {
        break missingId;
      }

      id = R.id.sv_occ;
      AppSwitchView svOcc = ViewBindings.findChildViewById(rootView, id);
      if (svOcc == null) {
        break missingId;
      }

      id = R.id.sv_output_drc;
      AppSwitchView svOutputDrc = ViewBindings.findChildViewById(rootView, id);
      if (svOutputDrc == null) {
        break missingId;
      }

      id = R.id.sv_ovp_reduction;
      AppSwitchView svOvpReduction = ViewBindings.findChildViewById(rootView, id);
      if (svOvpReduction == null) {
        break missingId;
      }

      id = R.id.sv_rns;
      AppSwitchView svRns = ViewBindings.findChildViewById(rootView, id);
      if (svRns == null) {
        break missingId;
      }

      id = R.id.sv_wnr;
      AppSwitchView svWnr = ViewBindings.findChildViewById(rootView, id);
      if (svWnr == null) {
        break missingId;
      }

      id = R.id.tl_nr_mode;
      TabLayout tlNrMode = ViewBindings.findChildViewById(rootView, id);
      if (tlNrMode == null) {
        break missingId;
      }

      id = R.id.tl_scenes_type;
      TabLayout tlScenesType = ViewBindings.findChildViewById(rootView, id);
      if (tlScenesType == null) {
        break missingId;
      }

      id = R.id.tv_bandwith_mode_value;
      TextView tvBandwithModeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBandwithModeValue == null) {
        break missingId;
      }

      id = R.id.tv_eq_mode_value;
      TextView tvEqModeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEqModeValue == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_multi_band_title;
      TextView tvMultiBandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiBandTitle == null) {
        break missingId;
      }

      id = R.id.tv_output_drc_attack_time;
      TextView tvOutputDrcAttackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputDrcAttackTime == null) {
        break missingId;
      }

      id = R.id.tv_output_drc_release_time;
      TextView tvOutputDrcReleaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputDrcReleaseTime == null) {
        break missingId;
      }

      // Reached only when all fifty-seven lookups returned non-null. The cast of the root comes
      // last, so a root of the wrong type fails only after every child has been found. The
      // arguments mirror the constructor's parameters one for one.
      return new EarbudActivityEarbudVolumeAdjustBinding((LinearLayout) rootView, btnReset,
          cbEqTypeLeft, cbEqTypeRight, cbEqTypeSync, etOutputDrcSlope0, etOutputDrcSlope1, hsvBands,
          ibVolumeSync, ivLeftEarVolumeState, ivRightEarVolumeState, llBeamformingSettings,
          llEqContainer, llEqModeSettings, llFbcDetailSettings, llInrIntensityContainer,
          llInrSensitivityContainer, llInrSettings, llNrDetailSettings, llNrSettings, llOccSettings,
          llOutputDrcDetailSettings, llOutputDrcSettings, llOvp, llRnsSettings, llWnrSettings,
          sbBalanceSettings, sbDeHowlingLevel, sbFbcGain, sbInrIntensityLevel,
          sbInrSensitivityLevel, sbLeftEarVolume, sbNrLevel, sbOutputDrcThreshold0,
          sbOutputDrcThreshold1, sbOvpLevel, sbRightEarVolume, svBeamforming, svContainer,
          svDeHowling, svFbc, svFbcTest, svHaTest, svInr, svNoiseReduction, svOcc, svOutputDrc,
          svOvpReduction, svRns, svWnr, tlNrMode, tlScenesType, tvBandwithModeValue, tvEqModeValue,
          tvFinish, tvMultiBandTitle, tvOutputDrcAttackTime, tvOutputDrcReleaseTime);
    }
    // At this point id still holds the last value assigned in the block, which is the lookup that
    // came back null, because every assignment comes right before its lookup. getResourceName
    // gives the full "package:type/entry" form, so a missing reset button would read "Missing
    // required view with ID: com.pridalia.smart:id/btn_reset".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither bind nor the two inflate methods force callers to handle
    // it. It propagates to them unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
