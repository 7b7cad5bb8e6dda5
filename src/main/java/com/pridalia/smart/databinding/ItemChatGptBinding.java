/*
 * Binds a list item layout holding two ImageViews and a TextView under a LinearLayout root.
 * inflate expands the layout and passes the root to bind, which finds the three children by id and
 * builds the instance through the private constructor. The fields are final and set once. bind
 * throws a NullPointerException with the name of the first id it cannot find, so every field of a
 * returned binding is non-null.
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

public final class ItemChatGptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAiAvatar;

  /**
   * play is an ImageView, not a Button, and bind finds it by id like the other children.
   */
  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView tvContent;

  private ItemChatGptBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAiAvatar,
      @NonNull ImageView play, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAiAvatar = ivAiAvatar;
    this.play = play;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and the optional attaching is done by addView below.
    // That addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGptBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups go iv_ai_avatar, play, tv_content and stop at the first miss. With both play and
    // tv_content absent, only play is reported.
    missingId: {
      id = R.id.iv_ai_avatar;
      ImageView ivAiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAvatar == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class throws a ClassCastException
      // once the lookups have passed.
      return new ItemChatGptBinding((LinearLayout) rootView, ivAiAvatar, play, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
