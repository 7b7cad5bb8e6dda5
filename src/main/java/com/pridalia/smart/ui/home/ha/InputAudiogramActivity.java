/*
 * Lets the user type an audiogram for each ear as rows of frequency and threshold, then hands both
 * ears to the confirm screen. Each ear's values live in its own SparseIntArray, seeded with seven
 * frequencies at threshold 0. Only the ear selected by mInputType is shown as rows in
 * llThresholdGroup. Switching ear or pressing next checks every row, then copies the rows into the
 * current ear's map, and only after that changes ear or leaves. Rows can be added up to the cap or
 * removed down to one.
 */
package com.pridalia.smart.ui.home.ha;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.pridalia.smart.R;
import com.pridalia.smart.databinding.HearingActivityInputAudiogramBinding;
import com.pridalia.smart.ui.view.SingleThresholdGroupView;

public class InputAudiogramActivity extends BaseHearingAidActivity {
    //频率阈值单位最大可输入范围为20
    public static final int MAX_ALL0W_ADD_HEARING_THRESHOLD_NUM = 20;

    /**
     * Seven frequency keys from 125 to 8000, each with threshold 0. SparseIntArray keeps its keys
     * sorted, so rows built from it appear in ascending frequency order.
     */
    private static final SparseIntArray DEFAULT_HEARING_THRESHOLD = new SparseIntArray();

    private SparseIntArray mLeftThreshold, mRightThreshold;
    private HearingActivityInputAudiogramBinding mViewBinding;
    private int mInputType = 0;//0左耳，1右耳

    static {
        DEFAULT_HEARING_THRESHOLD.put(125, 0);
        DEFAULT_HEARING_THRESHOLD.put(250, 0);
        DEFAULT_HEARING_THRESHOLD.put(500, 0);
        DEFAULT_HEARING_THRESHOLD.put(1000, 0);
        DEFAULT_HEARING_THRESHOLD.put(2000, 0);
        DEFAULT_HEARING_THRESHOLD.put(4000, 0);
        DEFAULT_HEARING_THRESHOLD.put(8000, 0);
    }

    {
        // Each ear gets its own clone, so edits to one ear's map never reach the shared static
        // default or the other ear.
        mLeftThreshold = DEFAULT_HEARING_THRESHOLD.clone();
        mRightThreshold = DEFAULT_HEARING_THRESHOLD.clone();
    }

    @Override
    protected void setContainer() {
        // mViewBinding is set here, and onClick and onCreate read it, so this must run before any
        // rows are built.
        mViewBinding = HearingActivityInputAudiogramBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setListener() {
        mViewBinding.tvClose.setOnClickListener(this);
        mViewBinding.btnAddGroup.setOnClickListener(this);
        mViewBinding.btnRemoveGroup.setOnClickListener(this);
        mViewBinding.cbEqTypeLeft.setOnClickListener(this);
        mViewBinding.cbEqTypeRight.setOnClickListener(this);
        mViewBinding.tvNext.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mInputType starts at 0, so the first rows shown are the left ear's defaults.
        readLeftEarHearingThreshold();
    }

    private void readLeftEarHearingThreshold() {
        int size = mLeftThreshold.size();
        for (int index = 0; index < size; index++) {
            int freq = mLeftThreshold.keyAt(index);
            int threshold = mLeftThreshold.valueAt(index);
            addGroup(String.valueOf(freq), String.valueOf(threshold));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.tv_close) {
            finish();

        } else if (viewId == R.id.btn_add_group) {
            addGroup(null, null);

        } else if (viewId == R.id.btn_remove_group) {
            removeGroup();

        } else if (viewId == R.id.cb_eq_type_left) {
            // The order matters because saveTmpInputHearingThreshold picks its target map from
            // mInputType. Saving before updateInputType stores the rows into the ear being left,
            // and readAlreadyInputHearingThreshold then rebuilds the rows from the ear being
            // entered.
            if (checkInput()) {
                saveTmpInputHearingThreshold();
                updateInputType(0);
                readAlreadyInputHearingThreshold();
                mViewBinding.cbEqTypeLeft.setChecked(true);
                mViewBinding.cbEqTypeRight.setChecked(false);
            } else {
                // If a row fails its check, the ear does not change. The click has already toggled
                // the checkbox, so both boxes are set back to match mInputType.
                if (mInputType == 0) {
                    mViewBinding.cbEqTypeLeft.setChecked(true);
                    mViewBinding.cbEqTypeRight.setChecked(false);

                } else {
                    mViewBinding.cbEqTypeLeft.setChecked(false);
                    mViewBinding.cbEqTypeRight.setChecked(true);
                }
            }

        } else if (viewId == R.id.cb_eq_type_right) {
            if (checkInput()) {
                saveTmpInputHearingThreshold();
                updateInputType(1);
                readAlreadyInputHearingThreshold();

                mViewBinding.cbEqTypeLeft.setChecked(false);
                mViewBinding.cbEqTypeRight.setChecked(true);
            } else {
                if (mInputType == 0) {
                    mViewBinding.cbEqTypeLeft.setChecked(true);
                    mViewBinding.cbEqTypeRight.setChecked(false);

                } else {
                    mViewBinding.cbEqTypeLeft.setChecked(false);
                    mViewBinding.cbEqTypeRight.setChecked(true);
                }
            }

        } else if (viewId == R.id.tv_next) {
            if (checkInput()) {
                // The rows on screen are saved first, so the current ear's map is up to date. Both
                // maps are then passed through static fields, which InputConfirmActivity reads in
                // its onCreate.
                saveTmpInputHearingThreshold();
                InputConfirmActivity.mLeftHearingLoss = mLeftThreshold;
                InputConfirmActivity.mRightHearingLoss = mRightThreshold;
                startActivity(new Intent(getApplicationContext(), InputConfirmActivity.class));
            }
        }
    }

    /**
     * Existing rows are retagged with the new ear before mInputType changes. Rows that addGroup
     * creates later take the ear from mInputType.
     */
    private void updateInputType(int type) {
        for (int index = 0; index < mViewBinding.llThresholdGroup.getChildCount(); index++) {
            SingleThresholdGroupView singleThresholdGroupView = (SingleThresholdGroupView) mViewBinding.llThresholdGroup.getChildAt(index);
            singleThresholdGroupView.setInputType(type);
        }
        mInputType = type;
    }

    /**
     * A new row is added only while fewer than 20 rows exist. Its group index is the child count
     * before it is added, so the rows are numbered 0, 1, 2 and so on. Example: with 20 rows
     * present, a toast is shown and null is returned. A map holding more than 20 entries therefore
     * shows only its first 20.
     */
    private SingleThresholdGroupView addGroup(String inputFreq, String inputThreshold) {
        if (mViewBinding.llThresholdGroup.getChildCount() < MAX_ALL0W_ADD_HEARING_THRESHOLD_NUM) {
            SingleThresholdGroupView groupView = new SingleThresholdGroupView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            groupView.setLayoutParams(lp);
            groupView.setGroupIndex(mViewBinding.llThresholdGroup.getChildCount());
            mViewBinding.llThresholdGroup.addView(groupView);
            groupView.setInputType(mInputType);
            groupView.setInputFreqStr(inputFreq);
            groupView.setInputThresholdStr(inputThreshold);
            return groupView;

        } else {
            showShortToast("Maximum " + MAX_ALL0W_ADD_HEARING_THRESHOLD_NUM + " group thresholds");
        }
        return null;
    }

    /**
     * At least one row always stays. Only the last row is removed, and if its frequency text is
     * not empty that frequency is also deleted from the current ear's map. Example: with rows 125
     * and 250, removing drops the 250 row and key 250.
     */
    private void removeGroup() {
        if (mViewBinding.llThresholdGroup.getChildCount() > 1) {
            int index = mViewBinding.llThresholdGroup.getChildCount() - 1;
            SingleThresholdGroupView groupView = (SingleThresholdGroupView) mViewBinding.llThresholdGroup.getChildAt(index);
            String inputFreqStr = groupView.getInputFreqStr();
            if (!TextUtils.isEmpty(inputFreqStr)) {
                int freq = groupView.getInputFreq();
                if (mInputType == 0) {
                    mLeftThreshold.delete(freq);
                } else {
                    mRightThreshold.delete(freq);
                }
            }
            mViewBinding.llThresholdGroup.removeViewAt(index);
        } else {
            showShortToast("at least one group thresholds is required");
        }

    }

    /**
     * A fresh map is built from the rows. A frequency typed in two rows keeps the threshold of the
     * later row, because put replaces the earlier one. The ear's map is assigned inside the loop,
     * so with no rows the previous map is kept.
     */
    private void saveTmpInputHearingThreshold() {
        SparseIntArray sparseIntArray = new SparseIntArray();
        for (int index = 0; index < mViewBinding.llThresholdGroup.getChildCount(); index++) {
            SingleThresholdGroupView childAt = (SingleThresholdGroupView) mViewBinding.llThresholdGroup.getChildAt(index);
            sparseIntArray.put(childAt.getInputFreq(), childAt.getInputThreshold());

            if (mInputType == 0) {
                mLeftThreshold = sparseIntArray;
            } else {
                mRightThreshold = sparseIntArray;
            }
        }
    }

    /**
     * removeAllViews comes first so the rebuilt rows start again at group index 0 and do not
     * append to the other ear's rows.
     */
    private void readAlreadyInputHearingThreshold() {
        SparseIntArray sparseIntArray;
        if (mInputType == 0) {
            sparseIntArray = mLeftThreshold;
        } else {
            sparseIntArray = mRightThreshold;
        }
        int size = sparseIntArray.size();
        mViewBinding.llThresholdGroup.removeAllViews();
        for (int index = 0; index < size; index++) {
            int freq = sparseIntArray.keyAt(index);
            int threshold = sparseIntArray.valueAt(index);
            addGroup(String.valueOf(freq), String.valueOf(threshold));
        }
    }

    /**
     * Stops at the first row that fails its own check. With zero rows it returns true.
     */
    private boolean checkInput() {
        for (int index = 0; index < mViewBinding.llThresholdGroup.getChildCount(); index++) {
            SingleThresholdGroupView childAt = (SingleThresholdGroupView) mViewBinding.llThresholdGroup.getChildAt(index);
            if (!childAt.checkInputContent()) {
                return false;
            }
        }
        return true;
    }

    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The scroll is posted so it runs after the current layout pass, once the new rows are
            // measured, which keeps the frequency list scrolled to its bottom.
            mViewBinding.svFrequencies.post(new Runnable() {
                @Override
                public void run() {
                    mViewBinding.svFrequencies.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    };
}
