/*
 * Forwards phone call state changes to the connected firmware as two-byte commands sent through
 * ProductManager. getInstance keeps one shared listener and stores the latest context. When no
 * TelephonyManager is held, it fetches one and registers the listener from a separate thread. When
 * a call starts ringing, the top task's activity is checked, and an extra command is sent if that
 * activity is the chat, face-to-face translate or speech-to-text screen. onStopListening
 * unregisters the listener and clears the shared state so that a later getInstance sets everything
 * up again.
 */
package com.pridalia.smart.ui.services;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pridalia.smart.jl.ProductManager;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.ui.ai.ChatActivity;
import com.pridalia.smart.ui.ai.FTFTranslateActivity;
import com.pridalia.smart.ui.ai.VoiceToTextGoogleSpeechActivity;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.List;

public class CallListenerService extends PhoneStateListener {


    /**
     * Static state shared by every caller of getInstance; onStopListening resets all four fields
     * except mContext.
     */
    private static CallListenerService instance;
    private static TelephonyManager telephonyManager;
    private static Context mContext;
    private static Thread thread;

    public static  CallListenerService getInstance(Context context){
        // Overwritten on every call, so getTopActivity always uses the context from the most
        // recent getInstance call.
        mContext = context;
        if(instance==null){
            instance = new CallListenerService();
        }
        // Registration only happens while telephonyManager is null, so repeated getInstance calls
        // do not register the listener a second time.
        if(telephonyManager == null){
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if(thread == null){
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // LISTEN_CALL_STATE makes the system deliver call state changes to
                        // onCallStateChanged on this same shared instance.
                        telephonyManager.listen(instance,LISTEN_CALL_STATE);
                    }
                });
            }
            thread.start();
        }
        return instance;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            //无活动电话
            case TelephonyManager.CALL_STATE_IDLE:
                LogUtils.i("无活动电话");
                // Idle and ringing each send a different second byte under the same first byte;
                // the off-hook state only logs.
                ProductManager.getInstance().sendToFirmware((byte) 0x0f, (byte) 0x03);
                break;
            //来电
            case TelephonyManager.CALL_STATE_RINGING:
                LogUtils.i("来电:" + incomingNumber);
                ProductManager.getInstance().sendToFirmware((byte) 0x0f, (byte) 0x01);
                // Runs after the ringing command, so the firmware receives the screen-specific
                // command second.
                getTopActivity();
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                LogUtils.i("电话接听中");
                break;

        }
    }

    private void getTopActivity(){
        // Nothing extra is sent unless a device is connected through RCSPController.
        if (RCSPController.getInstance().isDeviceConnected()) {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most one task, the one in front; the result can be null or empty, which
            // sends nothing.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (runningTaskInfos!=null && !runningTaskInfos.isEmpty()) {
                //获取顶部Activity
                String topActivityName = runningTaskInfos.get(0).topActivity.getClassName();
                // All three recognised screens send the same command; any other top activity sends
                // nothing.
                if(topActivityName.equals(ChatActivity.class.getName())){
                    LogUtils.i("TopActivityName:" + topActivityName + "  "+ChatActivity.class.getName());
                    ProductManager.getInstance().sendToFirmware((byte)0x0e, (byte)0x01);
                }else if(topActivityName.equals(FTFTranslateActivity.class.getName())){
                    LogUtils.i("TopActivityName:" + topActivityName + "  "+ChatActivity.class.getName());
                    ProductManager.getInstance().sendToFirmware((byte)0x0e, (byte)0x01);
                }else if(topActivityName.equals(VoiceToTextGoogleSpeechActivity.class.getName())){
                    LogUtils.i("TopActivityName:" + topActivityName + "  "+ChatActivity.class.getName());
                    ProductManager.getInstance().sendToFirmware((byte)0x0e, (byte)0x01);
                }
            }
        }

    }

    public void onStopListening(){
        if(instance !=null){
            // Unregisters with LISTEN_NONE before the statics are cleared, so a later getInstance
            // creates a fresh instance, manager and thread.
            thread.interrupt();
            thread =null;
            telephonyManager.listen(instance,LISTEN_NONE);
            telephonyManager=null;
            instance=null;
        }
    }

}
