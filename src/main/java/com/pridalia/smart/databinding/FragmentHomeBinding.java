/*
 * Binds the layout R.layout.fragment_home, whose three parts are included sub-layouts rather than
 * plain widgets, and exposes each part as its own binding object. inflate builds the tree and
 * passes its root to bind. bind finds the root view of each include by ID and hands it to that
 * sub-layout's binding class. A missing include root stops construction with the same missing-view
 * error used by the other bindings.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentDeviceBinding layoutDevice;

  @NonNull
  public final FragmentNoneDeviceBinding layoutNone;

  @NonNull
  public final ToolbarHomeBinding viewToolbar;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentDeviceBinding layoutDevice, @NonNull FragmentNoneDeviceBinding layoutNone,
      @NonNull ToolbarHomeBinding viewToolbar) {
    this.rootView = rootView;
    this.layoutDevice = layoutDevice;
    this.layoutNone = layoutNone;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each include is found and bound before the next ID is searched, so an exception thrown by an
    // inner bind surfaces before later include IDs are checked.
    missingId: {
      id = R.id.layout_device;
      View layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }
      // The view found here is the include's root, and the nested bind searches beneath it for the
      // sub-layout's own IDs.
      FragmentDeviceBinding binding_layoutDevice = FragmentDeviceBinding.bind(layoutDevice);

      id = R.id.layout_none;
      View layoutNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutNone == null) {
        break missingId;
      }
      // FragmentNoneDeviceBinding.bind casts this view to LinearLayout and throws its own
      // missing-view error naming the inner ID; that exception propagates unchanged past this
      // labeled block.
      FragmentNoneDeviceBinding binding_layoutNone = FragmentNoneDeviceBinding.bind(layoutNone);

      id = R.id.view_toolbar;
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_viewToolbar = ToolbarHomeBinding.bind(viewToolbar);

      // The cast requires the top-level view of fragment_home to be a ConstraintLayout; any other
      // class throws ClassCastException here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_layoutDevice,
          binding_layoutNone, binding_viewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
