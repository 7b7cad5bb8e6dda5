/*
 * Binds the pop_task_ci_priority layout: a LinearLayout root with four LinearLayout children kept
 * as llCipHighLevel, llCipLowLevel, llCipMediumLevel and llCipNotSet. Every instance is built in
 * bind after all four are found, so the fields can be used directly; the inflate overloads only
 * produce the root and pass it on.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class PopTaskCiPriorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCipHighLevel;

  @NonNull
  public final LinearLayout llCipLowLevel;

  @NonNull
  public final LinearLayout llCipMediumLevel;

  @NonNull
  public final LinearLayout llCipNotSet;

  private PopTaskCiPriorityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCipHighLevel, @NonNull LinearLayout llCipLowLevel,
      @NonNull LinearLayout llCipMediumLevel, @NonNull LinearLayout llCipNotSet) {
    this.rootView = rootView;
    this.llCipHighLevel = llCipHighLevel;
    this.llCipLowLevel = llCipLowLevel;
    this.llCipMediumLevel = llCipMediumLevel;
    this.llCipNotSet = llCipNotSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTaskCiPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTaskCiPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params; attaching is left to the flag so it
    // happens through addView alone.
    View root = inflater.inflate(R.layout.pop_task_ci_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTaskCiPriorityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ll_cip_high_level, ll_cip_low_level, ll_cip_medium_level, ll_cip_not_set; the
    // first absent one ends the search with its id kept in id.
    missingId: {
      id = R.id.ll_cip_high_level;
      LinearLayout llCipHighLevel = ViewBindings.findChildViewById(rootView, id);
      if (llCipHighLevel == null) {
        break missingId;
      }

      id = R.id.ll_cip_low_level;
      LinearLayout llCipLowLevel = ViewBindings.findChildViewById(rootView, id);
      if (llCipLowLevel == null) {
        break missingId;
      }

      id = R.id.ll_cip_medium_level;
      LinearLayout llCipMediumLevel = ViewBindings.findChildViewById(rootView, id);
      if (llCipMediumLevel == null) {
        break missingId;
      }

      id = R.id.ll_cip_not_set;
      LinearLayout llCipNotSet = ViewBindings.findChildViewById(rootView, id);
      if (llCipNotSet == null) {
        break missingId;
      }

      // A child of the wrong type fails at its own lookup, while a wrong root type fails at this
      // cast.
      return new PopTaskCiPriorityBinding((LinearLayout) rootView, llCipHighLevel, llCipLowLevel,
          llCipMediumLevel, llCipNotSet);
    }
    // The message holds the resource name of the one id that broke out, not a list of all missing
    // views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
