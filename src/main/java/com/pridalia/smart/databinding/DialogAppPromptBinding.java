/*
 * Exposes the nine named children of the dialog_app_prompt layout as public final fields beside
 * its LinearLayout root: two AppCompatButton views, a LinearLayout container, four TextView views
 * and two plain View instances. inflate creates the tree from the layout and hands its root to
 * bind. bind resolves every ID in a fixed order and either returns a fully populated binding or
 * throws a NullPointerException carrying the resource name of the first unresolved ID. Nothing
 * changes after construction, so a binding stays tied to the views found when it was built.
 */
package com.pridalia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridalia.smart.R;

public final class DialogAppPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnPromptCancel;

  @NonNull
  public final AppCompatButton btnPromptConfirm;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final TextView tvPromptPrivacyTip;

  @NonNull
  public final TextView tvPromptText;

  @NonNull
  public final TextView tvPromptText1;

  @NonNull
  public final TextView tvPromptTitle;

  @NonNull
  public final View viewHorizontalDivider;

  @NonNull
  public final View viewVd;

  private DialogAppPromptBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnPromptCancel, @NonNull AppCompatButton btnPromptConfirm,
      @NonNull LinearLayout llBottomContainer, @NonNull TextView tvPromptPrivacyTip,
      @NonNull TextView tvPromptText, @NonNull TextView tvPromptText1,
      @NonNull TextView tvPromptTitle, @NonNull View viewHorizontalDivider,
      @NonNull View viewVd) {
    this.rootView = rootView;
    this.btnPromptCancel = btnPromptCancel;
    this.btnPromptConfirm = btnPromptConfirm;
    this.llBottomContainer = llBottomContainer;
    this.tvPromptPrivacyTip = tvPromptPrivacyTip;
    this.tvPromptText = tvPromptText;
    this.tvPromptText1 = tvPromptText1;
    this.tvPromptTitle = tvPromptTitle;
    this.viewHorizontalDivider = viewHorizontalDivider;
    this.viewVd = viewVd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps the layout root as the value passed
    // to bind, while the parent still sets its layout parameters. parent.addView attaches it when
    // requested, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppPromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets nine checks share one error path: any null breaks out, skipping the
    // return, and the code after the block reads the last value assigned to id.
    missingId: {
      id = R.id.btn_prompt_cancel;
      AppCompatButton btnPromptCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPromptCancel == null) {
        break missingId;
      }

      id = R.id.btn_prompt_confirm;
      AppCompatButton btnPromptConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPromptConfirm == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.tv_prompt_privacy_tip;
      TextView tvPromptPrivacyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptPrivacyTip == null) {
        break missingId;
      }

      id = R.id.tv_prompt_text;
      TextView tvPromptText = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptText == null) {
        break missingId;
      }

      id = R.id.tv_prompt_text1;
      TextView tvPromptText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptText1 == null) {
        break missingId;
      }

      id = R.id.tv_prompt_title;
      TextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      id = R.id.view_horizontal_divider;
      View viewHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalDivider == null) {
        break missingId;
      }

      // As the last check, a missing view_vd is reported only when all eight earlier views were
      // found. If tv_prompt_text and view_vd were both absent, the message would name
      // tv_prompt_text.
      id = R.id.view_vd;
      View viewVd = ViewBindings.findChildViewById(rootView, id);
      if (viewVd == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise. The arguments must follow the constructor's parameter order; several parameters
      // share the TextView or View type, so a swap would still compile.
      return new DialogAppPromptBinding((LinearLayout) rootView, btnPromptCancel, btnPromptConfirm,
          llBottomContainer, tvPromptPrivacyTip, tvPromptText, tvPromptText1, tvPromptTitle,
          viewHorizontalDivider, viewVd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
