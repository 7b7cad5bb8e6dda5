/*
 * Holds typed references to the views of the layout R.layout.fragment_health, so callers can reach
 * them without repeated ID lookups. Callers usually enter through inflate, which builds the view
 * tree and hands its root to bind; bind can also be called directly on a tree that was inflated
 * elsewhere. bind looks up each required child by ID in a fixed order and throws at the first one
 * it cannot find. Otherwise it passes all of them to the private constructor, so every field of a
 * returned instance is non-null. The object stores view references only and keeps no other state.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.CircleImageView;

public final class FragmentHealthBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and exposed through getRoot; each public
   * field below refers to a view that bind found beneath it.
   */
  @NonNull
  private final androidx.core.widget.NestedScrollView rootView;

  @NonNull
  public final CircleImageView civRotateSmall;

  @NonNull
  public final ConstraintLayout clMusicWheel;

  @NonNull
  public final ImageView ivM1;

  @NonNull
  public final ImageView ivMp;

  @NonNull
  public final ImageView ivNextSong;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPreviousSong;

  @NonNull
  public final LinearLayout llSetNow;

  @NonNull
  public final RelativeLayout rlSetCal;

  @NonNull
  public final RelativeLayout rlSetDistance;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final SeekBar sbMusic;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAvgStepValue;

  @NonNull
  public final TextView tvCal;

  @NonNull
  public final TextView tvCalValue;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceValue;

  @NonNull
  public final TextView tvHr;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvMusicTime;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepValue;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against null; the constructor only stores the references and does no lookups of its
   * own.
   */
  private FragmentHealthBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
      @NonNull CircleImageView civRotateSmall, @NonNull ConstraintLayout clMusicWheel,
      @NonNull ImageView ivM1, @NonNull ImageView ivMp, @NonNull ImageView ivNextSong,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivPreviousSong,
      @NonNull LinearLayout llSetNow, @NonNull RelativeLayout rlSetCal,
      @NonNull RelativeLayout rlSetDistance, @NonNull RecyclerView rvMusic,
      @NonNull SeekBar sbMusic, @NonNull TextView title, @NonNull TextView tvAvgStepValue,
      @NonNull TextView tvCal, @NonNull TextView tvCalValue, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceValue, @NonNull TextView tvHr, @NonNull TextView tvMusicName,
      @NonNull TextView tvMusicTime, @NonNull TextView tvStep, @NonNull TextView tvStepValue) {
    this.rootView = rootView;
    this.civRotateSmall = civRotateSmall;
    this.clMusicWheel = clMusicWheel;
    this.ivM1 = ivM1;
    this.ivMp = ivMp;
    this.ivNextSong = ivNextSong;
    this.ivPlayPause = ivPlayPause;
    this.ivPreviousSong = ivPreviousSong;
    this.llSetNow = llSetNow;
    this.rlSetCal = rlSetCal;
    this.rlSetDistance = rlSetDistance;
    this.rvMusic = rvMusic;
    this.sbMusic = sbMusic;
    this.title = title;
    this.tvAvgStepValue = tvAvgStepValue;
    this.tvCal = tvCal;
    this.tvCalValue = tvCalValue;
    this.tvDistance = tvDistance;
    this.tvDistanceValue = tvDistanceValue;
    this.tvHr = tvHr;
    this.tvMusicName = tvMusicName;
    this.tvMusicTime = tvMusicTime;
    this.tvStep = tvStep;
    this.tvStepValue = tvStepValue;
  }

  /**
   * The override narrows ViewBinding's View return type to NestedScrollView, so callers can use
   * scroll-view methods without a cast.
   */
  @Override
  @NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout parameters on the XML root that depend on a parent are not
   * resolved, and the new tree is left detached for the caller to add.
   */
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater would return the
    // parent instead of the new root, and bind would then search the wrong view. The parent is
    // still passed so that the root's layout parameters are generated for that parent's type.
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    // Attaching by hand keeps the new root in hand. A true flag with a null parent fails here with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If an ID is missing, bind throws from here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Does not inflate anything, so it works on any tree that contains the required IDs.
   */
  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out past the return and leaves id holding the ID being searched,
    // so control falls through to the throw with that value. Lookups stop at the first miss, so
    // only one missing view is reported. For example, if tv_cal is absent, the fourteen lookups
    // before it succeed and the message names tv_cal even if later IDs are missing too.
    missingId: {
      id = R.id.civ_rotate_small;
      // findChildViewById searches the root's descendants, not the root itself, and is generic, so
      // its result is cast to the declared type on assignment. A view with this ID but an
      // unrelated class throws ClassCastException instead of taking the missing-ID path.
      CircleImageView civRotateSmall = ViewBindings.findChildViewById(rootView, id);
      if (civRotateSmall == null) {
        break missingId;
      }

      id = R.id.cl_music_wheel;
      ConstraintLayout clMusicWheel = ViewBindings.findChildViewById(rootView, id);
      if (clMusicWheel == null) {
        break missingId;
      }

      id = R.id.iv_m1;
      ImageView ivM1 = ViewBindings.findChildViewById(rootView, id);
      if (ivM1 == null) {
        break missingId;
      }

      id = R.id.iv_mp;
      ImageView ivMp = ViewBindings.findChildViewById(rootView, id);
      if (ivMp == null) {
        break missingId;
      }

      id = R.id.iv_next_song;
      ImageView ivNextSong = ViewBindings.findChildViewById(rootView, id);
      if (ivNextSong == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous_song;
      ImageView ivPreviousSong = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousSong == null) {
        break missingId;
      }

      id = R.id.ll_set_now;
      LinearLayout llSetNow = ViewBindings.findChildViewById(rootView, id);
      if (llSetNow == null) {
        break missingId;
      }

      id = R.id.rl_set_cal;
      RelativeLayout rlSetCal = ViewBindings.findChildViewById(rootView, id);
      if (rlSetCal == null) {
        break missingId;
      }

      id = R.id.rl_set_distance;
      RelativeLayout rlSetDistance = ViewBindings.findChildViewById(rootView, id);
      if (rlSetDistance == null) {
        break missingId;
      }

      id = R.id.rv_music;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      id = R.id.sb_music;
      SeekBar sbMusic = ViewBindings.findChildViewById(rootView, id);
      if (sbMusic == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_avg_step_value;
      TextView tvAvgStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgStepValue == null) {
        break missingId;
      }

      id = R.id.tv_cal;
      TextView tvCal = ViewBindings.findChildViewById(rootView, id);
      if (tvCal == null) {
        break missingId;
      }

      id = R.id.tv_cal_value;
      TextView tvCalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalValue == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextView tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_hr;
      TextView tvHr = ViewBindings.findChildViewById(rootView, id);
      if (tvHr == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_music_time;
      TextView tvMusicTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTime == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      TextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a top-level view that is not a
      // NestedScrollView throws ClassCastException rather than the missing-view error.
      return new FragmentHealthBinding((androidx.core.widget.NestedScrollView) rootView,
          civRotateSmall, clMusicWheel, ivM1, ivMp, ivNextSong, ivPlayPause, ivPreviousSong,
          llSetNow, rlSetCal, rlSetDistance, rvMusic, sbMusic, title, tvAvgStepValue, tvCal,
          tvCalValue, tvDistance, tvDistanceValue, tvHr, tvMusicName, tvMusicTime, tvStep,
          tvStepValue);
    }
    // Turns the numeric ID left by the labeled block into its full package:type/entry resource
    // name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; it enforces the rule that no @NonNull
    // field may be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
