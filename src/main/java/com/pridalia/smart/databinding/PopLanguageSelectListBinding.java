/*
 * Binds the pop_language_select_list layout: a ConstraintLayout root over a LinearLayout, an
 * ImageView, two TextViews, two CheckBoxes and a RecyclerView. bind checks the seven children one
 * by one and either builds a holder with all of them or throws naming the first absent id. The
 * inflate overloads only create the tree, optionally add it to a parent, and defer to bind, so
 * every path shares the same checks.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class PopLanguageSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSelectTop;

  @NonNull
  public final ImageView popIvExchange;

  @NonNull
  public final TextView popTvCancel;

  @NonNull
  public final TextView popTvConfirm;

  /**
   * Typed as CheckBox, like popTvTranslateRight, so callers can read and set checked state on
   * both.
   */
  @NonNull
  public final CheckBox popTvTranslateLeft;

  @NonNull
  public final CheckBox popTvTranslateRight;

  /**
   * Stored as found; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvList;

  private PopLanguageSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSelectTop, @NonNull ImageView popIvExchange,
      @NonNull TextView popTvCancel, @NonNull TextView popTvConfirm,
      @NonNull CheckBox popTvTranslateLeft, @NonNull CheckBox popTvTranslateRight,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.llSelectTop = llSelectTop;
    this.popIvExchange = popIvExchange;
    this.popTvCancel = popTvCancel;
    this.popTvConfirm = popTvConfirm;
    this.popTvTranslateLeft = popTvTranslateLeft;
    this.popTvTranslateRight = popTvTranslateRight;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLanguageSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLanguageSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the explicit addView below is the only
    // attachment, and only when the flag is true.
    View root = inflater.inflate(R.layout.pop_language_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLanguageSelectListBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in field order; a null at any step breaks out with id on that step, e.g. a
    // missing pop_tv_translate_left is reported even if rv_list is missing too.
    missingId: {
      id = R.id.ll_select_top;
      LinearLayout llSelectTop = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTop == null) {
        break missingId;
      }

      id = R.id.pop_iv_exchange;
      ImageView popIvExchange = ViewBindings.findChildViewById(rootView, id);
      if (popIvExchange == null) {
        break missingId;
      }

      id = R.id.pop_tv_cancel;
      TextView popTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (popTvCancel == null) {
        break missingId;
      }

      id = R.id.pop_tv_confirm;
      TextView popTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (popTvConfirm == null) {
        break missingId;
      }

      id = R.id.pop_tv_translate_left;
      CheckBox popTvTranslateLeft = ViewBindings.findChildViewById(rootView, id);
      if (popTvTranslateLeft == null) {
        break missingId;
      }

      id = R.id.pop_tv_translate_right;
      CheckBox popTvTranslateRight = ViewBindings.findChildViewById(rootView, id);
      if (popTvTranslateRight == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast happens after every child is found, so a root of another type fails here with
      // ClassCastException.
      return new PopLanguageSelectListBinding((ConstraintLayout) rootView, llSelectTop, popIvExchange,
          popTvCancel, popTvConfirm, popTvTranslateLeft, popTvTranslateRight, rvList);
    }
    // Converts the numeric id to its resource name for the NullPointerException; the binding is
    // never returned partly filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
