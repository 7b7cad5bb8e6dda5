/*
 * An abstract activity that drives a Fast Pair connection popup through an integer state machine
 * changed only by setState. Broadcasts reach InnerBroadcastReceiver, which turns them into handler
 * messages 1 (refresh) and 2 (device found). Those messages go through a weakly referenced
 * listener to initialize(), which reads the manager's device info and pairing status to pick a
 * state. connect() hands connectionCallback to the manager, whose reports move the state toward
 * CONNECTING, CONNECT_ERROR or CONNECTED. Delayed tasks on mHandler either advance discovery or
 * close the popup, and onDestroy clears both handlers, unregisters the receiver and reports
 * whether the user closed it.
 */
package com.realsil.sdk.fastpair.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.fastpair.ConnectionCallback;
import com.realsil.sdk.fastpair.FastPairManager;
import com.realsil.sdk.fastpair.profile.FastPairConstants;
import com.realsil.sdk.fastpair.profile.FastPairDeviceInfo;

import java.lang.ref.WeakReference;

/**
 * Base class for all popup activities
 */

public abstract class BasePopupDialog extends AppCompatActivity {

    /**
     * Cached manager filled lazily by getFastPairManager(); several methods call
     * FastPairManager.getInstance(this) directly instead of using this cache.
     */
    public FastPairManager fastPairManager;
    /**
     * Created in onCreate and null before it; it runs the delayed autoCancelTask and
     * pendingConnectTask.
     */
    public Handler mHandler;

    /**
     * Current popup state, one of the STATE_ constants below. Every assignment goes through
     * setState so transitions are logged and CONNECTED is broadcast.
     */
    public int state = STATE_INIT;

    public final static int STATE_INIT = 0;
    public final static int STATE_FIND_NEW_DEVICE = 1;
    public final static int STATE_PENDING_TO_ENTER_PAIRING_MODE = 2;
    public final static int STATE_PENDING_CONNECT = 3;
    public final static int STATE_CONNECTING = 4;
    public final static int STATE_BACK_CONNECTING = 5;
    public final static int STATE_CONNECTED = 6;
    public final static int STATE_CONNECT_ERROR = 7;
    public final static int STATE_ERROR = 8;

    public InnerBroadcastReceiver broadcastReceiver;

    /**
     * Reset to false by initialize(), set to true by finishByUser(), and passed to the manager
     * from onDestroy so it can tell a user close from an automatic one.
     */
    public boolean userFinished = false;

    /**
     * Bonding and profile connecting advance only from PENDING_CONNECT. CONNECT_ERROR counts as an
     * error only while CONNECTING. CONNECT_COMPLETED always sets CONNECTED, whatever the current
     * state.
     */
    public final ConnectionCallback connectionCallback = new ConnectionCallback() {
        @Override
        public void onConnectionStateChange(int state) {
            super.onConnectionStateChange(state);
            // The parameter named state shadows the field, so the popup's own state is read as
            // BasePopupDialog.this.state in the checks below.
            switch (state) {
                case FastPairManager.CONNECTION_STATE_CONNECT_BOND:
                case FastPairManager.CONNECTION_STATE_CONNECT_A2DP:
                case FastPairManager.CONNECTION_STATE_CONNECT_HFP:
                    if (BasePopupDialog.this.state == STATE_PENDING_CONNECT) {
                        setState(STATE_CONNECTING);
                    }
                    break;
                case FastPairManager.CONNECTION_STATE_CONNECT_ERROR:
                    if (BasePopupDialog.this.state == STATE_CONNECTING) {
                        onConnectError();
                    }
                    break;
                case FastPairManager.CONNECTION_STATE_CONNECT_COMPLETED:
                    setState(STATE_CONNECTED);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs 60 seconds after startCancelTimer and closes the popup only if it is still waiting in
     * PENDING_CONNECT; any transition made in the meantime makes it a no-op.
     */
    public Runnable autoCancelTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PENDING_CONNECT) {
                ZLogger.i("auto finish connect dialog");
                finish();
            }
        }
    };

    /**
     * Posted one second after onNewDeviceFound, it moves FIND_NEW_DEVICE to
     * PENDING_TO_ENTER_PAIRING_MODE only if nothing else changed the state first.
     */
    public Runnable pendingConnectTask = new Runnable() {
        @Override
        public void run() {
            if (BasePopupDialog.this.state == STATE_FIND_NEW_DEVICE) {
                ZLogger.d("pending to connect new device");
                setState(STATE_PENDING_TO_ENTER_PAIRING_MODE);
            }
        }
    };

    /**
     * Plain handler until onCreate replaces it with an InnerHandler bound to messageListener.
     */
    public Handler messageHandler = new Handler();
    // message 1: refresh connection info, message 2: device found
    public final IInnerHandler messageListener = message -> {
        // A found device only triggers a reinitialize while waiting for pairing mode; in any other
        // state message 2 is dropped.
        switch (message.what) {
            case 1:
                ZLogger.v("MSG_REFRESH_CONNECTION_INFO");
                initialize();
                break;
            case 2:
                ZLogger.v("MSG_DEVICE_FOUND");
                if (state == STATE_PENDING_TO_ENTER_PAIRING_MODE) {
                    // new device
                    initialize();
                }
                break;
            default:
                break;
        }
    };

    /**
     * PAIR advertisements go straight to the connect path; any other advertisement type goes
     * through the two-step discovery path.
     */
    public final void dispatchByAdvType(FastPairDeviceInfo deviceInfo) {
        if (deviceInfo.getAdvType() == FastPairConstants.AdvType.PAIR) {
            startPendingConnect();
        } else {
            startDeviceDiscovery();
        }
    }

    /**
     * For a device not yet paired, discovery takes two calls. The first moves INIT to
     * FIND_NEW_DEVICE, the second moves it to PENDING_TO_ENTER_PAIRING_MODE, and later calls are
     * only logged. A paired headset that is already connected sets CONNECTED, while a paired but
     * disconnected one closes the popup.
     */
    public final void startDeviceDiscovery() {
        if (FastPairManager.getInstance(this).isActiveHeadsetPaired()) {
            if (FastPairManager.getInstance(this).isActiveDeviceConnected()) {
                // already connected
                ZLogger.d("device already connected, no need to notify");
                setState(STATE_CONNECTED);
            } else {
                finish();
            }
        } else {
            // pairing new device
            if (state == STATE_INIT) {
                ZLogger.d("find a new device");
                setState(STATE_FIND_NEW_DEVICE);
            } else if (state == STATE_FIND_NEW_DEVICE) {
                ZLogger.d(" wait to enter paring mode");
                setState(STATE_PENDING_TO_ENTER_PAIRING_MODE);
            } else {
                ZLogger.d(String.format("ignore device when state=0x%04X", state));
            }
        }
    }

    /**
     * Moves toward PENDING_CONNECT but never replaces CONNECTING. For a paired, disconnected
     * headset the state becomes PENDING_CONNECT unless it is connecting. For a new device,
     * PENDING_CONNECT is kept as is, with only a log line.
     */
    public final void startPendingConnect() {
        if (FastPairManager.getInstance(this).isActiveHeadsetPaired()) {
            // connect back
            if (FastPairManager.getInstance(this).isActiveDeviceConnected()) {
                // already connected
                ZLogger.d("device already connected");
                setState(STATE_CONNECTED);
            } else {
                if (state != STATE_CONNECTING) {
                    ZLogger.d("pending to connect");
                    setState(STATE_PENDING_CONNECT);
                } else {
                    ZLogger.d("already is connecting...");
                }
            }
        } else {
            // pairing new device
            if (this.state == STATE_PENDING_TO_ENTER_PAIRING_MODE) {
                ZLogger.d("pending to connect new device");
                setState(STATE_PENDING_CONNECT);
            } else if (state == STATE_PENDING_CONNECT) {
                ZLogger.v("wait user confirm to connect");
            } else if (state != STATE_CONNECTING) {
                ZLogger.d("wait to connect new device");
                setState(STATE_PENDING_CONNECT);
            } else {
                ZLogger.d("already is connecting...");
            }
        }
    }

    /**
     * Holds the listener only through a WeakReference. Because the listener lambda captures the
     * activity, queued messages then do not keep the activity reachable; if it has been collected,
     * the message is logged and dropped.
     */
    public static class InnerHandler extends Handler {

        public WeakReference handlerRef;

        public InnerHandler(IInnerHandler handler) {
            this.handlerRef = new WeakReference(handler);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IInnerHandler handler = (IInnerHandler) handlerRef.get();
            if (handler != null) {
                handler.handleMessage(msg);
            } else {
                ZLogger.d("mWeakReference is null");
            }
        }
    }

    public interface IInnerHandler {
        void handleMessage(Message msg);
    }

    /**
     * Picks a state from the manager's current device info. With no info the popup waits to pair.
     * A DURIAN protocol device is routed by advertisement type. Otherwise a bonded headset that is
     * connected goes to CONNECTED; one the device info marks as connecting goes to CONNECTING;
     * anything else goes to PENDING_CONNECT, except that an existing CONNECTING is left alone.
     */
    public void initialize() {
        // Each refresh starts as not closed by the user, so a later automatic close is reported as
        // such.
        userFinished = false;
        FastPairDeviceInfo deviceInfo = getFastPairManager().getFastPairDeviceInfo();
        if (deviceInfo == null) {
            // pairing new device
            ZLogger.d("wait to pair and connect");
            if (state != STATE_CONNECTING) {
                setState(STATE_PENDING_CONNECT);
            } else {
                ZLogger.d("already is connecting...");
            }
        } else {
            if (deviceInfo.getProtocolType() == FastPairConstants.ProtocolType.DURIAN) {
                dispatchByAdvType(deviceInfo);
            } else {
                if (FastPairManager.getInstance(this).isActiveHeadsetPaired()) {
                    // connect back
                    ZLogger.d("device already bonded");
                    if (FastPairManager.getInstance(this).isActiveDeviceConnected()) {
                        ZLogger.d("a2dp already connected, no need to notify");
                        setState(STATE_CONNECTED);
                        return;
                    }

                    // Only a device with a pair record can be waiting for the headset to connect
                    // back on its own; without one the popup just waits for the user to connect.
                    if (deviceInfo.getPairRecord() == FastPairDeviceInfo.PAIR_RECORD) {
                        if (deviceInfo.getConnectState() == FastPairDeviceInfo.CONNECTION_STATE_CONNECTING) {
                            // wait to connect back
                            ZLogger.d("wait headset to connect back");
                            setState(STATE_CONNECTING);
                        } else if (state != STATE_CONNECTING) {
                            ZLogger.d("pending to connect");
                            setState(STATE_PENDING_CONNECT);
                        } else {
                            ZLogger.d("already is connecting...");
                            // already is connecting
                        }
                    } else if (state != STATE_CONNECTING) {
                        ZLogger.d("pending to connect");
                        setState(STATE_PENDING_CONNECT);
                    } else {
                        ZLogger.d("already is connecting...");
                        // already is connecting
                    }
                } else if (state != STATE_CONNECTING) {
                    ZLogger.d("find a new device");
                    setState(STATE_PENDING_CONNECT);
                } else {
                    ZLogger.d("already is connecting...");
                    // already is connecting
                }
            }
        }
    }

    /**
     * A false return from the manager is treated as an immediate failure. Unlike the callback
     * path, this sets CONNECT_ERROR whatever the current state is.
     */
    public void connect() {
        if (!getFastPairManager().connect(connectionCallback)) {
            onConnectError();
        }
    }

    public final void onConnectError() {
        setState(STATE_CONNECT_ERROR);
    }

    public FastPairManager getFastPairManager() {
        if (fastPairManager == null) {
            fastPairManager = FastPairManager.getInstance(this);
        }
        return fastPairManager;
    }

    /**
     * Anchors the decor view at the bottom centre, full width and as tall as its content, then
     * applies those parameters through updateViewLayout.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        View decor = window.getDecorView();
        WindowManager wm = window.getWindowManager();
        @SuppressWarnings("deprecation")
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams wlp = this.getWindow().getAttributes();
        WindowManager.LayoutParams dlp = (WindowManager.LayoutParams) decor.getLayoutParams();
        dlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Horizontal margin in pixels taken off the display width; on a 1080-pixel-wide display
        // the window attributes get a width of 960.
        final int w = 120;
        wlp.width = display.getWidth() - w;
        getWindowManager().updateViewLayout(decor, dlp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLogger.d("popup onCreate");

        mHandler = new Handler();
        // Messages posted to messageHandler from here on reach messageListener only through
        // InnerHandler's weak reference.
        messageHandler = new InnerHandler(messageListener);
        getIntent();

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("rtk_ACTION_FAST_PAIR_CLOSE_CONNECT_WIN");
        intentFilter.addAction("rtk_ACTION_FAST_PAIR_REFRESH_CONNECT_INFO");
        intentFilter.addAction("rtk_ACTION_FAST_PAIR_REFRESH_CONNECTION_INFO");
        intentFilter.addAction("rtk_ACTION_FAST_PAIR_DEVICE_FOUND");

        broadcastReceiver = new InnerBroadcastReceiver();
        // From API 33, receivers registered at runtime must say whether they are exported;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app and the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter);
        } else {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }

        // Lets the popup appear above the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        ZLogger.v("popup created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZLogger.v("wait to close popup...");

        // Dropping every pending callback keeps autoCancelTask and pendingConnectTask from running
        // after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }

        // unregisterReceiver throws if the receiver is not registered; the exception is only
        // logged so teardown continues.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            ZLogger.v(e.toString());
        }
        // Runs last, after timers and messages are cleared, so no queued work can change state
        // after the manager is told the popup closed.
        getFastPairManager().onPopupClosed(userFinished);
    }

    /**
     * Debounces device-found events: each call restarts the one-second timer. Three calls 300 ms
     * apart run the task once, one second after the last call.
     */
    public void onNewDeviceFound() {
        if (mHandler != null) {
            mHandler.removeCallbacks(pendingConnectTask);
            mHandler.postDelayed(pendingConnectTask, 1000L);
        }
    }

    /**
     * Restarts the 60-second auto-close countdown; calling it again at 50 s pushes the close to
     * 110 s after the first call.
     */
    public void startCancelTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(autoCancelTask);
            mHandler.postDelayed(autoCancelTask, 60000L);
        }
    }

    /**
     * Unlike the timer starters, this does not check mHandler for null, so it may only be called
     * after onCreate.
     */
    public void stopAutoCancelTimer() {
        mHandler.removeCallbacks(autoCancelTask);
    }

    public void finishByUser() {
        ZLogger.v("finishByUser");
        userFinished = true;
        finish();
    }

    /**
     * The connection-established broadcast goes out only when entering CONNECTED from another
     * state, so repeated CONNECTED reports send it once. Every call is logged, even when
     * unchanged; for example 4 to 6 logs "0x04 >> 0x06(STATE_CONNECTED)".
     */
    public void setState(int newState) {
        if (state != newState) {
            if (newState == STATE_CONNECTED) {
                Intent intent = new Intent("ACTION_FAST_PAIR_CONNECTION_ESTABLISHED");
                sendBroadcast(intent);
            }
        }
        ZLogger.d(String.format("popupState: 0x%02X >> 0x%02X(%s)", this.state, newState, stateName(newState)));
        state = newState;
    }

    /**
     * Values outside the nine constants give an empty name.
     */
    public final String stateName(int state) {
        String name = "";
        switch (state) {
            case STATE_INIT:
                name = "STATE_INIT";
                break;
            case STATE_FIND_NEW_DEVICE:
                name = "STATE_FIND_NEW_DEVICE";
                break;
            case STATE_PENDING_TO_ENTER_PAIRING_MODE:
                name = "STATE_PENDING_TO_ENTER_PAIRING_MODE";
                break;
            case STATE_PENDING_CONNECT:
                name = "STATE_PENDING_CONNECT";
                break;
            case STATE_CONNECTING:
                name = "STATE_CONNECTING";
                break;
            case STATE_BACK_CONNECTING:
                name = "STATE_BACK_CONNECTING";
                break;
            case STATE_CONNECTED:
                name = "STATE_CONNECTED";
                break;
            case STATE_CONNECT_ERROR:
                name = "STATE_CONNECT_ERROR";
                break;
            case STATE_ERROR:
                name = "STATE_ERROR";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Handles four actions. A close request clears queued messages and finishes. The other three
     * first ask the manager whether the popup should close, and otherwise queue message 1 or 2 for
     * messageListener.
     */
    public class InnerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ZLogger.d(">>:" + action);
            if ("rtk_ACTION_FAST_PAIR_CLOSE_CONNECT_WIN".equals(action)) {
                ZLogger.v("close case, finish popup dialog");
                if (messageHandler != null) {
                    // Clearing queued messages first stops a pending refresh from running
                    // initialize() while the activity is finishing.
                    messageHandler.removeCallbacksAndMessages(null);
                }
                finish();
            } else if ("rtk_ACTION_FAST_PAIR_REFRESH_CONNECT_INFO".equals(action)) {
                if (getFastPairManager().isNeedClosePopup()) {
                    ZLogger.d("isNeedClosePopup = true");
                    BasePopupDialog.this.finish();
                } else {
                    if (messageHandler != null) {
                        // Removing any queued message 1 before sending keeps at most one refresh
                        // pending, so a burst of broadcasts runs initialize() once.
                        messageHandler.removeMessages(1);
                        messageHandler.sendMessage(messageHandler.obtainMessage(1));
                    }
                }
            } else if ("rtk_ACTION_FAST_PAIR_REFRESH_CONNECTION_INFO".equals(action)) {
                if (getFastPairManager().isNeedClosePopup()) {
                    ZLogger.d("isNeedClosePopup = true");
                    BasePopupDialog.this.finish();
                } else {
                    // Unlike the similarly named action above, this refresh is skipped once
                    // connected, so a settled popup is not pushed back to a pending state.
                    if (BasePopupDialog.this.state == STATE_CONNECTED) {
                        ZLogger.v("device already connected, no need to refresh");
                        return;
                    }
                    if (messageHandler != null) {
                        messageHandler.removeMessages(1);
                        messageHandler.sendMessage(messageHandler.obtainMessage(1));
                    }
                }
            } else if ("rtk_ACTION_FAST_PAIR_DEVICE_FOUND".equals(action)) {
                if (getFastPairManager().isNeedClosePopup()) {
                    ZLogger.d("isNeedClosePopup = true");
                    BasePopupDialog.this.finish();
                } else {
                    if (messageHandler != null) {
                        // Device-found messages are coalesced the same way, so at most one message
                        // 2 waits in the queue.
                        messageHandler.removeMessages(2);
                        messageHandler.sendMessage(messageHandler.obtainMessage(2));
                    }
                }
            }
        }
    }
}
