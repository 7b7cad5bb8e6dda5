/*
 * Binds the second test screen: inflate builds R.layout.activity_test2 and passes the root to
 * bind. bind looks up ten children (eight buttons, the output TextView and a media3 PlayerView),
 * takes the root itself as main, and builds the holder once all are found. Unlike the screens with
 * a title, it holds no nested binding.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ActivityTest2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the ids camel-cased, e.g. exo_pause gives exoPause, while ids already in camel
   * case such as googleV2End and playView pass through unchanged.
   */
  @NonNull
  public final Button exoPause;

  @NonNull
  public final Button exoPlay;

  @NonNull
  public final Button exoStop;

  @NonNull
  public final Button googleV2End;

  /**
   * Same object as the private rootView; both refer to the root LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView output;

  @NonNull
  public final Button play;

  /**
   * A media3 PlayerView; bind only locates it and attaches no player.
   */
  @NonNull
  public final PlayerView playView;

  @NonNull
  public final Button speak;

  @NonNull
  public final Button stop;

  @NonNull
  public final Button test1;

  /**
   * Arguments are positional and mostly Button, so swapping two of them still compiles but
   * misroutes the fields. Keep this order in step with the call at the end of bind.
   */
  private ActivityTest2Binding(@NonNull LinearLayout rootView, @NonNull Button exoPause,
      @NonNull Button exoPlay, @NonNull Button exoStop, @NonNull Button googleV2End,
      @NonNull LinearLayout main, @NonNull TextView output, @NonNull Button play,
      @NonNull PlayerView playView, @NonNull Button speak, @NonNull Button stop,
      @NonNull Button test1) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoStop = exoStop;
    this.googleV2End = googleV2End;
    this.main = main;
    this.output = output;
    this.play = play;
    this.playView = playView;
    this.speak = speak;
    this.stop = stop;
    this.test1 = test1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by addView only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_test2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups go in field-name order. With both play and speak missing, only play is reported
      // because the search stops at the first gap.
      id = R.id.exo_pause;
      Button exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      Button exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_stop;
      Button exoStop = ViewBindings.findChildViewById(rootView, id);
      if (exoStop == null) {
        break missingId;
      }

      id = R.id.googleV2End;
      Button googleV2End = ViewBindings.findChildViewById(rootView, id);
      if (googleV2End == null) {
        break missingId;
      }

      // The root holds the main id, so it is cast rather than searched for; a different root type
      // throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.output;
      TextView output = ViewBindings.findChildViewById(rootView, id);
      if (output == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playView;
      // The generic lookup casts to PlayerView on assignment, so a view with this id of another
      // class throws ClassCastException.
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.speak;
      Button speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.stop;
      Button stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.test1;
      Button test1 = ViewBindings.findChildViewById(rootView, id);
      if (test1 == null) {
        break missingId;
      }

      return new ActivityTest2Binding((LinearLayout) rootView, exoPause, exoPlay, exoStop,
          googleV2End, main, output, play, playView, speak, stop, test1);
    }
    // The name comes back as package:type/entry, so a missing test1 gives a message ending in
    // id/test1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
