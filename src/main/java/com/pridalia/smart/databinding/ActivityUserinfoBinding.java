/*
 * Binds the activity_userinfo layout: three LinearLayout rows, two TextViews and an included
 * title. inflate builds the tree and hands its root to bind. bind finds each child by id, wraps
 * the title in its own binding and stores everything with the root. The root must be a
 * LinearLayout, since rootView and main both hold it cast to that type.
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

public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ctlIcon;

  @NonNull
  public final LinearLayout ctlLogoff;

  @NonNull
  public final LinearLayout ctlNickname;

  @NonNull
  public final LinearLayout main;

  /**
   * A nested binding, not a raw view. bind finds the included view by id and passes it to
   * LayoutTitleNoMenuBinding.bind, then keeps the object that call returns.
   */
  @NonNull
  public final LayoutTitleNoMenuBinding title;

  @NonNull
  public final TextView tvLogoff;

  @NonNull
  public final TextView tvNickname;

  private ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ctlIcon,
      @NonNull LinearLayout ctlLogoff, @NonNull LinearLayout ctlNickname,
      @NonNull LinearLayout main, @NonNull LayoutTitleNoMenuBinding title,
      @NonNull TextView tvLogoff, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ctlIcon = ctlIcon;
    this.ctlLogoff = ctlLogoff;
    this.ctlNickname = ctlNickname;
    this.main = main;
    this.title = title;
    this.tvLogoff = tvLogoff;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent. Attaching after inflation keeps the
   * returned root the layout's own view, not the parent.
   */
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctl_icon;
      LinearLayout ctlIcon = ViewBindings.findChildViewById(rootView, id);
      if (ctlIcon == null) {
        break missingId;
      }

      id = R.id.ctl_logoff;
      LinearLayout ctlLogoff = ViewBindings.findChildViewById(rootView, id);
      if (ctlLogoff == null) {
        break missingId;
      }

      id = R.id.ctl_nickname;
      LinearLayout ctlNickname = ViewBindings.findChildViewById(rootView, id);
      if (ctlNickname == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so it has no null check. A root of another
      // type throws ClassCastException here, after the three rows were found.
      LinearLayout main = (LinearLayout) rootView;

      // Typed as plain View because only its id is checked here. Any failure inside the nested
      // bind call comes from LayoutTitleNoMenuBinding, not from the missing-id path, and happens
      // before tv_logoff and tv_nickname are looked up.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNoMenuBinding binding_title = LayoutTitleNoMenuBinding.bind(title);

      id = R.id.tv_logoff;
      TextView tvLogoff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoff == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ActivityUserinfoBinding((LinearLayout) rootView, ctlIcon, ctlLogoff, ctlNickname,
          main, binding_title, tvLogoff, tvNickname);
    }
    // Reached only through a break, so id is the first required id, in lookup order, whose view
    // was absent. Example: with both text views missing, only tv_logoff is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
