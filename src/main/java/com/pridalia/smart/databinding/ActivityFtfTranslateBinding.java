/*
 * Binds the activity_ftf_translate layout to final fields so callers reach its views without
 * repeated lookups. Both inflate overloads build the view tree from
 * R.layout.activity_ftf_translate and pass it to bind. bind resolves each required child by id,
 * wraps the included ftf_title view in its own LayoutTitleVttBinding, and hands everything to the
 * private constructor. Any absent id ends bind with a NullPointerException that names it, so an
 * instance exists only when every field holds a view. The root is a LinearLayout, exposed through
 * getRoot and again as main.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.pridalia.smart.ui.view.WaveLoadingView;

public final class ActivityFtfTranslateBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is the same object as main and is what
   * getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btTranslate;

  @NonNull
  public final ConstraintLayout clBottomSpeak;

  @NonNull
  public final ConstraintLayout clTopSpeak;

  @NonNull
  public final TextView etFtfBottom;

  @NonNull
  public final TextView etFtfTop;

  /**
   * Holds the nested binding for the included title view rather than the raw View, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final LayoutTitleVttBinding ftfTitle;

  @NonNull
  public final ImageView ivFtfVoiceBottom;

  @NonNull
  public final ImageView ivFtfVoiceTop;

  @NonNull
  public final LinearLayout llFtfSelectBottom;

  @NonNull
  public final LinearLayout llFtfSelectTop;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvFtfBottm;

  @NonNull
  public final RecyclerView rvFtfTop;

  @NonNull
  public final TextView tvFtfBottom;

  @NonNull
  public final TextView tvFtfBottomTip;

  @NonNull
  public final TextView tvFtfTop;

  @NonNull
  public final TextView tvFtfTopTip;

  @NonNull
  public final View viewFirstLine;

  @NonNull
  public final WaveLoadingView wlvLinear;

  /**
   * Private, so instances come only from bind, which supplies each argument after its null check
   * has passed.
   */
  private ActivityFtfTranslateBinding(@NonNull LinearLayout rootView, @NonNull Button btTranslate,
      @NonNull ConstraintLayout clBottomSpeak, @NonNull ConstraintLayout clTopSpeak,
      @NonNull TextView etFtfBottom, @NonNull TextView etFtfTop,
      @NonNull LayoutTitleVttBinding ftfTitle, @NonNull ImageView ivFtfVoiceBottom,
      @NonNull ImageView ivFtfVoiceTop, @NonNull LinearLayout llFtfSelectBottom,
      @NonNull LinearLayout llFtfSelectTop, @NonNull LinearLayout main,
      @NonNull RecyclerView rvFtfBottm, @NonNull RecyclerView rvFtfTop,
      @NonNull TextView tvFtfBottom, @NonNull TextView tvFtfBottomTip, @NonNull TextView tvFtfTop,
      @NonNull TextView tvFtfTopTip, @NonNull View viewFirstLine,
      @NonNull WaveLoadingView wlvLinear) {
    this.rootView = rootView;
    this.btTranslate = btTranslate;
    this.clBottomSpeak = clBottomSpeak;
    this.clTopSpeak = clTopSpeak;
    this.etFtfBottom = etFtfBottom;
    this.etFtfTop = etFtfTop;
    this.ftfTitle = ftfTitle;
    this.ivFtfVoiceBottom = ivFtfVoiceBottom;
    this.ivFtfVoiceTop = ivFtfVoiceTop;
    this.llFtfSelectBottom = llFtfSelectBottom;
    this.llFtfSelectTop = llFtfSelectTop;
    this.main = main;
    this.rvFtfBottm = rvFtfBottm;
    this.rvFtfTop = rvFtfTop;
    this.tvFtfBottom = tvFtfBottom;
    this.tvFtfBottomTip = tvFtfBottomTip;
    this.tvFtfTop = tvFtfTop;
    this.tvFtfTopTip = tvFtfTopTip;
    this.viewFirstLine = viewFirstLine;
    this.wlvLinear = wlvLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFtfTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFtfTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built from it; attachment is always
    // false here and done at most once by addView below.
    View root = inflater.inflate(R.layout.activity_ftf_translate, parent, false);
    // A true flag needs a non-null parent, because parent is dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is absent the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one that is absent; it
   * never returns null.
   */
  @NonNull
  public static ActivityFtfTranslateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found. If bt_translate and cl_bottom_speak resolve but cl_top_speak does not, the block
    // exits with id equal to R.id.cl_top_speak, and only that name reaches the message.
    missingId: {
      id = R.id.bt_translate;
      Button btTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btTranslate == null) {
        break missingId;
      }

      id = R.id.cl_bottom_speak;
      ConstraintLayout clBottomSpeak = ViewBindings.findChildViewById(rootView, id);
      if (clBottomSpeak == null) {
        break missingId;
      }

      id = R.id.cl_top_speak;
      ConstraintLayout clTopSpeak = ViewBindings.findChildViewById(rootView, id);
      if (clTopSpeak == null) {
        break missingId;
      }

      id = R.id.et_ftf_bottom;
      TextView etFtfBottom = ViewBindings.findChildViewById(rootView, id);
      if (etFtfBottom == null) {
        break missingId;
      }

      id = R.id.et_ftf_top;
      TextView etFtfTop = ViewBindings.findChildViewById(rootView, id);
      if (etFtfTop == null) {
        break missingId;
      }

      id = R.id.ftf_title;
      View ftfTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftfTitle == null) {
        break missingId;
      }
      // The included title is found as a plain View and then bound by LayoutTitleVttBinding.bind.
      // Any exception from its own checks propagates before the remaining lookups run.
      LayoutTitleVttBinding binding_ftfTitle = LayoutTitleVttBinding.bind(ftfTitle);

      id = R.id.iv_ftf_voice_bottom;
      ImageView ivFtfVoiceBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivFtfVoiceBottom == null) {
        break missingId;
      }

      id = R.id.iv_ftf_voice_top;
      ImageView ivFtfVoiceTop = ViewBindings.findChildViewById(rootView, id);
      if (ivFtfVoiceTop == null) {
        break missingId;
      }

      id = R.id.ll_ftf_select_bottom;
      LinearLayout llFtfSelectBottom = ViewBindings.findChildViewById(rootView, id);
      if (llFtfSelectBottom == null) {
        break missingId;
      }

      id = R.id.ll_ftf_select_top;
      LinearLayout llFtfSelectTop = ViewBindings.findChildViewById(rootView, id);
      if (llFtfSelectTop == null) {
        break missingId;
      }

      // No lookup or null check is made for main, because it is the root itself. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_ftf_bottm;
      RecyclerView rvFtfBottm = ViewBindings.findChildViewById(rootView, id);
      if (rvFtfBottm == null) {
        break missingId;
      }

      id = R.id.rv_ftf_top;
      RecyclerView rvFtfTop = ViewBindings.findChildViewById(rootView, id);
      if (rvFtfTop == null) {
        break missingId;
      }

      id = R.id.tv_ftf_bottom;
      TextView tvFtfBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvFtfBottom == null) {
        break missingId;
      }

      id = R.id.tv_ftf_bottom_tip;
      TextView tvFtfBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFtfBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_ftf_top;
      TextView tvFtfTop = ViewBindings.findChildViewById(rootView, id);
      if (tvFtfTop == null) {
        break missingId;
      }

      id = R.id.tv_ftf_top_tip;
      TextView tvFtfTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFtfTopTip == null) {
        break missingId;
      }

      id = R.id.view_first_line;
      View viewFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstLine == null) {
        break missingId;
      }

      id = R.id.wlv_linear;
      WaveLoadingView wlvLinear = ViewBindings.findChildViewById(rootView, id);
      if (wlvLinear == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, so rootView
      // and main refer to one view.
      return new ActivityFtfTranslateBinding((LinearLayout) rootView, btTranslate, clBottomSpeak,
          clTopSpeak, etFtfBottom, etFtfTop, binding_ftfTitle, ivFtfVoiceBottom, ivFtfVoiceTop,
          llFtfSelectBottom, llFtfSelectTop, main, rvFtfBottm, rvFtfTop, tvFtfBottom,
          tvFtfBottomTip, tvFtfTop, tvFtfTopTip, viewFirstLine, wlvLinear);
    }
    // Runs only after a break; getResourceName turns the numeric id left by the break into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
