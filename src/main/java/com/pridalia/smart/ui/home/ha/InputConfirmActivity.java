/*
 * Shows the two ears' hearing-loss maps on an audiogram view. Through the view model, it applies
 * or removes hearing compensation for them, optionally with a typed gain offset. It can also store
 * both ears as frequency and loss arrays in HearingCompensationUtil. The maps come through static
 * fields that the caller fills before starting this activity, so onCreate draws whatever they hold
 * at that moment.
 */
package com.pridalia.smart.ui.home.ha;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.pridalia.smart.R;
import com.pridalia.smart.databinding.HearingActivityInputConfirmBinding;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidParamGenerator;
import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingCompensationUtil;

public class InputConfirmActivity extends BaseHearingAidActivity {
    /**
     * These are read by onCreate and every button, and are set by the input screen before it
     * starts this activity.
     */
    public static SparseIntArray mRightHearingLoss, mLeftHearingLoss;


    private HearingActivityInputConfirmBinding mViewBinding;

    @Override
    protected void setContainer() {
        mViewBinding = HearingActivityInputConfirmBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setListener() {
        mViewBinding.tvClose.setOnClickListener(this);
        mViewBinding.btnApplyToHearing.setOnClickListener(this);
        mViewBinding.btnRemoveFromHearing.setOnClickListener(this);
        mViewBinding.btnSaveHearingCompData.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding.viewAudiogram.updateLeftRightEarThreshold(mLeftHearingLoss, mRightHearingLoss);
    }

    /**
     * An empty field gives -15. Text that is not a number marks the field with an error, selects
     * it, and returns -10000 as a marker. Example: "abc" gives -10000; "3.5" gives 3.5.
     */
    private double getGainOffsetValue() {
        String content = mViewBinding.etGainOffset.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return -15;
        } else {
            try {
                double value = Double.parseDouble(content);
                return value;
            } catch (Exception e) {
                e.printStackTrace();
                mViewBinding.etGainOffset.selectAll();
                mViewBinding.etGainOffset.requestFocus();
                mViewBinding.etGainOffset.setError("input must be a number");
                return -10000;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The generator's debug flag is switched on with every click, before any button is
        // handled.
        HearingAidParamGenerator.DEBUG = true;
        int viewId = v.getId();
        if (viewId == R.id.tv_close) {
            finish();

        } else if (viewId == R.id.btn_apply_to_hearing) {
            double value = getGainOffsetValue();
            // When the offset marker comes back, the overload without an offset is used instead of
            // passing -10000 on.
            if (value != -10000) {
                mHearingAidViewModel.applyHearingCompensationParam
                        (mLeftHearingLoss, mRightHearingLoss, value);

            } else {
                mHearingAidViewModel.applyHearingCompensationParam
                        (mLeftHearingLoss, mRightHearingLoss);
            }

        } else if (viewId == R.id.btn_remove_from_hearing) {
            double value = getGainOffsetValue();
            if (value != -10000) {
                mHearingAidViewModel.removeHearingCompensationParam
                        (mLeftHearingLoss, mRightHearingLoss, value);
            } else {
                mHearingAidViewModel.removeHearingCompensationParam
                        (mLeftHearingLoss, mRightHearingLoss);
            }

        } else if (viewId == R.id.btn_save_hearing_comp_data) {
            // A null or empty map clears that ear by passing null arrays.
            if (mLeftHearingLoss == null || mLeftHearingLoss.size() <= 0) {
                HearingCompensationUtil.setLeftTestFreqAndHearingLoss(null, null);
            } else {
                // The map is split into parallel arrays in ascending key order. Example: {500: 20,
                // 1000: 35} gives frequencies [500.0, 1000.0] and losses [20.0, 35.0].
                int size = mLeftHearingLoss.size();
                double[] leftTestFreqs = new double[size];
                double[] leftHearingLoss = new double[size];
                for (int i = 0; i < size; i++) {
                    leftTestFreqs[i] = mLeftHearingLoss.keyAt(i);
                    leftHearingLoss[i] = mLeftHearingLoss.valueAt(i);
                }
                HearingCompensationUtil.setLeftTestFreqAndHearingLoss(leftTestFreqs, leftHearingLoss);
            }

            if (mRightHearingLoss == null || mRightHearingLoss.size() <= 0) {
                HearingCompensationUtil.setRightTestFreqAndHearingLoss(null, null);
            } else {
                int size = mRightHearingLoss.size();
                double[] rightTestFreqs = new double[size];
                double[] rightHearingLoss = new double[size];
                for (int i = 0; i < size; i++) {
                    rightTestFreqs[i] = mRightHearingLoss.keyAt(i);
                    rightHearingLoss[i] = mRightHearingLoss.valueAt(i);
                }
                HearingCompensationUtil.setRightTestFreqAndHearingLoss(rightTestFreqs, rightHearingLoss);
            }
            showSuccess("Save Completed");
        }
    }
}
