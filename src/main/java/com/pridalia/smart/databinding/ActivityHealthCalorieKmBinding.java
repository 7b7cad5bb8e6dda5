/*
 * Binds the activity_health_calorie_km layout, whose root is a ConstraintLayout, to final fields.
 * These cover an AppSwitchView, a save button, an included title, two RadioGroup views, six
 * RadioButton views, and several containers, images and labels. inflate builds the tree from
 * R.layout.activity_health_calorie_km and passes it to bind. bind resolves each required view by
 * id in a fixed order, wraps the title in LayoutTitleNoMenuBinding, and hands everything to the
 * private constructor. A missing id stops bind with a NullPointerException naming it. The root has
 * no field besides rootView and is reached only through getRoot.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.AppSwitchView;

public final class ActivityHealthCalorieKmBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppSwitchView asvOffOn;

  @NonNull
  public final Button btnReminderSave;

  /**
   * Binding for the included view with id calorie_km_title, so its children are reached through
   * this nested object.
   */
  @NonNull
  public final LayoutTitleNoMenuBinding calorieKmTitle;

  @NonNull
  public final ConstraintLayout clOffOn;

  @NonNull
  public final ConstraintLayout clRemindersCal;

  @NonNull
  public final ConstraintLayout clSetCal;

  @NonNull
  public final ConstraintLayout clSetDistance;

  @NonNull
  public final ImageView ivCal;

  @NonNull
  public final ImageView ivKm;

  @NonNull
  public final RadioButton rbCal1500;

  @NonNull
  public final RadioButton rbCal2000;

  @NonNull
  public final RadioButton rbCal2500;

  @NonNull
  public final RadioButton rbKm10;

  @NonNull
  public final RadioButton rbKm5;

  @NonNull
  public final RadioButton rbKm8;

  @NonNull
  public final RadioGroup rgCal;

  @NonNull
  public final RadioGroup rgKm;

  /**
   * Typed as ConstraintLayout. Each lookup returns whatever view carries the id and is cast on
   * assignment, so a view of another class under R.id.sb_set_km would throw ClassCastException
   * rather than hit the null check.
   */
  @NonNull
  public final ConstraintLayout sbSetKm;

  @NonNull
  public final TextView tvSetCal;

  @NonNull
  public final TextView tvSetKm;

  /**
   * Private, so only bind constructs instances, after every argument has passed its null check.
   */
  private ActivityHealthCalorieKmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppSwitchView asvOffOn, @NonNull Button btnReminderSave,
      @NonNull LayoutTitleNoMenuBinding calorieKmTitle, @NonNull ConstraintLayout clOffOn,
      @NonNull ConstraintLayout clRemindersCal, @NonNull ConstraintLayout clSetCal,
      @NonNull ConstraintLayout clSetDistance, @NonNull ImageView ivCal, @NonNull ImageView ivKm,
      @NonNull RadioButton rbCal1500, @NonNull RadioButton rbCal2000,
      @NonNull RadioButton rbCal2500, @NonNull RadioButton rbKm10, @NonNull RadioButton rbKm5,
      @NonNull RadioButton rbKm8, @NonNull RadioGroup rgCal, @NonNull RadioGroup rgKm,
      @NonNull ConstraintLayout sbSetKm, @NonNull TextView tvSetCal, @NonNull TextView tvSetKm) {
    this.rootView = rootView;
    this.asvOffOn = asvOffOn;
    this.btnReminderSave = btnReminderSave;
    this.calorieKmTitle = calorieKmTitle;
    this.clOffOn = clOffOn;
    this.clRemindersCal = clRemindersCal;
    this.clSetCal = clSetCal;
    this.clSetDistance = clSetDistance;
    this.ivCal = ivCal;
    this.ivKm = ivKm;
    this.rbCal1500 = rbCal1500;
    this.rbCal2000 = rbCal2000;
    this.rbCal2500 = rbCal2500;
    this.rbKm10 = rbKm10;
    this.rbKm5 = rbKm5;
    this.rbKm8 = rbKm8;
    this.rgCal = rgCal;
    this.rgKm = rgKm;
    this.sbSetKm = sbSetKm;
    this.tvSetCal = tvSetCal;
    this.tvSetKm = tvSetKm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthCalorieKmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthCalorieKmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment is always false here and handled by addView
    // below.
    View root = inflater.inflate(R.layout.activity_health_calorie_km, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthCalorieKmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves it naming the first absent view. If
    // asv_off_on and btn_reminder_save resolve but calorie_km_title does not, id equals
    // R.id.calorie_km_title at the exit.
    missingId: {
      id = R.id.asv_off_on;
      AppSwitchView asvOffOn = ViewBindings.findChildViewById(rootView, id);
      if (asvOffOn == null) {
        break missingId;
      }

      id = R.id.btn_reminder_save;
      Button btnReminderSave = ViewBindings.findChildViewById(rootView, id);
      if (btnReminderSave == null) {
        break missingId;
      }

      id = R.id.calorie_km_title;
      View calorieKmTitle = ViewBindings.findChildViewById(rootView, id);
      if (calorieKmTitle == null) {
        break missingId;
      }
      // The nested bind runs its own checks, and any exception from them propagates before
      // cl_off_on is looked up.
      LayoutTitleNoMenuBinding binding_calorieKmTitle = LayoutTitleNoMenuBinding.bind(calorieKmTitle);

      id = R.id.cl_off_on;
      ConstraintLayout clOffOn = ViewBindings.findChildViewById(rootView, id);
      if (clOffOn == null) {
        break missingId;
      }

      id = R.id.cl_reminders_cal;
      ConstraintLayout clRemindersCal = ViewBindings.findChildViewById(rootView, id);
      if (clRemindersCal == null) {
        break missingId;
      }

      id = R.id.cl_set_cal;
      ConstraintLayout clSetCal = ViewBindings.findChildViewById(rootView, id);
      if (clSetCal == null) {
        break missingId;
      }

      id = R.id.cl_set_distance;
      ConstraintLayout clSetDistance = ViewBindings.findChildViewById(rootView, id);
      if (clSetDistance == null) {
        break missingId;
      }

      id = R.id.iv_cal;
      ImageView ivCal = ViewBindings.findChildViewById(rootView, id);
      if (ivCal == null) {
        break missingId;
      }

      id = R.id.iv_km;
      ImageView ivKm = ViewBindings.findChildViewById(rootView, id);
      if (ivKm == null) {
        break missingId;
      }

      // The three rb_cal lookups run before the rg_cal lookup, so a missing button is reported
      // even when rg_cal is also absent.
      id = R.id.rb_cal_1500;
      RadioButton rbCal1500 = ViewBindings.findChildViewById(rootView, id);
      if (rbCal1500 == null) {
        break missingId;
      }

      id = R.id.rb_cal_2000;
      RadioButton rbCal2000 = ViewBindings.findChildViewById(rootView, id);
      if (rbCal2000 == null) {
        break missingId;
      }

      id = R.id.rb_cal_2500;
      RadioButton rbCal2500 = ViewBindings.findChildViewById(rootView, id);
      if (rbCal2500 == null) {
        break missingId;
      }

      id = R.id.rb_km_10;
      RadioButton rbKm10 = ViewBindings.findChildViewById(rootView, id);
      if (rbKm10 == null) {
        break missingId;
      }

      id = R.id.rb_km_5;
      RadioButton rbKm5 = ViewBindings.findChildViewById(rootView, id);
      if (rbKm5 == null) {
        break missingId;
      }

      id = R.id.rb_km_8;
      RadioButton rbKm8 = ViewBindings.findChildViewById(rootView, id);
      if (rbKm8 == null) {
        break missingId;
      }

      id = R.id.rg_cal;
      RadioGroup rgCal = ViewBindings.findChildViewById(rootView, id);
      if (rgCal == null) {
        break missingId;
      }

      id = R.id.rg_km;
      RadioGroup rgKm = ViewBindings.findChildViewById(rootView, id);
      if (rgKm == null) {
        break missingId;
      }

      id = R.id.sb_set_km;
      ConstraintLayout sbSetKm = ViewBindings.findChildViewById(rootView, id);
      if (sbSetKm == null) {
        break missingId;
      }

      id = R.id.tv_set_cal;
      TextView tvSetCal = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCal == null) {
        break missingId;
      }

      id = R.id.tv_set_km;
      TextView tvSetKm = ViewBindings.findChildViewById(rootView, id);
      if (tvSetKm == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // passes every null check and then throws ClassCastException at this cast.
      return new ActivityHealthCalorieKmBinding((ConstraintLayout) rootView, asvOffOn,
          btnReminderSave, binding_calorieKmTitle, clOffOn, clRemindersCal, clSetCal, clSetDistance,
          ivCal, ivKm, rbCal1500, rbCal2000, rbCal2500, rbKm10, rbKm5, rbKm8, rgCal, rgKm, sbSetKm,
          tvSetCal, tvSetKm);
    }
    // Runs only after a break; getResourceName turns the id left by the break into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
