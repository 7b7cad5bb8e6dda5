/*
 * Holds typed references to the views of the activity_health_reminder layout, so an activity can
 * reach them without its own findViewById calls. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up twenty-three child views by id in a fixed order and passes them, with the
 * root, to the private constructor. Once an instance is built, every field is final and non-null.
 * If any id is absent, no binding is made and a NullPointerException naming the first missing id
 * is thrown.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.AppSwitchView;

public final class ActivityHealthReminderBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the ConstraintLayout it was cast to there and returned by
   * getRoot; it is not one of the looked-up ids.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is found in bind by the layout id its name mirrors in
   * camel case, e.g. asv_off_on_drink becomes asvOffOnDrink.
   */
  @NonNull
  public final AppSwitchView asvOffOnDrink;

  @NonNull
  public final AppSwitchView asvOffOnSedentary;

  @NonNull
  public final AppSwitchView asvVoiceRemind;

  @NonNull
  public final Button btnHealthSave;

  @NonNull
  public final ConstraintLayout clHealthTop;

  @NonNull
  public final ConstraintLayout clIntervalTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNt;

  @NonNull
  public final ImageView ivWater1000;

  @NonNull
  public final ImageView ivWater1500;

  @NonNull
  public final ImageView ivWater2000;

  @NonNull
  public final LinearLayout llEnableVoice;

  /**
   * Typed as ConstraintLayout, not LinearLayout as its prefix might suggest; the layout must give
   * this id a ConstraintLayout, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llOffOnReminder;

  @NonNull
  public final LinearLayout llSetData;

  @NonNull
  public final LinearLayout llSetTime;

  @NonNull
  public final LinearLayout llSetWaterIntake;

  @NonNull
  public final RadioButton rbHealthDrink;

  @NonNull
  public final RadioButton rbHealthSedentary;

  @NonNull
  public final RadioGroup rgTabHealth;

  @NonNull
  public final SeekBar sbRemindersTime;

  @NonNull
  public final TextView tvIntake;

  @NonNull
  public final TextView tvSetData;

  @NonNull
  public final TextView tvSetTime;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null; it stores references and does no lookups itself.
   */
  private ActivityHealthReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppSwitchView asvOffOnDrink, @NonNull AppSwitchView asvOffOnSedentary,
      @NonNull AppSwitchView asvVoiceRemind, @NonNull Button btnHealthSave,
      @NonNull ConstraintLayout clHealthTop, @NonNull ConstraintLayout clIntervalTime,
      @NonNull ImageView ivBack, @NonNull ImageView ivNt, @NonNull ImageView ivWater1000,
      @NonNull ImageView ivWater1500, @NonNull ImageView ivWater2000,
      @NonNull LinearLayout llEnableVoice, @NonNull ConstraintLayout llOffOnReminder,
      @NonNull LinearLayout llSetData, @NonNull LinearLayout llSetTime,
      @NonNull LinearLayout llSetWaterIntake, @NonNull RadioButton rbHealthDrink,
      @NonNull RadioButton rbHealthSedentary, @NonNull RadioGroup rgTabHealth,
      @NonNull SeekBar sbRemindersTime, @NonNull TextView tvIntake, @NonNull TextView tvSetData,
      @NonNull TextView tvSetTime) {
    this.rootView = rootView;
    this.asvOffOnDrink = asvOffOnDrink;
    this.asvOffOnSedentary = asvOffOnSedentary;
    this.asvVoiceRemind = asvVoiceRemind;
    this.btnHealthSave = btnHealthSave;
    this.clHealthTop = clHealthTop;
    this.clIntervalTime = clIntervalTime;
    this.ivBack = ivBack;
    this.ivNt = ivNt;
    this.ivWater1000 = ivWater1000;
    this.ivWater1500 = ivWater1500;
    this.ivWater2000 = ivWater2000;
    this.llEnableVoice = llEnableVoice;
    this.llOffOnReminder = llOffOnReminder;
    this.llSetData = llSetData;
    this.llSetTime = llSetTime;
    this.llSetWaterIntake = llSetWaterIntake;
    this.rbHealthDrink = rbHealthDrink;
    this.rbHealthSedentary = rbHealthSedentary;
    this.rgTabHealth = rgTabHealth;
    this.sbRemindersTime = sbRemindersTime;
    this.tvIntake = tvIntake;
    this.tvSetData = tvSetData;
    this.tvSetTime = tvSetTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityHealthReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to build layout params for the root, because
   * false is always passed for attachment. addView attaches the root afterwards, and only when
   * attachToParent is true; a null parent in that case makes addView throw a NullPointerException.
   */
  @NonNull
  public static ActivityHealthReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_health_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so the same null checks apply however the view was inflated.
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below with id still holding the
    // failing id, and reaching the return means every lookup succeeded.
    missingId: {
      // Lookup order decides which id is reported: if asv_off_on_drink and tv_set_time are both
      // missing, only asv_off_on_drink appears in the message, since the first break ends the
      // search.
      id = R.id.asv_off_on_drink;
      AppSwitchView asvOffOnDrink = ViewBindings.findChildViewById(rootView, id);
      if (asvOffOnDrink == null) {
        break missingId;
      }

      id = R.id.asv_off_on_sedentary;
      AppSwitchView asvOffOnSedentary = ViewBindings.findChildViewById(rootView, id);
      if (asvOffOnSedentary == null) {
        break missingId;
      }

      id = R.id.asv_voice_remind;
      AppSwitchView asvVoiceRemind = ViewBindings.findChildViewById(rootView, id);
      if (asvVoiceRemind == null) {
        break missingId;
      }

      id = R.id.btn_health_save;
      Button btnHealthSave = ViewBindings.findChildViewById(rootView, id);
      if (btnHealthSave == null) {
        break missingId;
      }

      id = R.id.cl_health_top;
      ConstraintLayout clHealthTop = ViewBindings.findChildViewById(rootView, id);
      if (clHealthTop == null) {
        break missingId;
      }

      id = R.id.cl_interval_time;
      ConstraintLayout clIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (clIntervalTime == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_nt;
      ImageView ivNt = ViewBindings.findChildViewById(rootView, id);
      if (ivNt == null) {
        break missingId;
      }

      id = R.id.iv_water_1000;
      ImageView ivWater1000 = ViewBindings.findChildViewById(rootView, id);
      if (ivWater1000 == null) {
        break missingId;
      }

      id = R.id.iv_water_1500;
      ImageView ivWater1500 = ViewBindings.findChildViewById(rootView, id);
      if (ivWater1500 == null) {
        break missingId;
      }

      id = R.id.iv_water_2000;
      ImageView ivWater2000 = ViewBindings.findChildViewById(rootView, id);
      if (ivWater2000 == null) {
        break missingId;
      }

      id = R.id.ll_enable_voice;
      LinearLayout llEnableVoice = ViewBindings.findChildViewById(rootView, id);
      if (llEnableVoice == null) {
        break missingId;
      }

      id = R.id.ll_off_on_reminder;
      ConstraintLayout llOffOnReminder = ViewBindings.findChildViewById(rootView, id);
      if (llOffOnReminder == null) {
        break missingId;
      }

      id = R.id.ll_set_data;
      LinearLayout llSetData = ViewBindings.findChildViewById(rootView, id);
      if (llSetData == null) {
        break missingId;
      }

      id = R.id.ll_set_time;
      LinearLayout llSetTime = ViewBindings.findChildViewById(rootView, id);
      if (llSetTime == null) {
        break missingId;
      }

      id = R.id.ll_set_water_intake;
      LinearLayout llSetWaterIntake = ViewBindings.findChildViewById(rootView, id);
      if (llSetWaterIntake == null) {
        break missingId;
      }

      id = R.id.rb_health_drink;
      RadioButton rbHealthDrink = ViewBindings.findChildViewById(rootView, id);
      if (rbHealthDrink == null) {
        break missingId;
      }

      id = R.id.rb_health_sedentary;
      RadioButton rbHealthSedentary = ViewBindings.findChildViewById(rootView, id);
      if (rbHealthSedentary == null) {
        break missingId;
      }

      id = R.id.rg_tab_health;
      RadioGroup rgTabHealth = ViewBindings.findChildViewById(rootView, id);
      if (rgTabHealth == null) {
        break missingId;
      }

      id = R.id.sb_reminders_time;
      SeekBar sbRemindersTime = ViewBindings.findChildViewById(rootView, id);
      if (sbRemindersTime == null) {
        break missingId;
      }

      id = R.id.tv_intake;
      TextView tvIntake = ViewBindings.findChildViewById(rootView, id);
      if (tvIntake == null) {
        break missingId;
      }

      id = R.id.tv_set_data;
      TextView tvSetData = ViewBindings.findChildViewById(rootView, id);
      if (tvSetData == null) {
        break missingId;
      }

      id = R.id.tv_set_time;
      TextView tvSetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityHealthReminderBinding((ConstraintLayout) rootView, asvOffOnDrink,
          asvOffOnSedentary, asvVoiceRemind, btnHealthSave, clHealthTop, clIntervalTime, ivBack,
          ivNt, ivWater1000, ivWater1500, ivWater2000, llEnableVoice, llOffOnReminder, llSetData,
          llSetTime, llSetWaterIntake, rbHealthDrink, rbHealthSedentary, rgTabHealth,
          sbRemindersTime, tvIntake, tvSetData, tvSetTime);
    }
    // getResourceName turns the int id into its package:type/entry form, e.g. one ending in
    // id/iv_back, which is easier to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
