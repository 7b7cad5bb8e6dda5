/*
 * Binds a layout whose root view is itself the MaterialToolbar, so there are no children to look
 * up. bind checks the root for null, casts it, and stores the same object in both fields.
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

public final class RtkSupportToolbarBinding implements ViewBinding {
  @NonNull
  public final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbarActionbar;

  public RtkSupportToolbarBinding(@NonNull MaterialToolbar rootView,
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
  public static RtkSupportToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkSupportToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.rtk_support_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtkSupportToolbarBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView; there is no
    // missing-child path in this binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The toolbar is the root itself, so toolbarActionbar and rootView are one instance; a root
    // that is not a MaterialToolbar throws ClassCastException.
    MaterialToolbar toolbarActionbar = (MaterialToolbar) rootView;

    return new RtkSupportToolbarBinding((MaterialToolbar) rootView, toolbarActionbar);
  }
}
