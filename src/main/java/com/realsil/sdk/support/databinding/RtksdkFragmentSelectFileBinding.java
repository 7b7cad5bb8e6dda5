/*
 * Binds the rtksdk_fragment_select_file layout: a LinearLayout root holding a single ListView. The
 * inflate overloads build the tree and call bind, which finds the list and returns a holder with
 * final references. If the list is absent, bind throws naming its resource.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.sdk.support.R;

public final class RtksdkFragmentSelectFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView list;

  public RtksdkFragmentSelectFileBinding(@NonNull LinearLayout rootView, @NonNull ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtksdkFragmentSelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtksdkFragmentSelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rtksdk_fragment_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtksdkFragmentSelectFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list uses the platform's android.R.id.list rather than an ID from this library's R
      // class. A layout that gives the ListView any other ID fails the lookup.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new RtksdkFragmentSelectFileBinding((LinearLayout) rootView, list);
    }
    // For the platform ID, getResourceName returns a name in the android package, so the error
    // message points at the framework ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
