/*
 * Shows the result of a finished hearing test: the executor's last test date, both ears'
 * thresholds on the audiogram, each ear's loss in dB, and a level and suggestion chosen by the
 * worse ear. All its data comes from the static fields, which the test screen writes before
 * starting this one. The apply button sends those same threshold arrays to the view model, and the
 * restart button goes back to noise detection.
 */
package com.pridalia.smart.ui.home.ha;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.AudiogramView;
import com.realsil.sdk.audioconnect.hearingaid.hearing.HearingTestExecutor;

import java.util.Locale;

public class HearingResultActivity extends BaseHearingAidActivity {
    /**
     * These are written by HearingTestActivity when a test completes. A single-ear test writes
     * only its own ear, so the other ear keeps whatever was stored earlier, which is 0 and null if
     * nothing was.
     */
    public static int sLeftHearingLoss;
    public static int sRightHearingLoss;
    public static SparseIntArray sLeftThreshold;
    public static SparseIntArray sRightThreshold;

    private TextView tv_close;
    private AudiogramView view_audiogram;
    private TextView tv_left_hearing_loss;
    private TextView tv_right_hearing_loss;
    private TextView tv_test_date;
    private TextView tv_hearing_level;
    private TextView tv_hearing_suggestion;
    private Button btn_apply_to_hearing;
    private Button btn_restart_test;

    @Override
    protected void setContainer() {
        setContentView(R.layout.hearing_activity_hearing_result);
    }

    @Override
    protected void init() {
        tv_close = findViewById(R.id.tv_close);
        tv_left_hearing_loss = findViewById(R.id.tv_left_hearing_loss);
        tv_right_hearing_loss = findViewById(R.id.tv_right_hearing_loss);
        tv_test_date = findViewById(R.id.tv_test_date);
        tv_hearing_level = findViewById(R.id.tv_hearing_level);
        tv_hearing_suggestion = findViewById(R.id.tv_hearing_suggestion);
        btn_apply_to_hearing = findViewById(R.id.btn_apply_to_hearing);
        btn_restart_test = findViewById(R.id.btn_restart_test);
        view_audiogram = findViewById(R.id.view_audiogram);
    }

    @Override
    protected void setListener() {
        tv_close.setOnClickListener(this);
        btn_apply_to_hearing.setOnClickListener(this);
        btn_restart_test.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are filled once per creation, so results from a later test appear only when
        // this screen is created again.
        initData();
    }

    private void initData() {
        // 1. 显示测听结束的时间
        tv_test_date.setText(HearingTestExecutor.getInstance().getLastTestDate());

        // 2. 设置测试结果的电听图数据
        view_audiogram.updateLeftRightEarThreshold(sLeftThreshold, sRightThreshold);

        // 3. 显示 左右耳的听力损失值
        tv_left_hearing_loss.setText(String.format(Locale.getDefault(), "%s: %d%s",
                getString(R.string.hearing_test_left_ear), sLeftHearingLoss, "dB"));

        tv_right_hearing_loss.setText(String.format(Locale.getDefault(), "%s: %d%s",
                getString(R.string.hearing_test_right_ear), sRightHearingLoss, "dB"));

        // 4. 根据听力损失值，显示听力等级及建议
        final String[] rankArr = getResources().getStringArray(R.array.hearing_test_rank_arr);
        final String[] suggestionArr = getResources().getStringArray(R.array.hearing_test_suggestion_arr);

        final int leftRank = computeRank(sLeftHearingLoss);
        final int rightRank = computeRank(sRightHearingLoss);
        // The worse ear's rank selects both texts. For example, left 30 dB gives rank 1 and right
        // 60 dB gives rank 3, so index 3 is used in both arrays, and each array needs at least six
        // entries.
        String rankDescription = rankArr[Math.max(leftRank, rightRank)];
        String suggestionDescription = suggestionArr[Math.max(leftRank, rightRank)];

        tv_hearing_level.setText(rankDescription);
        tv_hearing_suggestion.setText(suggestionDescription);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        final int id = view.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.btn_apply_to_hearing) {
            // 将测听数据同步到 耳机
            mHearingAidViewModel.applyHearingCompensationParam(sLeftThreshold, sRightThreshold);
        } else if (id == R.id.btn_restart_test) {
            // 重新进行测试
            Intent intent = new Intent(getApplicationContext(), NoiseDetectionActivity.class);
            // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing
            // NoiseDetectionActivity and passes the intent to that instance rather than creating
            // another. If none is in the stack, a new one is started.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * 获取 测听等级
     *
     * @param hearingLoss 测听得到的听力损失值
     * @return 测听等级
     */
    private static int computeRank(int hearingLoss) {
        // Each upper bound is inclusive: 25 gives 0, 26 gives 1, 40 gives 1, 41 gives 2, and 91 or
        // more gives 5. Negative values fall into rank 0.
        if (hearingLoss <= 25) {
            // 正常
            return 0;
        } else if (hearingLoss <= 40) {
            // 轻度
            return 1;
        } else if (hearingLoss <= 55) {
            // 中度
            return 2;
        } else if (hearingLoss <= 70) {
            // 中重度
            return 3;
        } else if (hearingLoss <= 90) {
            // 重度
            return 4;
        } else {
            // 极重度
            return 5;
        }
    }
}
