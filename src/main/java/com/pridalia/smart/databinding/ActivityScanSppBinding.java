/*
 * Binds the scan screen layout to typed fields: inflate builds the view tree from
 * R.layout.activity_scan_spp and passes its root to bind. bind finds each required child below
 * that root, wraps the included title view in its own LayoutTitleNoMenuBinding, and builds the
 * holder only after every lookup succeeds. Callers show getRoot() and reach the two lists, the
 * rescan controls and the tip text through the public final fields.
 */
package com.pridalia.smart.databinding;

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

import com.pridalia.smart.R;

public final class ActivityScanSppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReScan;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvBond;

  @NonNull
  public final RecyclerView rvScan;

  @NonNull
  public final LayoutTitleNoMenuBinding title;

  @NonNull
  public final TextView tvReScan;

  @NonNull
  public final TextView tvScanTip;

  private ActivityScanSppBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llReScan,
      @NonNull LinearLayout main, @NonNull RecyclerView rvBond, @NonNull RecyclerView rvScan,
      @NonNull LayoutTitleNoMenuBinding title, @NonNull TextView tvReScan,
      @NonNull TextView tvScanTip) {
    this.rootView = rootView;
    this.llReScan = llReScan;
    this.main = main;
    this.rvBond = rvBond;
    this.rvScan = rvScan;
    this.title = title;
    this.tvReScan = tvReScan;
    this.tvScanTip = tvScanTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanSppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanSppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is attached afterwards by addView.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_spp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanSppBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field-name order and stop at the first absent view, so only that view is
      // named in the error.
      id = R.id.ll_re_scan;
      LinearLayout llReScan = ViewBindings.findChildViewById(rootView, id);
      if (llReScan == null) {
        break missingId;
      }

      // The root carries the main id itself, so it is cast instead of searched for; a root of
      // another type throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_bond;
      RecyclerView rvBond = ViewBindings.findChildViewById(rootView, id);
      if (rvBond == null) {
        break missingId;
      }

      id = R.id.rv_scan;
      RecyclerView rvScan = ViewBindings.findChildViewById(rootView, id);
      if (rvScan == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNoMenuBinding binding_title = LayoutTitleNoMenuBinding.bind(title);

      id = R.id.tv_re_scan;
      TextView tvReScan = ViewBindings.findChildViewById(rootView, id);
      if (tvReScan == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      return new ActivityScanSppBinding((LinearLayout) rootView, llReScan, main, rvBond, rvScan,
          binding_title, tvReScan, tvScanTip);
    }
    // getResourceName returns the package:type/entry form, so a missing rv_scan gives a message
    // ending in id/rv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
