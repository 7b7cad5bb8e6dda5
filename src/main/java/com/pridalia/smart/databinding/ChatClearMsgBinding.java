/*
 * Binds the chat_clear_msg layout: a LinearLayout root and one TextView found by the popup_text
 * ID. inflate creates the tree and passes its root to bind, which also works on a view inflated
 * elsewhere from the same layout.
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

public final class ChatClearMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupText;

  private ChatClearMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView popupText) {
    this.rootView = rootView;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatClearMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatClearMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_clear_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatClearMsgBinding bind(@NonNull View rootView) {
    // With a single required child no labeled block is needed: a failed lookup throws at once with
    // that ID's resource name. Otherwise the root is cast to LinearLayout, which throws
    // ClassCastException for any other root type.
    int id = R.id.popup_text;
    TextView popupText = ViewBindings.findChildViewById(rootView, id);
    if (popupText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ChatClearMsgBinding((LinearLayout) rootView, popupText);
  }
}
