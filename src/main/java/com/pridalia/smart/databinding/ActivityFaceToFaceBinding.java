/*
 * Binds the activity_face_to_face layout into typed fields: an exchange icon, a container, six
 * LinearLayout rows with six TextViews, a RecyclerView and an included title bar wrapped in its
 * own binding. The inflate overloads create the view tree and hand its root to bind. bind finds
 * each view by id in a fixed order. It either returns a fully populated binding or throws, naming
 * the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class ActivityFaceToFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llGlassRecord;

  @NonNull
  public final LinearLayout llGlassTranslate;

  @NonNull
  public final LinearLayout llLeftTranslate;

  @NonNull
  public final LinearLayout llPhoneRecord;

  @NonNull
  public final LinearLayout llPhoneTranslate;

  @NonNull
  public final LinearLayout llRightTranslate;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rv;

  /**
   * Holds the binding of the included title layout rather than its root view, so its inner views
   * are reached through this field's own members.
   */
  @NonNull
  public final LayoutTitleAiBinding title;

  @NonNull
  public final TextView tvGlassRecord;

  @NonNull
  public final TextView tvGlassTranslate;

  @NonNull
  public final TextView tvLeftTranslate;

  @NonNull
  public final TextView tvPhoneRecord;

  @NonNull
  public final TextView tvPhoneTranslate;

  @NonNull
  public final TextView tvRightTranslate;

  /**
   * Private so a binding can only come from inflate or bind, which pass a non-null view for every
   * parameter; rootView and main are given the same object.
   */
  private ActivityFaceToFaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExchange,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llGlassRecord,
      @NonNull LinearLayout llGlassTranslate, @NonNull LinearLayout llLeftTranslate,
      @NonNull LinearLayout llPhoneRecord, @NonNull LinearLayout llPhoneTranslate,
      @NonNull LinearLayout llRightTranslate, @NonNull LinearLayout main, @NonNull RecyclerView rv,
      @NonNull LayoutTitleAiBinding title, @NonNull TextView tvGlassRecord,
      @NonNull TextView tvGlassTranslate, @NonNull TextView tvLeftTranslate,
      @NonNull TextView tvPhoneRecord, @NonNull TextView tvPhoneTranslate,
      @NonNull TextView tvRightTranslate) {
    this.rootView = rootView;
    this.ivExchange = ivExchange;
    this.llContainer = llContainer;
    this.llGlassRecord = llGlassRecord;
    this.llGlassTranslate = llGlassTranslate;
    this.llLeftTranslate = llLeftTranslate;
    this.llPhoneRecord = llPhoneRecord;
    this.llPhoneTranslate = llPhoneTranslate;
    this.llRightTranslate = llRightTranslate;
    this.main = main;
    this.rv = rv;
    this.title = title;
    this.tvGlassRecord = tvGlassRecord;
    this.tvGlassTranslate = tvGlassTranslate;
    this.tvLeftTranslate = tvLeftTranslate;
    this.tvPhoneRecord = tvPhoneRecord;
    this.tvPhoneTranslate = tvPhoneTranslate;
    this.tvRightTranslate = tvRightTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceToFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceToFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, while a non-null parent still supplies
    // its layout params; attaching by hand afterwards keeps that root for bind, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_face_to_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceToFaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, and each
    // step stores its id before searching, so after a break id names exactly the missing view.
    // Lookups run in field order, so if both iv_exchange and rv were absent the message would
    // report iv_exchange.
    missingId: {
      id = R.id.iv_exchange;
      // The found view is cast to the declared type on assignment, so an id that exists on a view
      // of another class fails with ClassCastException instead of the missing-view error.
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_glass_record;
      LinearLayout llGlassRecord = ViewBindings.findChildViewById(rootView, id);
      if (llGlassRecord == null) {
        break missingId;
      }

      id = R.id.ll_glass_translate;
      LinearLayout llGlassTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llGlassTranslate == null) {
        break missingId;
      }

      id = R.id.ll_left_translate;
      LinearLayout llLeftTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llLeftTranslate == null) {
        break missingId;
      }

      id = R.id.ll_phone_record;
      LinearLayout llPhoneRecord = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneRecord == null) {
        break missingId;
      }

      id = R.id.ll_phone_translate;
      LinearLayout llPhoneTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneTranslate == null) {
        break missingId;
      }

      id = R.id.ll_right_translate;
      LinearLayout llRightTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llRightTranslate == null) {
        break missingId;
      }

      // No lookup here: the search walks only the root's descendants, never the root itself, so
      // the root view is cast directly and main ends up the same object as rootView.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included layout's root is handed to LayoutTitleAiBinding.bind, and the returned
      // binding, not the raw view, goes into the title field.
      LayoutTitleAiBinding binding_title = LayoutTitleAiBinding.bind(title);

      id = R.id.tv_glass_record;
      TextView tvGlassRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassRecord == null) {
        break missingId;
      }

      id = R.id.tv_glass_translate;
      TextView tvGlassTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassTranslate == null) {
        break missingId;
      }

      id = R.id.tv_left_translate;
      TextView tvLeftTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTranslate == null) {
        break missingId;
      }

      id = R.id.tv_phone_record;
      TextView tvPhoneRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneRecord == null) {
        break missingId;
      }

      id = R.id.tv_phone_translate;
      TextView tvPhoneTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTranslate == null) {
        break missingId;
      }

      id = R.id.tv_right_translate;
      TextView tvRightTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTranslate == null) {
        break missingId;
      }

      return new ActivityFaceToFaceBinding((LinearLayout) rootView, ivExchange, llContainer,
          llGlassRecord, llGlassTranslate, llLeftTranslate, llPhoneRecord, llPhoneTranslate,
          llRightTranslate, main, rv, binding_title, tvGlassRecord, tvGlassTranslate, tvLeftTranslate,
          tvPhoneRecord, tvPhoneTranslate, tvRightTranslate);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
