/*
 * Turns the activity_creat_items layout into one object with a typed reference to each of its
 * required child views. The inflate methods build the view tree from the layout resource and pass
 * its root to bind. bind looks up each child by id in a fixed order and hands them all to the
 * private constructor. Instances are never partial: if any required view is absent, bind throws an
 * exception that names that view's id instead of returning a binding. The included title area is
 * exposed as its own LayoutTitleBinding rather than as a plain view.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ActivityCreatItemsBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field, and it is typed as the ConstraintLayout that bind requires
   * the root to be.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a View, so reach the views inside the included title layout
   * through this object's own fields.
   */
  @NonNull
  public final LayoutTitleBinding ciTitle;

  @NonNull
  public final ConstraintLayout clSetTitleRemarks;

  @NonNull
  public final EditText etCiRemarks;

  @NonNull
  public final EditText etCiTitle;

  @NonNull
  public final ImageView ivCi1;

  @NonNull
  public final ImageView ivCi2;

  @NonNull
  public final ImageView ivCiSetLevel;

  @NonNull
  public final LinearLayout llCiSetData;

  @NonNull
  public final LinearLayout llCiSetPriority;

  @NonNull
  public final LinearLayout llCiSetTime;

  @NonNull
  public final TextView tvCi1;

  @NonNull
  public final TextView tvCi2;

  @NonNull
  public final TextView tvCiSave;

  @NonNull
  public final TextView tvSetData;

  @NonNull
  public final TextView tvSetTime;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has succeeded; each field is therefore non-null for the object's lifetime.
   */
  private ActivityCreatItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBinding ciTitle, @NonNull ConstraintLayout clSetTitleRemarks,
      @NonNull EditText etCiRemarks, @NonNull EditText etCiTitle, @NonNull ImageView ivCi1,
      @NonNull ImageView ivCi2, @NonNull ImageView ivCiSetLevel, @NonNull LinearLayout llCiSetData,
      @NonNull LinearLayout llCiSetPriority, @NonNull LinearLayout llCiSetTime,
      @NonNull TextView tvCi1, @NonNull TextView tvCi2, @NonNull TextView tvCiSave,
      @NonNull TextView tvSetData, @NonNull TextView tvSetTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ciTitle = ciTitle;
    this.clSetTitleRemarks = clSetTitleRemarks;
    this.etCiRemarks = etCiRemarks;
    this.etCiTitle = etCiTitle;
    this.ivCi1 = ivCi1;
    this.ivCi2 = ivCi2;
    this.ivCiSetLevel = ivCiSetLevel;
    this.llCiSetData = llCiSetData;
    this.llCiSetPriority = llCiSetPriority;
    this.llCiSetTime = llCiSetTime;
    this.tvCi1 = tvCi1;
    this.tvCi2 = tvCi2;
    this.tvCiSave = tvCiSave;
    this.tvSetData = tvSetData;
    this.tvSetTime = tvSetTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToParent is always false here, so the root's layout
    // parameters are built from the parent without adding it yet; attaching is decided explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_creat_items, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // holding the first view that was not found. For example, if et_ci_remarks is absent, id is
    // R.id.et_ci_remarks and the remaining lookups are never tried.
    missingId: {
      id = R.id.ci_title;
      View ciTitle = ViewBindings.findChildViewById(rootView, id);
      if (ciTitle == null) {
        break missingId;
      }
      // Binds the included title layout recursively, so a missing view inside it fails in
      // LayoutTitleBinding.bind, not here.
      LayoutTitleBinding binding_ciTitle = LayoutTitleBinding.bind(ciTitle);

      id = R.id.cl_set_title_remarks;
      ConstraintLayout clSetTitleRemarks = ViewBindings.findChildViewById(rootView, id);
      if (clSetTitleRemarks == null) {
        break missingId;
      }

      id = R.id.et_ci_remarks;
      EditText etCiRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etCiRemarks == null) {
        break missingId;
      }

      id = R.id.et_ci_title;
      EditText etCiTitle = ViewBindings.findChildViewById(rootView, id);
      if (etCiTitle == null) {
        break missingId;
      }

      id = R.id.iv_ci_1;
      ImageView ivCi1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCi1 == null) {
        break missingId;
      }

      id = R.id.iv_ci_2;
      ImageView ivCi2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCi2 == null) {
        break missingId;
      }

      id = R.id.iv_ci_set_level;
      ImageView ivCiSetLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCiSetLevel == null) {
        break missingId;
      }

      id = R.id.ll_ci_set_data;
      LinearLayout llCiSetData = ViewBindings.findChildViewById(rootView, id);
      if (llCiSetData == null) {
        break missingId;
      }

      id = R.id.ll_ci_set_priority;
      LinearLayout llCiSetPriority = ViewBindings.findChildViewById(rootView, id);
      if (llCiSetPriority == null) {
        break missingId;
      }

      id = R.id.ll_ci_set_time;
      LinearLayout llCiSetTime = ViewBindings.findChildViewById(rootView, id);
      if (llCiSetTime == null) {
        break missingId;
      }

      id = R.id.tv_ci_1;
      TextView tvCi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCi1 == null) {
        break missingId;
      }

      id = R.id.tv_ci_2;
      TextView tvCi2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCi2 == null) {
        break missingId;
      }

      id = R.id.tv_ci_save;
      TextView tvCiSave = ViewBindings.findChildViewById(rootView, id);
      if (tvCiSave == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout; any other root type fails
      // here with ClassCastException even when every child was found.
      return new ActivityCreatItemsBinding((ConstraintLayout) rootView, binding_ciTitle,
          clSetTitleRemarks, etCiRemarks, etCiTitle, ivCi1, ivCi2, ivCiSetLevel, llCiSetData,
          llCiSetPriority, llCiSetTime, tvCi1, tvCi2, tvCiSave, tvSetData, tvSetTime, viewLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than returning null, so callers of bind and inflate either get
    // a complete binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
