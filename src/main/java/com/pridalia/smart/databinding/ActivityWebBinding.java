/*
 * Binds the activity_web layout: a TextView, a ScrollView, a WebView and an included title, all
 * inside a LinearLayout root. inflate builds the tree from the layout and calls bind on its root.
 * bind finds the four children in a fixed order, wraps the title with
 * LayoutTitleNoMenuBinding.bind and throws naming the first absent id.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LayoutTitleNoMenuBinding title;

  /**
   * The WebView is only located; this class applies no settings to it and loads nothing.
   */
  @NonNull
  public final WebView wb;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout main, @NonNull ScrollView scrollView,
      @NonNull LayoutTitleNoMenuBinding title, @NonNull WebView wb) {
    this.rootView = rootView;
    this.content = content;
    this.main = main;
    this.scrollView = scrollView;
    this.title = title;
    this.wb = wb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params without returning the
    // parent. The attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root cast to LinearLayout and stored as main. It has no null check, only the cast,
      // which fails for any other root type.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Created before wb is checked, so a missing WebView still throws after the nested title
      // binding was built.
      LayoutTitleNoMenuBinding binding_title = LayoutTitleNoMenuBinding.bind(title);

      id = R.id.wb;
      WebView wb = ViewBindings.findChildViewById(rootView, id);
      if (wb == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, content, main, scrollView,
          binding_title, wb);
    }
    // id names the failing lookup. Example: with both scrollView and wb absent, the break happens
    // at scrollView, so only it is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
