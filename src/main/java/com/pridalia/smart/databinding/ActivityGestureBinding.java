/*
 * Binds the activity_gesture layout, whose root is a LinearLayout, to final fields. These hold
 * four ConstraintLayout views, four image views, four text views and an included title. inflate
 * builds the tree from R.layout.activity_gesture and passes it to bind. bind finds each required
 * view by id among the root's descendants, binds the title through LayoutTitleNoMenuBinding, and
 * calls the private constructor. The first id that cannot be found stops bind with a
 * NullPointerException carrying that id's resource name, so no partly filled instance is ever
 * built.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ActivityGestureBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is the same object as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctlDoubleLeft;

  @NonNull
  public final ConstraintLayout ctlDoubleRight;

  @NonNull
  public final ConstraintLayout ctlLeft;

  @NonNull
  public final ConstraintLayout ctlRight;

  @NonNull
  public final ImageView ivDoubleLeftMore;

  @NonNull
  public final ImageView ivDoubleRightMore;

  @NonNull
  public final ImageView ivLeftMore;

  @NonNull
  public final ImageView ivRightMore;

  @NonNull
  public final LinearLayout main;

  /**
   * Nested binding for the included title view rather than the raw View.
   */
  @NonNull
  public final LayoutTitleNoMenuBinding title;

  @NonNull
  public final TextView tvDoubleLeft;

  @NonNull
  public final TextView tvDoubleRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so only bind creates instances, after each argument has passed its null check.
   */
  private ActivityGestureBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctlDoubleLeft, @NonNull ConstraintLayout ctlDoubleRight,
      @NonNull ConstraintLayout ctlLeft, @NonNull ConstraintLayout ctlRight,
      @NonNull ImageView ivDoubleLeftMore, @NonNull ImageView ivDoubleRightMore,
      @NonNull ImageView ivLeftMore, @NonNull ImageView ivRightMore, @NonNull LinearLayout main,
      @NonNull LayoutTitleNoMenuBinding title, @NonNull TextView tvDoubleLeft,
      @NonNull TextView tvDoubleRight, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ctlDoubleLeft = ctlDoubleLeft;
    this.ctlDoubleRight = ctlDoubleRight;
    this.ctlLeft = ctlLeft;
    this.ctlRight = ctlRight;
    this.ivDoubleLeftMore = ivDoubleLeftMore;
    this.ivDoubleRightMore = ivDoubleRightMore;
    this.ivLeftMore = ivLeftMore;
    this.ivRightMore = ivRightMore;
    this.main = main;
    this.title = title;
    this.tvDoubleLeft = tvDoubleLeft;
    this.tvDoubleRight = tvDoubleRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent-derived layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params here; attachment is deferred to addView below, so
    // the root is added at most once.
    View root = inflater.inflate(R.layout.activity_gesture, parent, false);
    // A true flag with a null parent fails when parent.addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the absent view. If
    // every view from ctl_double_left through iv_right_more resolves but title does not, id is
    // R.id.title when the block exits.
    missingId: {
      id = R.id.ctl_double_left;
      ConstraintLayout ctlDoubleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ctlDoubleLeft == null) {
        break missingId;
      }

      id = R.id.ctl_double_right;
      ConstraintLayout ctlDoubleRight = ViewBindings.findChildViewById(rootView, id);
      if (ctlDoubleRight == null) {
        break missingId;
      }

      id = R.id.ctl_left;
      ConstraintLayout ctlLeft = ViewBindings.findChildViewById(rootView, id);
      if (ctlLeft == null) {
        break missingId;
      }

      id = R.id.ctl_right;
      ConstraintLayout ctlRight = ViewBindings.findChildViewById(rootView, id);
      if (ctlRight == null) {
        break missingId;
      }

      id = R.id.iv_double_left_more;
      ImageView ivDoubleLeftMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleLeftMore == null) {
        break missingId;
      }

      id = R.id.iv_double_right_more;
      ImageView ivDoubleRightMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleRightMore == null) {
        break missingId;
      }

      id = R.id.iv_left_more;
      ImageView ivLeftMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMore == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      // The root itself, cast without a null check. A root of another type throws
      // ClassCastException here, before title and the text views are looked up.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, ahead of the four text-view
      // lookups.
      LayoutTitleNoMenuBinding binding_title = LayoutTitleNoMenuBinding.bind(title);

      id = R.id.tv_double_left;
      TextView tvDoubleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleLeft == null) {
        break missingId;
      }

      id = R.id.tv_double_right;
      TextView tvDoubleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleRight == null) {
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

      // Reached only when all lookups succeed; main and the first argument are the same view.
      return new ActivityGestureBinding((LinearLayout) rootView, ctlDoubleLeft, ctlDoubleRight,
          ctlLeft, ctlRight, ivDoubleLeftMore, ivDoubleRightMore, ivLeftMore, ivRightMore, main,
          binding_title, tvDoubleLeft, tvDoubleRight, tvLeft, tvRight);
    }
    // Converts the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
