/*
 * Dialog for renaming one hearing-aid program. The caller passes the program id and current name
 * as arguments. The field is prefilled with that name, or with the default "P" plus the one-based
 * id, and a link resets it to that default. Each edit is checked live against a byte-length limit,
 * and confirm writes the name through the host activity's hearing-aid view model and closes the
 * dialog.
 */
package com.pridalia.smart.ui.home.ha;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pridalia.smart.R;
import com.pridalia.smart.databinding.EarbudFragmentEditProgramNameBinding;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidConstants;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.Locale;

public class EditProgramNameFragment extends DialogFragment {

    /**
     * Argument keys: PROGRAM_INDEX must hold a byte and PROGRAM_NAME a string.
     */
    public static final String PROGRAM_INDEX = "index";
    public static final String PROGRAM_NAME = "name";

    private EarbudFragmentEditProgramNameBinding mViewBinding;

    /**
     * Zero-based id read from the arguments in updateUiInfo; it stays 0 if no arguments were
     * given.
     */
    private byte mProgramID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView only wires listeners; the field's content is set later in onViewCreated, once
        // the binding exists.
        mViewBinding = EarbudFragmentEditProgramNameBinding.inflate(inflater, container, false);
        initView();
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateUiInfo();
    }

    private void initView() {
        mViewBinding.etScenarioName.addTextChangedListener(mTextWatcher);
        mViewBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and over-long input both shake the field and keep the dialog open;
                // checkInputText also sets or clears the error text.
                final String inputText = mViewBinding.etScenarioName.getText().toString();

                if (TextUtils.isEmpty(inputText)) {
                    mViewBinding.etScenarioName.startShakeAnimation();
                    return;
                } else {
                    if (checkInputText(inputText)) {
                        ZLogger.w("update program name, id: " + mProgramID + ", name: " + inputText);
                        // The host activity must be a BaseHearingAidActivity; with no activity the
                        // dialog closes without saving.
                        if (getActivity() != null) {
                            ((BaseHearingAidActivity) getActivity()).getHearingAidViewModel().setProgramName(mProgramID, inputText);
                        }
                        dismiss();
                    } else {
                        mViewBinding.etScenarioName.startShakeAnimation();
                    }
                }
            }
        });
        // Underlines the reset link.
        mViewBinding.tvResetDefaultName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mViewBinding.tvResetDefaultName.getPaint().setAntiAlias(true);
        mViewBinding.tvResetDefaultName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same default rule as updateUiInfo, so id 0 gives "P1"; the cursor then moves to
                // the end so typing appends.
                mViewBinding.etScenarioName.setText(String.format(Locale.getDefault(), "P%d", mProgramID + 1));
                mViewBinding.etScenarioName.setSelection(mViewBinding.etScenarioName.getText().toString().length());
            }
        });
    }

    private void updateUiInfo() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getByte returns 0 when the key is missing, so a bundle without an index edits
            // program P1.
            mProgramID = bundle.getByte(PROGRAM_INDEX);
            String programName = bundle.getString(PROGRAM_NAME);
            String defaultProgramName = "P" + (mProgramID + 1); // 默认名字规则
            if (TextUtils.isEmpty(programName)) {
                mViewBinding.etScenarioName.setText(defaultProgramName);
            } else {
                mViewBinding.etScenarioName.setText(programName);
            }
            // Selecting all lets the first keystroke replace the prefilled name.
            mViewBinding.etScenarioName.selectAll();

            // The label shows the localized reset text followed by the default, ending in ": P3"
            // for id 2.
            String content = String.format(Locale.getDefault(), "%s: %s", getString(R.string.earbud_hearing_reset_default), defaultProgramName);
            mViewBinding.tvResetDefaultName.setText(content);
        }
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only shows or clears the error while typing; the result does not block input.
            checkInputText(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private boolean checkInputText(CharSequence s) {
        // The limit counts encoded bytes in the SDK's program-name charset, not characters: 10
        // bytes pass and 11 fail, so multibyte characters reach the limit sooner.
        final int length = s.toString().getBytes(HearingAidConstants.PROGRAM_NAME_DEFAULT_CHARSET).length;
        if (length - 10 > 0) {
            mViewBinding.tilProgramName.setError(getText(R.string.earbud_hearing_length_exceeds_limit));
            return false;
        } else {
            mViewBinding.tilProgramName.setError(null);
            return true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the watcher so text changes on the old view no longer call back into this
        // fragment after its view is destroyed.
        mViewBinding.etScenarioName.removeTextChangedListener(mTextWatcher);
    }
}
