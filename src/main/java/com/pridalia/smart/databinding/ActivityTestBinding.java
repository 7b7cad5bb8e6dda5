/*
 * Binds the main test screen: inflate builds R.layout.activity_test and passes the root to bind.
 * bind looks up twenty-seven children, twenty-six buttons and the output TextView, then takes the
 * root itself as main. It constructs the holder only after every lookup succeeds. Any single
 * missing id aborts the whole bind with a NullPointerException naming that id. Adding or renaming
 * a view therefore touches the field, the constructor and the lookup sequence together.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Same object as the public main field; getRoot() returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button google;

  @NonNull
  public final Button googleEnd;

  @NonNull
  public final Button googleStart;

  @NonNull
  public final Button gotest2;

  @NonNull
  public final Button gptRealapi;

  @NonNull
  public final LinearLayout main;

  /**
   * The only child besides main that is not declared as a Button.
   */
  @NonNull
  public final TextView output;

  @NonNull
  public final Button permission;

  @NonNull
  public final Button play;

  @NonNull
  public final Button readVersion;

  @NonNull
  public final Button recordEnd;

  @NonNull
  public final Button recordStart;

  @NonNull
  public final Button sendFileAudio;

  @NonNull
  public final Button sendWebMsg;

  @NonNull
  public final Button statAudio;

  /**
   * Distinct from stopAudio: stop maps to the stop id and stopAudio to stop_audio.
   */
  @NonNull
  public final Button stop;

  @NonNull
  public final Button stopAudio;

  @NonNull
  public final Button test1;

  @NonNull
  public final Button test2;

  /**
   * From the test2_2 id: the underscore is dropped when camel-casing, so test2_2 becomes test22.
   * test2_3 and test2_4 follow as test23 and test24.
   */
  @NonNull
  public final Button test22;

  @NonNull
  public final Button test23;

  @NonNull
  public final Button test24;

  @NonNull
  public final Button test3;

  @NonNull
  public final Button test4;

  @NonNull
  public final Button test5;

  @NonNull
  public final Button test6;

  @NonNull
  public final Button test7;

  @NonNull
  public final Button writeVersion;

  /**
   * Takes twenty-nine positional arguments, all but three of them Button, so a swapped pair still
   * compiles. The order here must match the call at the end of bind.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button google,
      @NonNull Button googleEnd, @NonNull Button googleStart, @NonNull Button gotest2,
      @NonNull Button gptRealapi, @NonNull LinearLayout main, @NonNull TextView output,
      @NonNull Button permission, @NonNull Button play, @NonNull Button readVersion,
      @NonNull Button recordEnd, @NonNull Button recordStart, @NonNull Button sendFileAudio,
      @NonNull Button sendWebMsg, @NonNull Button statAudio, @NonNull Button stop,
      @NonNull Button stopAudio, @NonNull Button test1, @NonNull Button test2,
      @NonNull Button test22, @NonNull Button test23, @NonNull Button test24, @NonNull Button test3,
      @NonNull Button test4, @NonNull Button test5, @NonNull Button test6, @NonNull Button test7,
      @NonNull Button writeVersion) {
    this.rootView = rootView;
    this.google = google;
    this.googleEnd = googleEnd;
    this.googleStart = googleStart;
    this.gotest2 = gotest2;
    this.gptRealapi = gptRealapi;
    this.main = main;
    this.output = output;
    this.permission = permission;
    this.play = play;
    this.readVersion = readVersion;
    this.recordEnd = recordEnd;
    this.recordStart = recordStart;
    this.sendFileAudio = sendFileAudio;
    this.sendWebMsg = sendWebMsg;
    this.statAudio = statAudio;
    this.stop = stop;
    this.stopAudio = stopAudio;
    this.test1 = test1;
    this.test2 = test2;
    this.test22 = test22;
    this.test23 = test23;
    this.test24 = test24;
    this.test3 = test3;
    this.test4 = test4;
    this.test5 = test5;
    this.test6 = test6;
    this.test7 = test7;
    this.writeVersion = writeVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow field-name sort order, not layout order, and stop at the first gap. If
      // test2_2 and test3 are both missing, test2_2 is reported because test22 sorts before test3.
      id = R.id.google;
      Button google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.googleEnd;
      Button googleEnd = ViewBindings.findChildViewById(rootView, id);
      if (googleEnd == null) {
        break missingId;
      }

      id = R.id.googleStart;
      Button googleStart = ViewBindings.findChildViewById(rootView, id);
      if (googleStart == null) {
        break missingId;
      }

      id = R.id.gotest2;
      Button gotest2 = ViewBindings.findChildViewById(rootView, id);
      if (gotest2 == null) {
        break missingId;
      }

      // The gpt_realapi id becomes gptRealapi: each underscore is dropped and the next letter
      // upper-cased.
      id = R.id.gpt_realapi;
      Button gptRealapi = ViewBindings.findChildViewById(rootView, id);
      if (gptRealapi == null) {
        break missingId;
      }

      // The root carries the main id itself and is cast rather than searched for; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.output;
      // The only lookup typed as TextView. Because Button extends TextView, a Button with this id
      // would still pass the cast.
      TextView output = ViewBindings.findChildViewById(rootView, id);
      if (output == null) {
        break missingId;
      }

      id = R.id.permission;
      Button permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // Ids already in camel case, like readVersion, recordEnd and sendFileAudio, keep their names
      // unchanged as fields.
      id = R.id.readVersion;
      Button readVersion = ViewBindings.findChildViewById(rootView, id);
      if (readVersion == null) {
        break missingId;
      }

      id = R.id.recordEnd;
      Button recordEnd = ViewBindings.findChildViewById(rootView, id);
      if (recordEnd == null) {
        break missingId;
      }

      id = R.id.recordStart;
      Button recordStart = ViewBindings.findChildViewById(rootView, id);
      if (recordStart == null) {
        break missingId;
      }

      id = R.id.sendFileAudio;
      Button sendFileAudio = ViewBindings.findChildViewById(rootView, id);
      if (sendFileAudio == null) {
        break missingId;
      }

      id = R.id.send_web_msg;
      Button sendWebMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendWebMsg == null) {
        break missingId;
      }

      id = R.id.stat_audio;
      Button statAudio = ViewBindings.findChildViewById(rootView, id);
      if (statAudio == null) {
        break missingId;
      }

      // stop is looked up before stop_audio because stop sorts ahead of stopAudio.
      id = R.id.stop;
      Button stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.stop_audio;
      Button stopAudio = ViewBindings.findChildViewById(rootView, id);
      if (stopAudio == null) {
        break missingId;
      }

      id = R.id.test1;
      Button test1 = ViewBindings.findChildViewById(rootView, id);
      if (test1 == null) {
        break missingId;
      }

      id = R.id.test2;
      Button test2 = ViewBindings.findChildViewById(rootView, id);
      if (test2 == null) {
        break missingId;
      }

      // The id here is test2_2 while the variable is test22, so searching the layout for test22
      // finds nothing.
      id = R.id.test2_2;
      Button test22 = ViewBindings.findChildViewById(rootView, id);
      if (test22 == null) {
        break missingId;
      }

      id = R.id.test2_3;
      Button test23 = ViewBindings.findChildViewById(rootView, id);
      if (test23 == null) {
        break missingId;
      }

      id = R.id.test2_4;
      Button test24 = ViewBindings.findChildViewById(rootView, id);
      if (test24 == null) {
        break missingId;
      }

      id = R.id.test3;
      Button test3 = ViewBindings.findChildViewById(rootView, id);
      if (test3 == null) {
        break missingId;
      }

      id = R.id.test4;
      Button test4 = ViewBindings.findChildViewById(rootView, id);
      if (test4 == null) {
        break missingId;
      }

      id = R.id.test5;
      Button test5 = ViewBindings.findChildViewById(rootView, id);
      if (test5 == null) {
        break missingId;
      }

      id = R.id.test6;
      Button test6 = ViewBindings.findChildViewById(rootView, id);
      if (test6 == null) {
        break missingId;
      }

      id = R.id.test7;
      Button test7 = ViewBindings.findChildViewById(rootView, id);
      if (test7 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-seven children were
      // found.
      id = R.id.writeVersion;
      Button writeVersion = ViewBindings.findChildViewById(rootView, id);
      if (writeVersion == null) {
        break missingId;
      }

      // Argument order mirrors the constructor parameters one to one.
      return new ActivityTestBinding((LinearLayout) rootView, google, googleEnd, googleStart,
          gotest2, gptRealapi, main, output, permission, play, readVersion, recordEnd, recordStart,
          sendFileAudio, sendWebMsg, statAudio, stop, stopAudio, test1, test2, test22, test23,
          test24, test3, test4, test5, test6, test7, writeVersion);
    }
    // The resource name has the package:type/entry form, so a missing writeVersion gives a message
    // ending in id/writeVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
