/*
 * Binds the activity_voice_to_text layout, collecting two text views, speech start and stop
 * images, two LinearLayout sections, a RecyclerView and an included title into one object. inflate
 * creates the tree and passes its root to bind. bind checks eight ids in the order of its fields
 * and stops at the first one that is absent, throwing with that id's name. The title is stored as
 * a LayoutTitleVttBinding, obtained by passing the found view to that class's bind.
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

public final class ActivityVoiceToTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * content and tvContent are two separate TextViews, found under the ids content and tv_content.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivSpeech;

  @NonNull
  public final ImageView ivSpeechStop;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSpeech;

  @NonNull
  public final LinearLayout main;

  /**
   * Found like any other child; this class sets nothing on the RecyclerView.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * Unlike the other layouts here, the title is wrapped by LayoutTitleVttBinding rather than
   * LayoutTitleNoMenuBinding.
   */
  @NonNull
  public final LayoutTitleVttBinding title;

  @NonNull
  public final TextView tvContent;

  private ActivityVoiceToTextBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView ivSpeech, @NonNull ImageView ivSpeechStop, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSpeech, @NonNull LinearLayout main, @NonNull RecyclerView rv,
      @NonNull LayoutTitleVttBinding title, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.content = content;
    this.ivSpeech = ivSpeech;
    this.ivSpeechStop = ivSpeechStop;
    this.llEmpty = llEmpty;
    this.llSpeech = llSpeech;
    this.main = main;
    this.rv = rv;
    this.title = title;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs. Attaching is
    // done afterwards, and only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_voice_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: a missing id ends the search at once, so later views are never looked up.
   */
  @NonNull
  public static ActivityVoiceToTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_speech;
      ImageView ivSpeech = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeech == null) {
        break missingId;
      }

      id = R.id.iv_speech_stop;
      ImageView ivSpeechStop = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechStop == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_speech;
      LinearLayout llSpeech = ViewBindings.findChildViewById(rootView, id);
      if (llSpeech == null) {
        break missingId;
      }

      // main is the root cast to LinearLayout, the same object stored as rootView. It needs no
      // null check.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv;
      // Inferred as RecyclerView from the assignment. A view with this id of another class throws
      // ClassCastException here rather than taking the missing-id path.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs before tv_content is checked. Its result replaces the raw title view
      // in the stored field.
      LayoutTitleVttBinding binding_title = LayoutTitleVttBinding.bind(title);

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ActivityVoiceToTextBinding((LinearLayout) rootView, content, ivSpeech, ivSpeechStop,
          llEmpty, llSpeech, main, rv, binding_title, tvContent);
    }
    // Example: if ll_empty is absent, id was set to R.id.ll_empty just before its lookup returned
    // null, so the message names ll_empty and none of the views after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
