/*
 * Holds typed references to the views of the fragment_device layout, whose root is a ScrollView.
 * The inflate overloads inflate that layout and hand its root to bind. bind fetches every listed
 * child by id, in declaration order, and constructs the binding only when none is missing;
 * otherwise it throws, naming the first id it failed to find. Once built, the binding is
 * read-only: its public final fields and getRoot return the same views for as long as the instance
 * lives, and nothing else is stored.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.AppSwitchView;

public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it as a ScrollView so callers need no
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * AppSwitchView is a class of this app. The layout must hold that class, or a subclass, at
   * asv_find_glaseees, or bind fails with a ClassCastException.
   */
  @NonNull
  public final AppSwitchView asvFindGlaseees;

  /**
   * Declared as TextView, so the view at bv_value must be a TextView or a subclass. Changing the
   * widget in the layout means changing this type and the matching local in bind.
   */
  @NonNull
  public final TextView bvValue;

  /**
   * Typed TextView, not ImageView, whatever the iv prefix suggests. The lookup in bind uses this
   * same type, so the layout must keep a TextView at iv_ambient_close; iv_ambient_open below works
   * the same way.
   */
  @NonNull
  public final TextView ivAmbientClose;

  @NonNull
  public final TextView ivAmbientOpen;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivDeviceGlasses;

  @NonNull
  public final ImageView ivDeviceHa;

  @NonNull
  public final ImageView ivFind;

  @NonNull
  public final ImageView ivGesture;

  @NonNull
  public final ImageView ivListenTest;

  @NonNull
  public final ImageView ivPreset;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llAid;

  /**
   * The ll_ fields are not all LinearLayout. ll_balance, ll_find, ll_gesture and ll_voice are
   * ConstraintLayout, and each must match the layout's widget class.
   */
  @NonNull
  public final ConstraintLayout llBalance;

  @NonNull
  public final LinearLayout llDeviceInformation;

  @NonNull
  public final LinearLayout llEditName;

  @NonNull
  public final ConstraintLayout llFind;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final ConstraintLayout llGesture;

  @NonNull
  public final LinearLayout llGlass;

  @NonNull
  public final LinearLayout llHearingAid;

  @NonNull
  public final LinearLayout llListenTest;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llUnpair;

  @NonNull
  public final ConstraintLayout llVoice;

  /**
   * sb_battery and soundView are both bound as SeekBar, so the layout must provide
   * SeekBar-compatible widgets at those ids.
   */
  @NonNull
  public final SeekBar sbBattery;

  @NonNull
  public final SeekBar soundView;

  @NonNull
  public final TextView tvAveragePower;

  @NonNull
  public final TextView tvHaState;

  @NonNull
  public final TextView tvLeftPower;

  @NonNull
  public final TextView tvLeftValue;

  @NonNull
  public final TextView tvLm;

  @NonNull
  public final TextView tvRightPower;

  @NonNull
  public final TextView tvState;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor only copies its arguments into the fields.
   */
  private FragmentDeviceBinding(@NonNull ScrollView rootView,
      @NonNull AppSwitchView asvFindGlaseees, @NonNull TextView bvValue,
      @NonNull TextView ivAmbientClose, @NonNull TextView ivAmbientOpen,
      @NonNull ImageView ivBalance, @NonNull ImageView ivBattery,
      @NonNull ImageView ivDeviceGlasses, @NonNull ImageView ivDeviceHa, @NonNull ImageView ivFind,
      @NonNull ImageView ivGesture, @NonNull ImageView ivListenTest, @NonNull ImageView ivPreset,
      @NonNull ImageView ivVoice, @NonNull LinearLayout llAid, @NonNull ConstraintLayout llBalance,
      @NonNull LinearLayout llDeviceInformation, @NonNull LinearLayout llEditName,
      @NonNull ConstraintLayout llFind, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llFunction, @NonNull ConstraintLayout llGesture,
      @NonNull LinearLayout llGlass, @NonNull LinearLayout llHearingAid,
      @NonNull LinearLayout llListenTest, @NonNull LinearLayout llSecond,
      @NonNull LinearLayout llUnpair, @NonNull ConstraintLayout llVoice,
      @NonNull SeekBar sbBattery, @NonNull SeekBar soundView, @NonNull TextView tvAveragePower,
      @NonNull TextView tvHaState, @NonNull TextView tvLeftPower, @NonNull TextView tvLeftValue,
      @NonNull TextView tvLm, @NonNull TextView tvRightPower, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.asvFindGlaseees = asvFindGlaseees;
    this.bvValue = bvValue;
    this.ivAmbientClose = ivAmbientClose;
    this.ivAmbientOpen = ivAmbientOpen;
    this.ivBalance = ivBalance;
    this.ivBattery = ivBattery;
    this.ivDeviceGlasses = ivDeviceGlasses;
    this.ivDeviceHa = ivDeviceHa;
    this.ivFind = ivFind;
    this.ivGesture = ivGesture;
    this.ivListenTest = ivListenTest;
    this.ivPreset = ivPreset;
    this.ivVoice = ivVoice;
    this.llAid = llAid;
    this.llBalance = llBalance;
    this.llDeviceInformation = llDeviceInformation;
    this.llEditName = llEditName;
    this.llFind = llFind;
    this.llFirst = llFirst;
    this.llFunction = llFunction;
    this.llGesture = llGesture;
    this.llGlass = llGlass;
    this.llHearingAid = llHearingAid;
    this.llListenTest = llListenTest;
    this.llSecond = llSecond;
    this.llUnpair = llUnpair;
    this.llVoice = llVoice;
    this.sbBattery = sbBattery;
    this.soundView = soundView;
    this.tvAveragePower = tvAveragePower;
    this.tvHaState = tvHaState;
    this.tvLeftPower = tvLeftPower;
    this.tvLeftValue = tvLeftValue;
    this.tvLm = tvLm;
    this.tvRightPower = tvRightPower;
    this.tvState = tvState;
  }

  /**
   * Returns the exact view given to bind, narrowed to ScrollView by the cast made there.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params on the root element are not resolved against any
    // container, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built; attaching is done by
    // hand afterwards. This keeps the value handed to bind the layout root, not the parent. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view below rootView; the earlier inflate calls are not needed if the caller
   * already holds the inflated root.
   */
  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be named in the exception.
    int id;
    // Leaving this block by break jumps straight to the exception code. id is written before each
    // lookup, so at that point it names the view that was absent.
    missingId: {
      id = R.id.asv_find_glaseees;
      // The expected class comes from the local's declared type. A view of a different class at
      // the id throws ClassCastException on assignment, while a missing id gives null and ends the
      // block.
      AppSwitchView asvFindGlaseees = ViewBindings.findChildViewById(rootView, id);
      if (asvFindGlaseees == null) {
        break missingId;
      }

      id = R.id.bv_value;
      TextView bvValue = ViewBindings.findChildViewById(rootView, id);
      if (bvValue == null) {
        break missingId;
      }

      id = R.id.iv_ambient_close;
      TextView ivAmbientClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAmbientClose == null) {
        break missingId;
      }

      id = R.id.iv_ambient_open;
      TextView ivAmbientOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivAmbientOpen == null) {
        break missingId;
      }

      id = R.id.iv_balance;
      ImageView ivBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivBalance == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_device_glasses;
      ImageView ivDeviceGlasses = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceGlasses == null) {
        break missingId;
      }

      id = R.id.iv_device_ha;
      ImageView ivDeviceHa = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceHa == null) {
        break missingId;
      }

      id = R.id.iv_find;
      ImageView ivFind = ViewBindings.findChildViewById(rootView, id);
      if (ivFind == null) {
        break missingId;
      }

      id = R.id.iv_gesture;
      ImageView ivGesture = ViewBindings.findChildViewById(rootView, id);
      if (ivGesture == null) {
        break missingId;
      }

      id = R.id.iv_listen_test;
      ImageView ivListenTest = ViewBindings.findChildViewById(rootView, id);
      if (ivListenTest == null) {
        break missingId;
      }

      id = R.id.iv_preset;
      ImageView ivPreset = ViewBindings.findChildViewById(rootView, id);
      if (ivPreset == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_aid;
      LinearLayout llAid = ViewBindings.findChildViewById(rootView, id);
      if (llAid == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      ConstraintLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_device_information;
      LinearLayout llDeviceInformation = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInformation == null) {
        break missingId;
      }

      id = R.id.ll_edit_name;
      LinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
      if (llEditName == null) {
        break missingId;
      }

      id = R.id.ll_find;
      ConstraintLayout llFind = ViewBindings.findChildViewById(rootView, id);
      if (llFind == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_gesture;
      ConstraintLayout llGesture = ViewBindings.findChildViewById(rootView, id);
      if (llGesture == null) {
        break missingId;
      }

      id = R.id.ll_glass;
      LinearLayout llGlass = ViewBindings.findChildViewById(rootView, id);
      if (llGlass == null) {
        break missingId;
      }

      id = R.id.ll_hearing_aid;
      LinearLayout llHearingAid = ViewBindings.findChildViewById(rootView, id);
      if (llHearingAid == null) {
        break missingId;
      }

      id = R.id.ll_listen_test;
      LinearLayout llListenTest = ViewBindings.findChildViewById(rootView, id);
      if (llListenTest == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_unpair;
      LinearLayout llUnpair = ViewBindings.findChildViewById(rootView, id);
      if (llUnpair == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      ConstraintLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.sb_battery;
      SeekBar sbBattery = ViewBindings.findChildViewById(rootView, id);
      if (sbBattery == null) {
        break missingId;
      }

      // The id name is written as soundView, unlike the underscored ids around it. The R.id
      // constant carries the layout's id name, so renaming it in the layout changes this constant
      // too.
      id = R.id.soundView;
      SeekBar soundView = ViewBindings.findChildViewById(rootView, id);
      if (soundView == null) {
        break missingId;
      }

      id = R.id.tv_average_power;
      TextView tvAveragePower = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePower == null) {
        break missingId;
      }

      id = R.id.tv_ha_state;
      TextView tvHaState = ViewBindings.findChildViewById(rootView, id);
      if (tvHaState == null) {
        break missingId;
      }

      id = R.id.tv_left_power;
      TextView tvLeftPower = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPower == null) {
        break missingId;
      }

      id = R.id.tv_left_value;
      TextView tvLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_lm;
      TextView tvLm = ViewBindings.findChildViewById(rootView, id);
      if (tvLm == null) {
        break missingId;
      }

      id = R.id.tv_right_power;
      TextView tvRightPower = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPower == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires rootView to be the ScrollView that tops fragment_device. Any other root
      // type throws ClassCastException here, after all the child lookups have already succeeded.
      return new FragmentDeviceBinding((ScrollView) rootView, asvFindGlaseees, bvValue,
          ivAmbientClose, ivAmbientOpen, ivBalance, ivBattery, ivDeviceGlasses, ivDeviceHa, ivFind,
          ivGesture, ivListenTest, ivPreset, ivVoice, llAid, llBalance, llDeviceInformation,
          llEditName, llFind, llFirst, llFunction, llGesture, llGlass, llHearingAid, llListenTest,
          llSecond, llUnpair, llVoice, sbBattery, soundView, tvAveragePower, tvHaState, tvLeftPower,
          tvLeftValue, tvLm, tvRightPower, tvState);
    }
    // getResourceName turns the failed int id into its full "package:type/entry" name. For
    // example, if every lookup up to ll_glass succeeds but ll_hearing_aid is absent, id equals
    // R.id.ll_hearing_aid and the message names that id. Only the first gap is reported, even if
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
