/*
 * Binds the manual hearing test layout to typed fields. inflate expands the layout and passes its
 * root to bind, which looks up twenty-four child views by id, and the private constructor stores
 * them with the root in final fields. bind checks every id before it builds an instance, so a
 * binding either holds all its views or is never created. The first id that is not found ends the
 * lookups and is reported by resource name in a NullPointerException.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.CalculatorTextView;
import com.pridalia.smart.ui.view.Knob;

public final class HearingActivityManualHearingTestBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as the LinearLayout that bind
   * cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartTrack;

  @NonNull
  public final Button btnStopTrack;

  /**
   * The six checkboxes and the six tvVol text views share the numeric suffixes 250, 500, 1000,
   * 2000, 4000 and 8000, one of each per suffix. Code that handles them in groups must pair them
   * by suffix, because the declaration and lookup order here runs 1000, 2000, 250, 4000, 500,
   * 8000.
   */
  @NonNull
  public final CheckBox cbFreq1000;

  @NonNull
  public final CheckBox cbFreq2000;

  @NonNull
  public final CheckBox cbFreq250;

  @NonNull
  public final CheckBox cbFreq4000;

  @NonNull
  public final CheckBox cbFreq500;

  @NonNull
  public final CheckBox cbFreq8000;

  @NonNull
  public final ProgressBar pbVolLevel;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvAudiogram;

  @NonNull
  public final TextView tvClose;

  /**
   * Three fields use CalculatorTextView rather than TextView, so callers can reach that subclass
   * without a cast. If the layout declares another view class for tv_dbhl, tv_dbspl or tv_freq,
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CalculatorTextView tvDbhl;

  @NonNull
  public final CalculatorTextView tvDbspl;

  @NonNull
  public final CalculatorTextView tvFreq;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvVol1000;

  @NonNull
  public final TextView tvVol2000;

  @NonNull
  public final TextView tvVol250;

  @NonNull
  public final TextView tvVol4000;

  @NonNull
  public final TextView tvVol500;

  @NonNull
  public final TextView tvVol8000;

  /**
   * Like every public field, this is non-null once bind returns, because bind stops before
   * construction if any lookup yields null.
   */
  @NonNull
  public final Knob viewKnob;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * already passed its null check. The arguments come in the same order as the lookups in bind.
   */
  private HearingActivityManualHearingTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartTrack, @NonNull Button btnStopTrack, @NonNull CheckBox cbFreq1000,
      @NonNull CheckBox cbFreq2000, @NonNull CheckBox cbFreq250, @NonNull CheckBox cbFreq4000,
      @NonNull CheckBox cbFreq500, @NonNull CheckBox cbFreq8000, @NonNull ProgressBar pbVolLevel,
      @NonNull RelativeLayout rlTitleContainer, @NonNull TextView tvAudiogram,
      @NonNull TextView tvClose, @NonNull CalculatorTextView tvDbhl,
      @NonNull CalculatorTextView tvDbspl, @NonNull CalculatorTextView tvFreq,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvVol1000,
      @NonNull TextView tvVol2000, @NonNull TextView tvVol250, @NonNull TextView tvVol4000,
      @NonNull TextView tvVol500, @NonNull TextView tvVol8000, @NonNull Knob viewKnob) {
    this.rootView = rootView;
    this.btnStartTrack = btnStartTrack;
    this.btnStopTrack = btnStopTrack;
    this.cbFreq1000 = cbFreq1000;
    this.cbFreq2000 = cbFreq2000;
    this.cbFreq250 = cbFreq250;
    this.cbFreq4000 = cbFreq4000;
    this.cbFreq500 = cbFreq500;
    this.cbFreq8000 = cbFreq8000;
    this.pbVolLevel = pbVolLevel;
    this.rlTitleContainer = rlTitleContainer;
    this.tvAudiogram = tvAudiogram;
    this.tvClose = tvClose;
    this.tvDbhl = tvDbhl;
    this.tvDbspl = tvDbspl;
    this.tvFreq = tvFreq;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvVol1000 = tvVol1000;
    this.tvVol2000 = tvVol2000;
    this.tvVol250 = tvVol250;
    this.tvVol4000 = tvVol4000;
    this.tvVol500 = tvVol500;
    this.tvVol8000 = tvVol8000;
    this.viewKnob = viewKnob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view object that was passed to bind, not a new search.
    return rootView;
  }

  @NonNull
  public static HearingActivityManualHearingTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not built for
    // any particular container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HearingActivityManualHearingTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so that the root gets layout parameters of the parent's
    // type.
    View root = inflater.inflate(R.layout.hearing_activity_manual_hearing_test, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required id is absent, it throws even though the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static HearingActivityManualHearingTestBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so only one id is reported even
    // when several are absent. For example, if tv_close and view_knob are both missing, eleven
    // lookups succeed, the twelfth fails on tv_close, and the message names tv_close while
    // view_knob is never checked.
    missingId: {
      id = R.id.btn_start_track;
      Button btnStartTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrack == null) {
        break missingId;
      }

      id = R.id.btn_stop_track;
      Button btnStopTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnStopTrack == null) {
        break missingId;
      }

      id = R.id.cb_freq_1000;
      CheckBox cbFreq1000 = ViewBindings.findChildViewById(rootView, id);
      if (cbFreq1000 == null) {
        break missingId;
      }

      id = R.id.cb_freq_2000;
      CheckBox cbFreq2000 = ViewBindings.findChildViewById(rootView, id);
      if (cbFreq2000 == null) {
        break missingId;
      }

      id = R.id.cb_freq_250;
      CheckBox cbFreq250 = ViewBindings.findChildViewById(rootView, id);
      if (cbFreq250 == null) {
        break missingId;
      }

      id = R.id.cb_freq_4000;
      CheckBox cbFreq4000 = ViewBindings.findChildViewById(rootView, id);
      if (cbFreq4000 == null) {
        break missingId;
      }

      id = R.id.cb_freq_500;
      CheckBox cbFreq500 = ViewBindings.findChildViewById(rootView, id);
      if (cbFreq500 == null) {
        break missingId;
      }

      id = R.id.cb_freq_8000;
      CheckBox cbFreq8000 = ViewBindings.findChildViewById(rootView, id);
      if (cbFreq8000 == null) {
        break missingId;
      }

      id = R.id.pb_vol_level;
      ProgressBar pbVolLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbVolLevel == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_audiogram;
      TextView tvAudiogram = ViewBindings.findChildViewById(rootView, id);
      if (tvAudiogram == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_dbhl;
      CalculatorTextView tvDbhl = ViewBindings.findChildViewById(rootView, id);
      if (tvDbhl == null) {
        break missingId;
      }

      id = R.id.tv_dbspl;
      CalculatorTextView tvDbspl = ViewBindings.findChildViewById(rootView, id);
      if (tvDbspl == null) {
        break missingId;
      }

      id = R.id.tv_freq;
      CalculatorTextView tvFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvFreq == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_vol_1000;
      TextView tvVol1000 = ViewBindings.findChildViewById(rootView, id);
      if (tvVol1000 == null) {
        break missingId;
      }

      id = R.id.tv_vol_2000;
      TextView tvVol2000 = ViewBindings.findChildViewById(rootView, id);
      if (tvVol2000 == null) {
        break missingId;
      }

      id = R.id.tv_vol_250;
      TextView tvVol250 = ViewBindings.findChildViewById(rootView, id);
      if (tvVol250 == null) {
        break missingId;
      }

      id = R.id.tv_vol_4000;
      TextView tvVol4000 = ViewBindings.findChildViewById(rootView, id);
      if (tvVol4000 == null) {
        break missingId;
      }

      id = R.id.tv_vol_500;
      TextView tvVol500 = ViewBindings.findChildViewById(rootView, id);
      if (tvVol500 == null) {
        break missingId;
      }

      id = R.id.tv_vol_8000;
      TextView tvVol8000 = ViewBindings.findChildViewById(rootView, id);
      if (tvVol8000 == null) {
        break missingId;
      }

      id = R.id.view_knob;
      Knob viewKnob = ViewBindings.findChildViewById(rootView, id);
      if (viewKnob == null) {
        break missingId;
      }

      // This is reached only after all twenty-four lookups succeed. The cast throws a
      // ClassCastException if the view given to bind is not a LinearLayout.
      return new HearingActivityManualHearingTestBinding((LinearLayout) rootView, btnStartTrack,
          btnStopTrack, cbFreq1000, cbFreq2000, cbFreq250, cbFreq4000, cbFreq500, cbFreq8000,
          pbVolLevel, rlTitleContainer, tvAudiogram, tvClose, tvDbhl, tvDbspl, tvFreq, tvLeft,
          tvRight, tvVol1000, tvVol2000, tvVol250, tvVol4000, tvVol500, tvVol8000, viewKnob);
    }
    // getResourceName turns the int id kept in id into its full resource name, so the message
    // shows a name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
