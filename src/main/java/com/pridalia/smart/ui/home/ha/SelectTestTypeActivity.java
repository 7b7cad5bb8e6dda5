/*
 * Lets the user pick which ear to test and opens HearingTestActivity with extra_type 0 for left, 1
 * for right or 2 for both. In onCreate every button is first disabled. The connection state of
 * each ear from the device info then re-enables the buttons for the connected ears.
 */
package com.pridalia.smart.ui.home.ha;

import android.content.Intent;
import android.os.Bundle;

import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivitySelectTestTypeBinding;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.realsil.sdk.bbpro.model.RwsInfo;
import com.realsil.sdk.core.logger.ZLogger;

/*左右耳测试：选择测试类型、启动测试
 * */
public class SelectTestTypeActivity extends BaseActivity<ActivitySelectTestTypeBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断左右耳是否都连接上
        checkBothEarConnectState();
        setStatusColor(R.color.bg_main);
    }

    @Override
    protected ActivitySelectTestTypeBinding getBinding() {
        return ActivitySelectTestTypeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(view -> finish());
        // The next-step button starts a test of both ears with extra_type 2, and is enabled only
        // when both ears are connected.
        binding.btnNextStep.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), HearingTestActivity.class);
            intent.putExtra("extra_type", 2);
            startActivity(intent);
        });
        binding.btnTestLeft.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), HearingTestActivity.class);
            intent.putExtra("extra_type", 0);
            startActivity(intent);
        });
        binding.btnTestRight.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), HearingTestActivity.class);
            intent.putExtra("extra_type", 1);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {

    }

    //判断左右耳是否都连接上
    private void checkBothEarConnectState() {
        // Every button starts disabled so that an ear that is not connected never leaves a button
        // enabled.
        binding.btnNextStep.setEnabled(false);
        binding.btnTestLeft.setEnabled(false);
        binding.btnTestRight.setEnabled(false);
        RwsInfo rwsInfo = HearingAidModelClient.getInstance().getVendorDeviceInfo().wrapperRwsInfo();
        ZLogger.w("leftConnected: "+rwsInfo.leftConnected + ", rightConnected: "+rwsInfo.rightConnected);
        // Example: if only the left ear is connected, just the left button is enabled, and both
        // next step and the right button stay off.
        if(rwsInfo.leftConnected && rwsInfo.rightConnected){
            binding.btnNextStep.setEnabled(true);
            binding.btnTestLeft.setEnabled(true);
            binding.btnTestRight.setEnabled(true);
        }else {
            if(rwsInfo.leftConnected)
                binding.btnTestLeft.setEnabled(true);
            if(rwsInfo.rightConnected)
                binding.btnTestRight.setEnabled(true);
        }
    }
}
