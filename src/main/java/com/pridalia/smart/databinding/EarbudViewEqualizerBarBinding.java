/*
 * Binds the earbud_view_equalizer_bar layout: a VerticalSeekBar and two TextView children under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which resolves
 * sb_seekbar, tv_frequency and tv_value in that order. The binding is built only if all three
 * exist; otherwise a NullPointerException names the first absent ID. bind also accepts a root
 * inflated elsewhere from this layout, as long as it is a LinearLayout.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.VerticalSeekBar;

public final class EarbudViewEqualizerBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalSeekBar sbSeekbar;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvValue;

  private EarbudViewEqualizerBarBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalSeekBar sbSeekbar, @NonNull TextView tvFrequency,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.sbSeekbar = sbSeekbar;
    this.tvFrequency = tvFrequency;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarbudViewEqualizerBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarbudViewEqualizerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the value passed to bind. When attachToParent is
    // true, addView attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.earbud_view_equalizer_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarbudViewEqualizerBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.sb_seekbar;
      VerticalSeekBar sbSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new EarbudViewEqualizerBarBinding((LinearLayout) rootView, sbSeekbar, tvFrequency,
          tvValue);
    }
    // Reached only after a break, so id holds the unresolved ID. getResourceName turns it into a
    // readable name, for example the one for tv_value when the seek bar and frequency text were
    // found but the value text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
