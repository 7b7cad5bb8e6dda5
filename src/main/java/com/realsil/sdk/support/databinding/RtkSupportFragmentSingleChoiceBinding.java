/*
 * Binds the single-choice fragment layout, whose LinearLayout root holds a RecyclerView list and a
 * title text view. bind checks the list first and then the title, so when both are absent the
 * error names the list.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.sdk.support.R;

public final class RtkSupportFragmentSingleChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final TextView tvTitle;

  public RtkSupportFragmentSingleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.listview = listview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtkSupportFragmentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtkSupportFragmentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout parameters from parent but is only added to it when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.rtk_support_fragment_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtkSupportFragmentSingleChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Exited early with id set to whichever of the two lookups returned null.
    missingId: {
      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a LinearLayout for the cast to
      // succeed.
      return new RtkSupportFragmentSingleChoiceBinding((LinearLayout) rootView, listview, tvTitle);
    }
    // getResourceName gives the package-qualified name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
