/*
 * Binds the view_adv_ver_seekbar layout: a LinearLayout root holding a VerticalSeekBar from this
 * library's view package, with a text view below and one above it. The inflate overloads create
 * the tree and call bind. bind resolves the three children by ID, then returns a holder with final
 * references or throws naming the first missing ID.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.sdk.support.R;
import com.realsil.sdk.support.view.VerticalSeekBar;

public final class ViewAdvVerSeekbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field's type is the library's own VerticalSeekBar. The view found under R.id.seekbar must
   * be of that class, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final VerticalSeekBar seekbar;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  public ViewAdvVerSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalSeekBar seekbar, @NonNull TextView tvBottom, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdvVerSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdvVerSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The explicit addView attaches the root when asked,
    // and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.view_adv_ver_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdvVerSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // The order is seekbar, tv_bottom, tv_top. id tracks the one being searched, so a layout
    // missing only tv_top passes two lookups and then reports tv_top.
    missingId: {
      id = R.id.seekbar;
      VerticalSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ViewAdvVerSeekbarBinding((LinearLayout) rootView, seekbar, tvBottom, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
