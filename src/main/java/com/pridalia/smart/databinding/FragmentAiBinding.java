/*
 * Holds typed references to the views of the fragment_ai layout, whose root is a LinearLayout.
 * Either inflate overload inflates that layout and passes its root to bind. bind looks up each
 * child view by id in a fixed order and builds an instance only once every lookup has succeeded;
 * otherwise it throws, naming the first id it could not find. Callers then reach the views through
 * the public final fields and the root through getRoot, and the class keeps no other state.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class FragmentAiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icChat;

  @NonNull
  public final ImageView icFace;

  @NonNull
  public final ImageView icTr;

  @NonNull
  public final ImageView icTranslate;

  @NonNull
  public final ImageView icVoice;

  @NonNull
  public final RelativeLayout rlAiTranslate;

  @NonNull
  public final RelativeLayout rlChat;

  @NonNull
  public final RelativeLayout rlFaceToFace;

  @NonNull
  public final RelativeLayout rlTaskRemind;

  @NonNull
  public final RelativeLayout rlVoiceText;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvFace;

  @NonNull
  public final TextView tvTaskRemind;

  @NonNull
  public final TextView tvTextAi;

  @NonNull
  public final TextView tvTitleAi;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvVoice;

  private FragmentAiBinding(@NonNull LinearLayout rootView, @NonNull ImageView icChat,
      @NonNull ImageView icFace, @NonNull ImageView icTr, @NonNull ImageView icTranslate,
      @NonNull ImageView icVoice, @NonNull RelativeLayout rlAiTranslate,
      @NonNull RelativeLayout rlChat, @NonNull RelativeLayout rlFaceToFace,
      @NonNull RelativeLayout rlTaskRemind, @NonNull RelativeLayout rlVoiceText,
      @NonNull TextView tvChat, @NonNull TextView tvFace, @NonNull TextView tvTaskRemind,
      @NonNull TextView tvTextAi, @NonNull TextView tvTitleAi, @NonNull TextView tvTranslate,
      @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.icChat = icChat;
    this.icFace = icFace;
    this.icTr = icTr;
    this.icTranslate = icTranslate;
    this.icVoice = icVoice;
    this.rlAiTranslate = rlAiTranslate;
    this.rlChat = rlChat;
    this.rlFaceToFace = rlFaceToFace;
    this.rlTaskRemind = rlTaskRemind;
    this.rlVoiceText = rlVoiceText;
    this.tvChat = tvChat;
    this.tvFace = tvFace;
    this.tvTaskRemind = tvTaskRemind;
    this.tvTextAi = tvTextAi;
    this.tvTitleAi = tvTitleAi;
    this.tvTranslate = tvTranslate;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated with no parent to resolve its layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so bind always receives the
    // layout's own root rather than the parent that LayoutInflater returns when it attaches. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be named in the exception.
    int id;
    // Any break skips the return below and falls through to the throw, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.ic_chat;
      // The generic result takes its type from the declared variable. A view of another class at
      // this id therefore fails with a ClassCastException on assignment rather than returning
      // null.
      ImageView icChat = ViewBindings.findChildViewById(rootView, id);
      if (icChat == null) {
        break missingId;
      }

      id = R.id.ic_face;
      ImageView icFace = ViewBindings.findChildViewById(rootView, id);
      if (icFace == null) {
        break missingId;
      }

      id = R.id.ic_tr;
      ImageView icTr = ViewBindings.findChildViewById(rootView, id);
      if (icTr == null) {
        break missingId;
      }

      id = R.id.ic_translate;
      ImageView icTranslate = ViewBindings.findChildViewById(rootView, id);
      if (icTranslate == null) {
        break missingId;
      }

      id = R.id.ic_voice;
      ImageView icVoice = ViewBindings.findChildViewById(rootView, id);
      if (icVoice == null) {
        break missingId;
      }

      id = R.id.rl_ai_translate;
      RelativeLayout rlAiTranslate = ViewBindings.findChildViewById(rootView, id);
      if (rlAiTranslate == null) {
        break missingId;
      }

      id = R.id.rl_chat;
      RelativeLayout rlChat = ViewBindings.findChildViewById(rootView, id);
      if (rlChat == null) {
        break missingId;
      }

      id = R.id.rl_face_to_face;
      RelativeLayout rlFaceToFace = ViewBindings.findChildViewById(rootView, id);
      if (rlFaceToFace == null) {
        break missingId;
      }

      id = R.id.rl_task_remind;
      RelativeLayout rlTaskRemind = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskRemind == null) {
        break missingId;
      }

      id = R.id.rl_voice_text;
      RelativeLayout rlVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceText == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_face;
      TextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tv_task_remind;
      TextView tvTaskRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRemind == null) {
        break missingId;
      }

      id = R.id.tv_text_ai;
      TextView tvTextAi = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAi == null) {
        break missingId;
      }

      id = R.id.tv_title_ai;
      TextView tvTitleAi = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAi == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // The cast assumes that the view passed in is the LinearLayout at the top of fragment_ai;
      // binding a root of any other type throws ClassCastException here.
      return new FragmentAiBinding((LinearLayout) rootView, icChat, icFace, icTr, icTranslate,
          icVoice, rlAiTranslate, rlChat, rlFaceToFace, rlTaskRemind, rlVoiceText, tvChat, tvFace,
          tvTaskRemind, tvTextAi, tvTitleAi, tvTranslate, tvVoice);
    }
    // getResourceName turns the int id into its full "package:type/entry" name. For example, if
    // ic_chat and ic_face are found but ic_tr is not, id equals R.id.ic_tr and the message ends
    // with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
