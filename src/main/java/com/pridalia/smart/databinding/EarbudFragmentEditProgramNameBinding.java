/*
 * Binds the earbud_fragment_edit_program_name layout to typed fields: two AppCompatButton views,
 * an AppClearEditText, a Material TextInputLayout, a TextView and a plain View, along with the
 * LinearLayout root. inflate builds the tree and passes the root to bind, which finds all six by
 * ID. The private constructor runs only when none is missing; otherwise bind throws a
 * NullPointerException naming the first absent ID. The fields are final, so one binding always
 * refers to the same view instances.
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
import com.pridalia.smart.ui.view.AppClearEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EarbudFragmentEditProgramNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppClearEditText etScenarioName;

  @NonNull
  public final TextInputLayout tilProgramName;

  @NonNull
  public final TextView tvResetDefaultName;

  @NonNull
  public final View viewVerticalDivider;

  private EarbudFragmentEditProgramNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull AppClearEditText etScenarioName, @NonNull TextInputLayout tilProgramName,
      @NonNull TextView tvResetDefaultName, @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etScenarioName = etScenarioName;
    this.tilProgramName = tilProgramName;
    this.tvResetDefaultName = tvResetDefaultName;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarbudFragmentEditProgramNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarbudFragmentEditProgramNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root that bind expects, while parent
    // still provides layout parameters. addView below attaches on request and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.earbud_fragment_edit_program_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarbudFragmentEditProgramNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives the six lookups one shared failure exit: a null result breaks past
    // the return with id still set to that lookup's ID. For instance, if et_scenario_name is
    // missing, btn_cancel and btn_confirm resolve, id becomes R.id.et_scenario_name, and the three
    // later lookups never run.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_scenario_name;
      AppClearEditText etScenarioName = ViewBindings.findChildViewById(rootView, id);
      if (etScenarioName == null) {
        break missingId;
      }

      id = R.id.til_program_name;
      TextInputLayout tilProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tilProgramName == null) {
        break missingId;
      }

      id = R.id.tv_reset_default_name;
      TextView tvResetDefaultName = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDefaultName == null) {
        break missingId;
      }

      id = R.id.view_vertical_divider;
      View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // of another type.
      return new EarbudFragmentEditProgramNameBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etScenarioName, tilProgramName, tvResetDefaultName, viewVerticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
