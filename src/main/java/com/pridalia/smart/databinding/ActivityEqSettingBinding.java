/*
 * Gives typed access to the activity_eq_setting layout, whose root is a NestedScrollView holding
 * ten VerticalRangeSeekBar controls, ten TextViews, a RecyclerView and an included title. inflate
 * builds the tree and calls bind. bind looks each child up by id and passes them to the private
 * constructor only when all are present; otherwise it throws, naming the first id that is missing.
 * The seek bars and text views are numbered 1 to 10 and are declared, looked up and passed in text
 * order: 1, 10, 2 and so on to 9.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.seekbar.VerticalRangeSeekBar;

public final class ActivityEqSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llBar;

  /**
   * main is not looked up: bind sets it to the root itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final RecyclerView rv;

  /**
   * sbN and tvN share the number N from their ids, sb_N and tv_N; this class pairs them only by
   * that name and has no code linking one to the other.
   */
  @NonNull
  public final VerticalRangeSeekBar sb1;

  @NonNull
  public final VerticalRangeSeekBar sb10;

  @NonNull
  public final VerticalRangeSeekBar sb2;

  @NonNull
  public final VerticalRangeSeekBar sb3;

  @NonNull
  public final VerticalRangeSeekBar sb4;

  @NonNull
  public final VerticalRangeSeekBar sb5;

  @NonNull
  public final VerticalRangeSeekBar sb6;

  @NonNull
  public final VerticalRangeSeekBar sb7;

  @NonNull
  public final VerticalRangeSeekBar sb8;

  @NonNull
  public final VerticalRangeSeekBar sb9;

  /**
   * This is a nested binding for the included title layout; its inner views are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutTitleNoMenuBinding title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  /**
   * The parameters follow the text order 1, 10, 2 … 9, not numeric order, and bind passes its
   * arguments in the same order. Because the seek bars and text views all share their types, a
   * reordering here would still compile but would silently swap views.
   */
  private ActivityEqSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llBar, @NonNull NestedScrollView main, @NonNull RecyclerView rv,
      @NonNull VerticalRangeSeekBar sb1, @NonNull VerticalRangeSeekBar sb10,
      @NonNull VerticalRangeSeekBar sb2, @NonNull VerticalRangeSeekBar sb3,
      @NonNull VerticalRangeSeekBar sb4, @NonNull VerticalRangeSeekBar sb5,
      @NonNull VerticalRangeSeekBar sb6, @NonNull VerticalRangeSeekBar sb7,
      @NonNull VerticalRangeSeekBar sb8, @NonNull VerticalRangeSeekBar sb9,
      @NonNull LayoutTitleNoMenuBinding title, @NonNull TextView tv1, @NonNull TextView tv10,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9) {
    this.rootView = rootView;
    this.llBar = llBar;
    this.main = main;
    this.rv = rv;
    this.sb1 = sb1;
    this.sb10 = sb10;
    this.sb2 = sb2;
    this.sb3 = sb3;
    this.sb4 = sb4;
    this.sb5 = sb5;
    this.sb6 = sb6;
    this.sb7 = sb7;
    this.sb8 = sb8;
    this.sb9 = sb9;
    this.title = title;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root is returned detached, with no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only shapes the root's layout parameters;
    // attaching is handled below.
    View root = inflater.inflate(R.layout.activity_eq_setting, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so leaving this block through a break
    // keeps the id of the first view that was not found.
    missingId: {
      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      // This cast needs no lookup, but it requires the inflated root to be a NestedScrollView, or
      // it throws ClassCastException.
      NestedScrollView main = (NestedScrollView) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sb_1;
      VerticalRangeSeekBar sb1 = ViewBindings.findChildViewById(rootView, id);
      if (sb1 == null) {
        break missingId;
      }

      // Because sb_10 is checked before sb_2, a layout missing both reports sb_10 in the
      // exception.
      id = R.id.sb_10;
      VerticalRangeSeekBar sb10 = ViewBindings.findChildViewById(rootView, id);
      if (sb10 == null) {
        break missingId;
      }

      id = R.id.sb_2;
      VerticalRangeSeekBar sb2 = ViewBindings.findChildViewById(rootView, id);
      if (sb2 == null) {
        break missingId;
      }

      id = R.id.sb_3;
      VerticalRangeSeekBar sb3 = ViewBindings.findChildViewById(rootView, id);
      if (sb3 == null) {
        break missingId;
      }

      id = R.id.sb_4;
      VerticalRangeSeekBar sb4 = ViewBindings.findChildViewById(rootView, id);
      if (sb4 == null) {
        break missingId;
      }

      id = R.id.sb_5;
      VerticalRangeSeekBar sb5 = ViewBindings.findChildViewById(rootView, id);
      if (sb5 == null) {
        break missingId;
      }

      id = R.id.sb_6;
      VerticalRangeSeekBar sb6 = ViewBindings.findChildViewById(rootView, id);
      if (sb6 == null) {
        break missingId;
      }

      id = R.id.sb_7;
      VerticalRangeSeekBar sb7 = ViewBindings.findChildViewById(rootView, id);
      if (sb7 == null) {
        break missingId;
      }

      id = R.id.sb_8;
      VerticalRangeSeekBar sb8 = ViewBindings.findChildViewById(rootView, id);
      if (sb8 == null) {
        break missingId;
      }

      id = R.id.sb_9;
      VerticalRangeSeekBar sb9 = ViewBindings.findChildViewById(rootView, id);
      if (sb9 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Binding the included title can itself throw if one of its inner views is missing, and the
      // lookups after it then never run.
      LayoutTitleNoMenuBinding binding_title = LayoutTitleNoMenuBinding.bind(title);

      // The text views are checked in the same 1, 10, 2 … 9 order as the seek bars, so the same
      // rule decides which missing id is reported.
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view. The root is passed twice, once as
      // rootView and once as main, in the constructor's text order.
      return new ActivityEqSettingBinding((NestedScrollView) rootView, llBar, main, rv, sb1, sb10,
          sb2, sb3, sb4, sb5, sb6, sb7, sb8, sb9, binding_title, tv1, tv10, tv2, tv3, tv4, tv5,
          tv6, tv7, tv8, tv9);
    }
    // Only the first missing view is named; views after it in the lookup order were never
    // searched, so others may be missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers of bind and inflate never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
