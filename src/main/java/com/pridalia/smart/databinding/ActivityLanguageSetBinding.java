/*
 * Binds the activity_language_set layout: nine CircleView and nine LinearLayout children, each
 * pair sharing a suffix such as cn or ru, plus the root and an included title layout. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up the children by id in
 * order and breaks to a NullPointerException naming the first missing id. The title view is not
 * stored directly: it is wrapped in its own LayoutTitleNoMenuBinding, so its inner views come
 * through that nested binding rather than as fields here. The root is stored twice, as rootView
 * and as main.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.CircleView;

public final class ActivityLanguageSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The CircleView and LinearLayout fields come in matching pairs keyed by the same suffix, cvCn
   * with llCn and so on; bind fills all eighteen from the ids they mirror in snake case.
   */
  @NonNull
  public final CircleView cvCn;

  @NonNull
  public final CircleView cvDe;

  @NonNull
  public final CircleView cvEn;

  @NonNull
  public final CircleView cvEs;

  @NonNull
  public final CircleView cvIt;

  @NonNull
  public final CircleView cvJa;

  @NonNull
  public final CircleView cvKo;

  @NonNull
  public final CircleView cvNl;

  @NonNull
  public final CircleView cvRu;

  @NonNull
  public final LinearLayout llCn;

  @NonNull
  public final LinearLayout llDe;

  @NonNull
  public final LinearLayout llEn;

  @NonNull
  public final LinearLayout llEs;

  @NonNull
  public final LinearLayout llIt;

  @NonNull
  public final LinearLayout llJa;

  @NonNull
  public final LinearLayout llKo;

  @NonNull
  public final LinearLayout llNl;

  @NonNull
  public final LinearLayout llRu;

  /**
   * main is the root itself, not a child: bind casts rootView to LinearLayout and stores that same
   * object here and in rootView.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Nested binding built from the view with id title; the title's own views are reached through it
   * rather than through fields of this class.
   */
  @NonNull
  public final LayoutTitleNoMenuBinding title;

  private ActivityLanguageSetBinding(@NonNull LinearLayout rootView, @NonNull CircleView cvCn,
      @NonNull CircleView cvDe, @NonNull CircleView cvEn, @NonNull CircleView cvEs,
      @NonNull CircleView cvIt, @NonNull CircleView cvJa, @NonNull CircleView cvKo,
      @NonNull CircleView cvNl, @NonNull CircleView cvRu, @NonNull LinearLayout llCn,
      @NonNull LinearLayout llDe, @NonNull LinearLayout llEn, @NonNull LinearLayout llEs,
      @NonNull LinearLayout llIt, @NonNull LinearLayout llJa, @NonNull LinearLayout llKo,
      @NonNull LinearLayout llNl, @NonNull LinearLayout llRu, @NonNull LinearLayout main,
      @NonNull LayoutTitleNoMenuBinding title) {
    this.rootView = rootView;
    this.cvCn = cvCn;
    this.cvDe = cvDe;
    this.cvEn = cvEn;
    this.cvEs = cvEs;
    this.cvIt = cvIt;
    this.cvJa = cvJa;
    this.cvKo = cvKo;
    this.cvNl = cvNl;
    this.cvRu = cvRu;
    this.llCn = llCn;
    this.llDe = llDe;
    this.llEn = llEn;
    this.llEs = llEs;
    this.llIt = llIt;
    this.llJa = llJa;
    this.llKo = llKo;
    this.llNl = llNl;
    this.llRu = llRu;
    this.main = main;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; the addView below attaches only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_language_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failure anywhere before the title, e.g. a missing ll_ko, skips the title lookup and its
    // nested binding entirely and reports ll_ko.
    missingId: {
      id = R.id.cv_cn;
      CircleView cvCn = ViewBindings.findChildViewById(rootView, id);
      if (cvCn == null) {
        break missingId;
      }

      id = R.id.cv_de;
      CircleView cvDe = ViewBindings.findChildViewById(rootView, id);
      if (cvDe == null) {
        break missingId;
      }

      id = R.id.cv_en;
      CircleView cvEn = ViewBindings.findChildViewById(rootView, id);
      if (cvEn == null) {
        break missingId;
      }

      id = R.id.cv_es;
      CircleView cvEs = ViewBindings.findChildViewById(rootView, id);
      if (cvEs == null) {
        break missingId;
      }

      id = R.id.cv_it;
      CircleView cvIt = ViewBindings.findChildViewById(rootView, id);
      if (cvIt == null) {
        break missingId;
      }

      id = R.id.cv_ja;
      CircleView cvJa = ViewBindings.findChildViewById(rootView, id);
      if (cvJa == null) {
        break missingId;
      }

      id = R.id.cv_ko;
      CircleView cvKo = ViewBindings.findChildViewById(rootView, id);
      if (cvKo == null) {
        break missingId;
      }

      id = R.id.cv_nl;
      CircleView cvNl = ViewBindings.findChildViewById(rootView, id);
      if (cvNl == null) {
        break missingId;
      }

      id = R.id.cv_ru;
      CircleView cvRu = ViewBindings.findChildViewById(rootView, id);
      if (cvRu == null) {
        break missingId;
      }

      id = R.id.ll_cn;
      LinearLayout llCn = ViewBindings.findChildViewById(rootView, id);
      if (llCn == null) {
        break missingId;
      }

      id = R.id.ll_de;
      LinearLayout llDe = ViewBindings.findChildViewById(rootView, id);
      if (llDe == null) {
        break missingId;
      }

      id = R.id.ll_en;
      LinearLayout llEn = ViewBindings.findChildViewById(rootView, id);
      if (llEn == null) {
        break missingId;
      }

      id = R.id.ll_es;
      LinearLayout llEs = ViewBindings.findChildViewById(rootView, id);
      if (llEs == null) {
        break missingId;
      }

      id = R.id.ll_it;
      LinearLayout llIt = ViewBindings.findChildViewById(rootView, id);
      if (llIt == null) {
        break missingId;
      }

      id = R.id.ll_ja;
      LinearLayout llJa = ViewBindings.findChildViewById(rootView, id);
      if (llJa == null) {
        break missingId;
      }

      id = R.id.ll_ko;
      LinearLayout llKo = ViewBindings.findChildViewById(rootView, id);
      if (llKo == null) {
        break missingId;
      }

      id = R.id.ll_nl;
      LinearLayout llNl = ViewBindings.findChildViewById(rootView, id);
      if (llNl == null) {
        break missingId;
      }

      id = R.id.ll_ru;
      LinearLayout llRu = ViewBindings.findChildViewById(rootView, id);
      if (llRu == null) {
        break missingId;
      }

      // No search is involved, so this step can't take the missing-id path, but a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Only the presence of the title view is checked in this method; any check on the title's
      // inner views happens inside LayoutTitleNoMenuBinding.bind, not through the break below.
      LayoutTitleNoMenuBinding binding_title = LayoutTitleNoMenuBinding.bind(title);

      return new ActivityLanguageSetBinding((LinearLayout) rootView, cvCn, cvDe, cvEn, cvEs, cvIt,
          cvJa, cvKo, cvNl, cvRu, llCn, llDe, llEn, llEs, llIt, llJa, llKo, llNl, llRu, main,
          binding_title);
    }
    // id holds the last value assigned before the break, which is the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
