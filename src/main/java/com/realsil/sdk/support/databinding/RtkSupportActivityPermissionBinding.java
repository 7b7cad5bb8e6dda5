/*
 * Holds direct references to the views of the permission screen layout: a LinearLayout root, a
 * toolbar, five cards and five buttons. A caller either inflates the layout through inflate, which
 * hands the new root to bind, or passes an already inflated root straight to bind. bind looks up
 * each child by resource ID in a fixed order and stops at the first one that is absent, reporting
 * it by resource name in a NullPointerException. Every field is final and set once in the
 * constructor.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.realsil.sdk.support.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the root is typed as
 * LinearLayout, so callers need no cast.
 */
public final class RtkSupportActivityPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backgroundRunningCardView;

  @NonNull
  public final MaterialCardView batteryOptimizationCardView;

  @NonNull
  public final MaterialButton btnEnableStorage;

  @NonNull
  public final MaterialButton btnSetBackgroundRunning;

  @NonNull
  public final MaterialButton btnSetBatteryOptimize;

  @NonNull
  public final MaterialButton btnSetLocation;

  @NonNull
  public final MaterialButton btnSetNotification;

  @NonNull
  public final MaterialCardView locationCardView;

  @NonNull
  public final MaterialCardView notificationCardView;

  @NonNull
  public final MaterialCardView storageCardView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views as given without checking them; bind is the path that verifies none is
   * missing before calling this.
   */
  public RtkSupportActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backgroundRunningCardView,
      @NonNull MaterialCardView batteryOptimizationCardView,
      @NonNull MaterialButton btnEnableStorage,
      @NonNull MaterialButton btnSetBackgroundRunning,
      @NonNull MaterialButton btnSetBatteryOptimize, @NonNull MaterialButton btnSetLocation,
      @NonNull MaterialButton btnSetNotification, @NonNull MaterialCardView locationCardView,
      @NonNull MaterialCardView notificationCardView,
      @NonNull MaterialCardView storageCardView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.backgroundRunningCardView = backgroundRunningCardView;
    this.batteryOptimizationCardView = batteryOptimizationCardView;
    this.btnEnableStorage = btnEnableStorage;
    this.btnSetBackgroundRunning = btnSetBackgroundRunning;
    this.btnSetBatteryOptimize = btnSetBatteryOptimize;
    this.btnSetLocation = btnSetLocation;
    this.btnSetNotification = btnSetNotification;
    this.locationCardView = locationCardView;
    this.notificationCardView = notificationCardView;
    this.storageCardView = storageCardView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtkSupportActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkSupportActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build the root's layout parameters from parent
    // without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.rtk_support_activity_permission, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after any attaching, so if bind throws, the root may already be in parent.
    return bind(root);
  }

  @NonNull
  public static RtkSupportActivityPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each lookup writes its resource ID into id before searching, so breaking out leaves id
    // naming exactly the first view not found; reaching the return means all eleven were found.
    missingId: {
      // For example, if the layout lacks only btnSetLocation, the first five lookups succeed, id
      // is left at R.id.btnSetLocation, and the exception names that resource.
      id = R.id.backgroundRunningCardView;
      MaterialCardView backgroundRunningCardView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunningCardView == null) {
        break missingId;
      }

      id = R.id.batteryOptimizationCardView;
      MaterialCardView batteryOptimizationCardView = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationCardView == null) {
        break missingId;
      }

      id = R.id.btnEnableStorage;
      MaterialButton btnEnableStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableStorage == null) {
        break missingId;
      }

      id = R.id.btnSetBackgroundRunning;
      MaterialButton btnSetBackgroundRunning = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBackgroundRunning == null) {
        break missingId;
      }

      id = R.id.btnSetBatteryOptimize;
      MaterialButton btnSetBatteryOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBatteryOptimize == null) {
        break missingId;
      }

      id = R.id.btnSetLocation;
      MaterialButton btnSetLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSetLocation == null) {
        break missingId;
      }

      id = R.id.btnSetNotification;
      MaterialButton btnSetNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnSetNotification == null) {
        break missingId;
      }

      id = R.id.locationCardView;
      MaterialCardView locationCardView = ViewBindings.findChildViewById(rootView, id);
      if (locationCardView == null) {
        break missingId;
      }

      id = R.id.notificationCardView;
      MaterialCardView notificationCardView = ViewBindings.findChildViewById(rootView, id);
      if (notificationCardView == null) {
        break missingId;
      }

      id = R.id.storageCardView;
      MaterialCardView storageCardView = ViewBindings.findChildViewById(rootView, id);
      if (storageCardView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new RtkSupportActivityPermissionBinding((LinearLayout) rootView,
          backgroundRunningCardView, batteryOptimizationCardView, btnEnableStorage,
          btnSetBackgroundRunning, btnSetBatteryOptimize, btnSetLocation, btnSetNotification,
          locationCardView, notificationCardView, storageCardView, toolbar);
    }
    // Resolves the numeric ID to its resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
