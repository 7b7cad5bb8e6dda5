/*
 * Wraps the rtksdk_toolbar layout, whose root is itself a MaterialToolbar. inflate creates it, and
 * bind casts it, then stores it twice, as the root and as the toolbar, so no child search takes
 * place.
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

public final class RtksdkToolbarBinding implements ViewBinding {
  @NonNull
  public final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbarActionbar;

  public RtksdkToolbarBinding(@NonNull MaterialToolbar rootView,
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
  public static RtksdkToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtksdkToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is attached by the following
    // addView, and only when a non-null parent is given.
    View root = inflater.inflate(R.layout.rtksdk_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtksdkToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to one object. Any root type other than MaterialToolbar fails this cast
    // with ClassCastException.
    MaterialToolbar toolbarActionbar = (MaterialToolbar) rootView;

    return new RtksdkToolbarBinding((MaterialToolbar) rootView, toolbarActionbar);
  }
}
