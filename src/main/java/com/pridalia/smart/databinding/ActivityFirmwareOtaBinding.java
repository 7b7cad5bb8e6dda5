/*
 * Binds the activity_firmware_ota layout, whose only child exposed here is an included title bar,
 * and offers it as a LayoutTitleNoMenuBinding next to the ConstraintLayout root.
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

public final class ActivityFirmwareOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleNoMenuBinding title;

  private ActivityFirmwareOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleNoMenuBinding title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.activity_firmware_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareOtaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only id the error path can report is title.
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, so callers reach its children through
      // title rather than searching again.
      LayoutTitleNoMenuBinding binding_title = LayoutTitleNoMenuBinding.bind(title);

      return new ActivityFirmwareOtaBinding((ConstraintLayout) rootView, binding_title);
    }
    // Runs only when title was absent and names it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
