/*
 * Binds the activity_feed_back layout into typed fields: a LinearLayout root with a commit button,
 * text and edit fields, a category ConstraintLayout, a contact row, an icon and an included title
 * bar. inflate creates the tree and calls bind, which resolves every view by id. bind returns the
 * binding only if all views are present and otherwise throws with the first missing id.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final TextView contact;

  @NonNull
  public final EditText content;

  @NonNull
  public final ConstraintLayout ctlCategory;

  @NonNull
  public final LinearLayout ctlContact;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView more;

  /**
   * Stores the included title layout as a LayoutTitleNoMenuBinding built in bind, not as a plain
   * View.
   */
  @NonNull
  public final LayoutTitleNoMenuBinding title;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final EditText tvContact;

  @NonNull
  public final TextView tvVersion;

  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull Button commit,
      @NonNull TextView contact, @NonNull EditText content, @NonNull ConstraintLayout ctlCategory,
      @NonNull LinearLayout ctlContact, @NonNull LinearLayout main, @NonNull ImageView more,
      @NonNull LayoutTitleNoMenuBinding title, @NonNull TextView tvCategory,
      @NonNull EditText tvContact, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.commit = commit;
    this.contact = contact;
    this.content = content;
    this.ctlCategory = ctlCategory;
    this.ctlContact = ctlContact;
    this.main = main;
    this.more = more;
    this.title = title;
    this.tvCategory = tvCategory;
    this.tvContact = tvContact;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflating with attachToRoot false keeps root as the returned layout root
    // while a non-null parent still shapes its layout params; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first, so a break leaves the id of the failing view; commit is
    // checked first and tv_version last, and the first gap in that order is the one reported.
    missingId: {
      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ctl_category;
      ConstraintLayout ctlCategory = ViewBindings.findChildViewById(rootView, id);
      if (ctlCategory == null) {
        break missingId;
      }

      id = R.id.ctl_contact;
      LinearLayout ctlContact = ViewBindings.findChildViewById(rootView, id);
      if (ctlContact == null) {
        break missingId;
      }

      // main is the root itself, taken by cast because the child search never matches the root;
      // the cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNoMenuBinding binding_title = LayoutTitleNoMenuBinding.bind(title);

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      // Declared EditText, so the tv_contact view must be an EditText or a subclass; a plain
      // TextView there would fail the implicit cast.
      EditText tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityFeedBackBinding((LinearLayout) rootView, commit, contact, content,
          ctlCategory, ctlContact, main, more, binding_title, tvCategory, tvContact, tvVersion);
    }
    // Only reachable through a break; the resource name makes the exception say which id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
