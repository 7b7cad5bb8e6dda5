/*
 * Binds the pop_select_sport layout, a LinearLayout root holding two LinearLayouts kept as llCn
 * and llEn. bind finds both children or throws, and both inflate overloads go through it.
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

public final class PopSelectSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCn;

  @NonNull
  public final LinearLayout llEn;

  private PopSelectSportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCn,
      @NonNull LinearLayout llEn) {
    this.rootView = rootView;
    this.llCn = llCn;
    this.llEn = llEn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_select_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectSportBinding bind(@NonNull View rootView) {
    int id;
    // ll_cn is checked first, so when both are missing the message names ll_cn.
    missingId: {
      id = R.id.ll_cn;
      LinearLayout llCn = ViewBindings.findChildViewById(rootView, id);
      if (llCn == null) {
        break missingId;
      }

      id = R.id.ll_en;
      LinearLayout llEn = ViewBindings.findChildViewById(rootView, id);
      if (llEn == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; another type fails at this cast after both lookups
      // succeed.
      return new PopSelectSportBinding((LinearLayout) rootView, llCn, llEn);
    }
    // Only the first missing id is reported, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
