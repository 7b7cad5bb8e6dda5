/*
 * Measures ambient noise through the microphone before a hearing test and shows the live level on
 * a noise board. The record-audio permission is checked in onCreate. The sound meter is created
 * only once that permission is held, so onResume and onPause start and stop measuring only when a
 * meter exists. Start test goes straight to test-type selection if the current noise is at or
 * below 60; otherwise it first shows a warning pop-up, whose confirm button continues anyway.
 */
package com.pridalia.smart.ui.home.ha;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityNoiseDetectionBinding;
import com.realsil.sdk.audioconnect.hearingaid.hearing.SoundMeter;

/*听力测量：噪音检测页面
 * */
public class NoiseDetectionActivity extends BaseActivity<ActivityNoiseDetectionBinding> {

    /**
     * Start test compares this against SoundMeter.getCurrentNoise(); only a reading strictly above
     * it triggers the warning.
     */
    private static final int EXPECTED_ENVIRONMENT_NOISE = 60;

    private SoundMeter mSoundMeter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkRequiredPermissions();
        setStatusColor(R.color.bg_main);
    }

    @Override
    protected ActivityNoiseDetectionBinding getBinding() {
        return ActivityNoiseDetectionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.tvTitle.setText(getString(R.string.listening_test));
        binding.title.ivBack.setOnClickListener(view -> finish());

        binding.btnStartTest.setOnClickListener(view -> {
            if (mSoundMeter.getCurrentNoise() > EXPECTED_ENVIRONMENT_NOISE) {
                showNoiseWaringDialog();
            } else {
                startActivity(new Intent(getApplicationContext(), SelectTestTypeActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }

    //检查是否有权限录制
    private void checkRequiredPermissions() {
        // The launcher is registered during onCreate, which the Activity Result API requires,
        // because registering after the activity has started throws. If the user refuses, a toast
        // is shown and the screen closes. If they grant, the meter is created.
        ActivityResultLauncher<String> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                granted -> {
                    if (!granted) {
                        Toast.makeText(getApplicationContext(), "Please grant all permissions", Toast.LENGTH_SHORT).show();
                        finish();
                    } else
                        initSoundMeter();
                });
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            launcher.launch(Manifest.permission.RECORD_AUDIO);
        } else {
            initSoundMeter();
        }
    }

    //初始化噪音检测
    private void initSoundMeter() {
        // Each noise update from the meter is forwarded to the noise board view.
        mSoundMeter = new SoundMeter();
        mSoundMeter.setNoiseValueUpdateCallback(new SoundMeter.onNoiseValueUpdateCallback() {
            @Override
            public void onUpdateNoiseValue(int value) {
                binding.viewNoiseBoard.updateDbDegree(value);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSoundMeter != null) {
            // Measuring runs only while the screen is in the foreground; onPause stops it.
            mSoundMeter.startMeasure(getApplicationContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSoundMeter != null) {
            mSoundMeter.stopMeasure();
        }
    }

    /**
     * The warning does not block the test. Confirming opens the same selection screen as a quiet
     * reading would.
     */
    private void showNoiseWaringDialog() {
        showToast("showNoiseWaringDialog");
        showCommonPop(getString(R.string.listening_test), getString(R.string.hearing_test_ambient_noise_tips_3),
                getString(com.jieli.component.R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getApplicationContext(), SelectTestTypeActivity.class));
                    }
                });
    }

}
