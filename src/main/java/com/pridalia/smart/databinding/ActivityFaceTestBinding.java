/*
 * Binds the views of the activity_face_test layout, a LinearLayout root holding a face Button and
 * a SurfaceView, into one object so callers reach them as typed fields. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required child and either
 * builds the binding or throws.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ActivityFaceTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button face;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ActivityFaceTestBinding(@NonNull LinearLayout rootView, @NonNull Button face,
      @NonNull LinearLayout main, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.face = face;
    this.main = main;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params but
    // returns the layout root itself, and attaching by hand afterwards keeps that root for bind;
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_face_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.face;
      Button face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      LinearLayout main = (LinearLayout) rootView;

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new ActivityFaceTestBinding((LinearLayout) rootView, face, main, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
