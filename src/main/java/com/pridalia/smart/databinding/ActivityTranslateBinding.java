/*
 * Holds typed references to the views of the activity_translate layout, so callers need no
 * repeated id lookups. The inflate overloads build the view tree from that layout and pass its
 * root to bind. bind can also be called alone on a tree that was inflated elsewhere. It looks up
 * sixteen child views by id in a fixed order and passes them, with the root, to the private
 * constructor. Every field is final and set once, so a binding always reflects the tree it was
 * built from.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ActivityTranslateBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. It is the same object as main, so both refer
   * to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the other child fields are found by id inside rootView. bind throws rather than
   * leave any of them null, which is what makes the NonNull marks hold.
   */
  @NonNull
  public final CheckBox btLeftTranslate;

  @NonNull
  public final CheckBox btRightTranslate;

  @NonNull
  public final Button btTranslate;

  @NonNull
  public final EditText etBot;

  @NonNull
  public final EditText etTop;

  @NonNull
  public final FrameLayout flBot;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivVoiceBottom;

  @NonNull
  public final ImageView ivVoiceTop;

  @NonNull
  public final LinearLayout llSelectBot;

  @NonNull
  public final LinearLayout llSelectTop;

  /**
   * Not a child lookup: bind stores the root here, cast to LinearLayout, so main and getRoot()
   * return the same view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvForm;

  @NonNull
  public final TextView tvTo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores references and checks nothing.
   */
  private ActivityTranslateBinding(@NonNull LinearLayout rootView, @NonNull CheckBox btLeftTranslate,
      @NonNull CheckBox btRightTranslate, @NonNull Button btTranslate, @NonNull EditText etBot,
      @NonNull EditText etTop, @NonNull FrameLayout flBot, @NonNull FrameLayout flTop,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivExchange,
      @NonNull ImageView ivVoiceBottom, @NonNull ImageView ivVoiceTop,
      @NonNull LinearLayout llSelectBot, @NonNull LinearLayout llSelectTop,
      @NonNull LinearLayout main, @NonNull TextView tvForm, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.btLeftTranslate = btLeftTranslate;
    this.btRightTranslate = btRightTranslate;
    this.btTranslate = btTranslate;
    this.etBot = etBot;
    this.etTop = etTop;
    this.flBot = flBot;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivExchange = ivExchange;
    this.ivVoiceBottom = ivVoiceBottom;
    this.ivVoiceTop = ivVoiceTop;
    this.llSelectBot = llSelectBot;
    this.llSelectTop = llSelectTop;
    this.main = main;
    this.tvForm = tvForm;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached. The caller decides where getRoot() goes.
   */
  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // false here. Attaching is done separately below, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_translate, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child in a fixed order and throws on the first one missing. The root must
   * be a LinearLayout, or the cast for main throws ClassCastException.
   */
  @NonNull
  public static ActivityTranslateBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // still holds the id that was not found. Example: if et_bot is absent, the first three lookups
    // succeed, id is R.id.et_bot at the break, and the error names et_bot.
    int id;
    missingId: {
      id = R.id.bt_left_translate;
      // findChildViewById returns null when no view under rootView has this id. If the view it
      // finds is not a CheckBox, the assignment throws ClassCastException instead of taking the
      // missing-id path.
      CheckBox btLeftTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btLeftTranslate == null) {
        break missingId;
      }

      id = R.id.bt_right_translate;
      CheckBox btRightTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btRightTranslate == null) {
        break missingId;
      }

      id = R.id.bt_translate;
      Button btTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btTranslate == null) {
        break missingId;
      }

      id = R.id.et_bot;
      EditText etBot = ViewBindings.findChildViewById(rootView, id);
      if (etBot == null) {
        break missingId;
      }

      id = R.id.et_top;
      EditText etTop = ViewBindings.findChildViewById(rootView, id);
      if (etTop == null) {
        break missingId;
      }

      id = R.id.fl_bot;
      FrameLayout flBot = ViewBindings.findChildViewById(rootView, id);
      if (flBot == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_voice_bottom;
      ImageView ivVoiceBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBottom == null) {
        break missingId;
      }

      id = R.id.iv_voice_top;
      ImageView ivVoiceTop = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceTop == null) {
        break missingId;
      }

      id = R.id.ll_select_bot;
      LinearLayout llSelectBot = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBot == null) {
        break missingId;
      }

      id = R.id.ll_select_top;
      LinearLayout llSelectTop = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTop == null) {
        break missingId;
      }

      // main needs no lookup and cannot be missing, so it has no null check. The cast runs only
      // after the fourteen lookups above have succeeded.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tv_form;
      TextView tvForm = ViewBindings.findChildViewById(rootView, id);
      if (tvForm == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // All sixteen child references are non-null at this point. rootView is cast again for the
      // first argument, giving the same object as main.
      return new ActivityTranslateBinding((LinearLayout) rootView, btLeftTranslate, btRightTranslate,
          btTranslate, etBot, etTop, flBot, flTop, ivBack, ivClear, ivExchange, ivVoiceBottom,
          ivVoiceTop, llSelectBot, llSelectTop, main, tvForm, tvTo);
    }
    // Turns the numeric id into a readable name, e.g. "com.pridalia.smart:id/tv_to", so the message
    // shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // There is no fallback for an absent view: a layout lacking any of these ids cannot be bound,
    // and the exception propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
