/*
 * Wraps the dialog_app_version layout, giving typed fields for one ImageView and two TextView
 * children and returning its LinearLayout root from getRoot. Creation goes inflate, then bind, and
 * bind can also take a view already inflated from this layout. bind looks up iv_close_update,
 * tv_start_update and tv_version_content in that order. It throws a NullPointerException with the
 * resource name of the first one absent, so a returned binding always has all three views.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class DialogAppVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseUpdate;

  @NonNull
  public final TextView tvStartUpdate;

  @NonNull
  public final TextView tvVersionContent;

  private DialogAppVersionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseUpdate, @NonNull TextView tvStartUpdate,
      @NonNull TextView tvVersionContent) {
    this.rootView = rootView;
    this.ivCloseUpdate = ivCloseUpdate;
    this.tvStartUpdate = tvStartUpdate;
    this.tvVersionContent = tvVersionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind must receive the layout root, not the parent, hence attachToRoot false. Attachment is
    // done separately when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_close_update;
      ImageView ivCloseUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseUpdate == null) {
        break missingId;
      }

      id = R.id.tv_start_update;
      TextView tvStartUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version_content;
      TextView tvVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is cast to LinearLayout, which
      // throws ClassCastException for a different root type.
      return new DialogAppVersionBinding((LinearLayout) rootView, ivCloseUpdate, tvStartUpdate,
          tvVersionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
