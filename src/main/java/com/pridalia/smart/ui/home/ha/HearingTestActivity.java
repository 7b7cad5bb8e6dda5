/*
 * Runs a hearing test on the HearingTestExecutor singleton and reflects it in the UI. The answer
 * button's long press and release become hearingYes and hearingNo, each finished frequency
 * advances the progress bar, and ear switches update the label. The test type from the intent sets
 * both the executor's mode and the bar's maximum. On completion, the results go into
 * HearingResultActivity's static fields, that screen is started and this one finishes. Back and
 * the close view both stop a running test before finishing, and onDestroy stops any test still
 * running and clears the executor's callback.
 */
package com.pridalia.smart.ui.home.ha;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.pridalia.smart.R;
import com.pridalia.smart.databinding.ActivityHearingTestBinding;
import com.google.android.material.snackbar.Snackbar;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidUtil;
import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingTestExecutor;

import java.util.Locale;

public class HearingTestActivity extends BaseHearingAidActivity {
    /**
     * startHearingTest reads this with a default of 0, so an intent without it runs a left-ear
     * test.
     */
    public static final String EXTRA_TEST_TYPE = "extra_type";
    private ActivityHearingTestBinding mViewBinding;

    // 测试的类型: 0 左耳, 1 右耳, 2 双耳
    private int mTestType;

    /**
     * 与 {@link HearingTestExecutor} 交互的可操作按钮
     */
    private final HearingTestButton.OnUserActionChangeListener mOnUserActionChangeListener = new HearingTestButton.OnUserActionChangeListener() {
        /**
         * User long press the hearing answer button, which means hearing
         */
        @Override
        public void onUserLongPressTheBtn() {
            // A short tap reports only a release, so it registers hearingNo alone; hearingYes
            // needs the button held past its long-press delay. Each of the three actions dismisses
            // the inactivity bar.
            HearingTestExecutor.getInstance().hearingYes();
            if (mWarningBar != null && mWarningBar.isShown()) {
                mWarningBar.dismiss();
            }
        }

        /**
         * User release the hearing answer button, which means not hearing
         */
        @Override
        public void onUserReleaseTheBtn() {
            HearingTestExecutor.getInstance().hearingNo();
            if (mWarningBar != null && mWarningBar.isShown()) {
                mWarningBar.dismiss();
            }
        }

        @Override
        public void onUserPressTheBtn() {
            // Any touch dismisses the warning, so it stays up only until the user responds.
            if (mWarningBar != null && mWarningBar.isShown()) {
                mWarningBar.dismiss();
            }
        }
    };


    // 检测到了异常状况的 dialog
    private AlertDialog mAbnormalStateDialog;
    // warning bar
    private Snackbar mWarningBar;
    // for UI
    private Handler mUiHandler;

    /**
     * View changes caused by these executor events are posted to mUiHandler, so they run on the
     * main looper whatever thread the executor calls back on.
     */
    private final HearingTestExecutor.SimpleHearingTestCallback mHearingTestCallback = new HearingTestExecutor.SimpleHearingTestCallback() {

        /**
         * 频点测试完成
         *
         * @param frequency 测试的频率
         */
        @Override
        public void onSingleFrequencyTestCompleted(int frequency) {
            // 更新进度条
            updateTestProgress();
        }


        @Override
        public void onTestOrientationChanged(int orientation) {
            // 左右切换
            updateTestOrientation(orientation);
        }

        /**
         * 检测到用户无操作，显示提示
         */
        @Override
        public void onDetectUserInActive() {
            if(mWarningBar != null) {
                mWarningBar.show();
            }
        }

        /**
         * Hearing test has been terminated
         *
         * @param reason terminated reason
         */
        @Override
        public void onHearingTestInterrupted(final int reason) {
            super.onHearingTestInterrupted(reason);
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    showHearingTestInterruptedDialog(reason);
                }
            });
        }


        /**
         * 测试完成
         *
         * @param leftHearingLoss  左耳测听损失值
         * @param rightHearingLoss 右耳测听损失值
         * @param leftThreshold    左耳通道的阈值
         * @param rightThreshold   右耳通道的阈值
         */
        @Override
        public void onHearingTestCompleted(int leftHearingLoss, int rightHearingLoss,
                                           SparseIntArray leftThreshold,
                                           SparseIntArray rightThreshold) {
            // Losses are stored with 70 added to what the executor reports. For example, a
            // reported -40 becomes 30, which HearingResultActivity ranks as level 1. Only the
            // tested ear's entries are written.
            if (mTestType == 2) {
                // 1. 保存 左右耳的听力损失以及阈值，一会儿在 HearingResultActivity 中显示
                HearingResultActivity.sLeftHearingLoss = leftHearingLoss + 70;
                HearingResultActivity.sRightHearingLoss = rightHearingLoss + 70;
                HearingResultActivity.sLeftThreshold = leftThreshold;
                HearingResultActivity.sRightThreshold = rightThreshold;
            } else if (mTestType == 1) {
                // 右耳单耳测试的话，只需要设置右耳的数据
                HearingResultActivity.sRightHearingLoss = rightHearingLoss + 70;
                HearingResultActivity.sRightThreshold = rightThreshold;
            } else if (mTestType == 0) {
                // 左耳单耳测试的话，只需要设置左耳的数据
                HearingResultActivity.sLeftHearingLoss = leftHearingLoss + 70;
                HearingResultActivity.sLeftThreshold = leftThreshold;
            }

            // 2. 跳转到显示测试结果的 activity
            Intent intent = new Intent(getApplicationContext(), HearingResultActivity.class);
            // Because this screen finishes after starting the result screen, it leaves the back
            // stack, and going back from the results does not return to a finished test.
            startActivity(intent);

            // 3. 销毁
            finish();
        }
    };

    /**
     * This callback is enabled from the start, so it replaces the default back behaviour for the
     * whole life of the screen.
     */
    private final OnBackPressedCallback mOnBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            checkHearingTestState();
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            // Sending the close view through the dispatcher gives it the same stop-then-finish
            // path as the back key.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }


    @Override
    protected void setContainer() {
        // Use ViewBinding
        mViewBinding = ActivityHearingTestBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setListener() {
        // 设置监听用户操作的的进行
        mViewBinding.btnHearingBtn.setOnUserActionChangeListener(mOnUserActionChangeListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // for snack bar
        initSnackBar();

        // for UI
        mUiHandler = new Handler(Looper.getMainLooper());

        startHearingTest();

        // 设置返回事件的监听
        getOnBackPressedDispatcher().addCallback(this, mOnBackPressedCallback);
    }

    private void initSnackBar() {
        // An indefinite bar stays up until a button callback dismisses it. It is built once and
        // shown again by onDetectUserInActive.
        mWarningBar = Snackbar.make(mViewBinding.pbTestProgress, "You appear to be inactive", Snackbar.LENGTH_INDEFINITE);
        mWarningBar.setBackgroundTint(getResources().getColor(R.color.hearing_warning_color));
    }


    /**
     * 开始测听
     */
    private void startHearingTest() {
        mTestType = getIntent().getIntExtra(EXTRA_TEST_TYPE, 0);

        final int testCount = HearingTestExecutor.getInstance().getHearingTestOptions().getTestFrequency().length;
        int testMaxProgress = testCount;

        if (mTestType == 2) {
            // A both-ear test covers each frequency once per ear, so 6 frequencies need a maximum
            // of 12 steps, one for each onSingleFrequencyTestCompleted.
            testMaxProgress = testCount * 2;
        }

        mViewBinding.pbTestProgress.setMax(testMaxProgress);
        mViewBinding.pbTestProgress.setProgress(0);

        // 设置测试回调
        HearingTestExecutor.getInstance().setTestCallback(mHearingTestCallback);

        // 开始测试
        HearingTestExecutor.getInstance().start(mTestType);
    }

    /**
     * 检查测听处于什么状态
     */
    private void checkHearingTestState() {
        // 1. 测试中
        if (HearingTestExecutor.getInstance().isTesting()) {
            // stop is called only while a test is running; in both branches the screen finishes.
            HearingTestExecutor.getInstance().stop();
            finish();
            return;
        }

        // 2. 测试结束
        finish();
    }

    /**
     * 格式化测听中断的原因
     *
     * @param interruptCode interrupt code
     */
    private void showHearingTestInterruptedDialog(int interruptCode) {
        String.format(Locale.getDefault(), "Hearing test has been terminated (%s)",
                HearingAidUtil.getHearingTestInterruptedReason(interruptCode));
    }

    /**
     * 测听过程中， 收到了音量变化，提示异常状态
     */
    private void showAbnormalStateDialog() {
        // The dialog is built lazily and reused. Showing is skipped when it is already visible, so
        // repeated events do not stack dialogs.
        if (mAbnormalStateDialog == null) {
            mAbnormalStateDialog = new AlertDialog.Builder(this)
                    .setTitle("Device volume changed")
                    .setMessage("Reset the volume to the green line to continue")
                    .setCancelable(false)
                    .create();
        }

        if (!mAbnormalStateDialog.isShowing()) {
            mAbnormalStateDialog.show();
        }
    }


    /**
     * 关闭 检测到非正常状态 提示的 dialog
     */
    private void closeAbnormalStateDialog() {
        if (mAbnormalStateDialog != null && mAbnormalStateDialog.isShowing()) {
            mAbnormalStateDialog.dismiss();
        }

        // Clearing the reference makes the next showAbnormalStateDialog build a new dialog.
        mAbnormalStateDialog = null;
    }


    /**
     * 更新测试的方向
     *
     * @param orientation 0 LEFT or 1 RIGHT
     */
    private void updateTestOrientation(final int orientation) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Orientation values other than 0 and 1 leave the label unchanged.
                if (orientation == 0) {
                    mViewBinding.tvTestType.setText(R.string.hearing_test_type_left_ear);
                } else if (orientation == 1) {
                    mViewBinding.tvTestType.setText(R.string.hearing_test_type_right_ear);
                }
            }
        });
    }

    /**
     * 更新测试进度
     */
    private void updateTestProgress() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each step is one completed frequency; the maximum set in startHearingTest caps
                // the bar.
                mViewBinding.pbTestProgress.incrementProgressBy(1);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the queued progress and label updates keeps any of them from running against
        // the views after destruction.
        mUiHandler.removeCallbacksAndMessages(null);
        // A test still running here (the screen was destroyed without going back) is stopped, and
        // the executor lets go of this screen's callback.
        if (HearingTestExecutor.getInstance().isTesting()) {
            HearingTestExecutor.getInstance().stop();
        }
        // Clearing the callback leaves the executor with no reference to this destroyed screen.
        HearingTestExecutor.getInstance().setTestCallback(null);
    }
}
