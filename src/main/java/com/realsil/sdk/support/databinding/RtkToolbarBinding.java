/*
 * Wraps the rtk_toolbar layout, whose root view is itself a MaterialToolbar. No child lookup is
 * needed: inflate creates the view and bind casts it, then stores it as both the root and the
 * toolbar field.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.realsil.sdk.support.R;

public final class RtkToolbarBinding implements ViewBinding {
  @NonNull
  public final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbarActionbar;

  public RtkToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbarActionbar) {
    this.rootView = rootView;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static RtkToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rtk_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtkToolbarBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check fails fast with a named exception when
    // given null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and toolbarActionbar end up as the same object. A root of any other type fails here
    // with ClassCastException.
    MaterialToolbar toolbarActionbar = (MaterialToolbar) rootView;

    return new RtkToolbarBinding((MaterialToolbar) rootView, toolbarActionbar);
  }
}
