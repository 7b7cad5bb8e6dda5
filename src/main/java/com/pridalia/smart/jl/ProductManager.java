/*
 * Process-wide bridge to JieLi glasses through RCSPController. Its event callback, handed out by
 * getCallback, does three things: it logs connection changes, starts the call listener on a
 * connect and stops it once no device remains connected, and routes custom data or failures to a
 * response callback that logs them in hex. sendToFirmware wraps a command and its value into two
 * bytes. setContext must run before the first connect so the call listener gets a context.
 */
package com.pridalia.smart.jl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.bluetooth.impl.rcsp.BTRcspEventCallback;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.pridalia.smart.jl.callback.JLDeviceResponseCallback;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.ui.services.CallListenerService;

/**
 * Bridge between the app and the JieLi glasses: sends command bytes to the connected glasses through
 * RCSPController, listens to the call state while glasses are connected, and keeps whether the app is
 * in the foreground.
 */
public class ProductManager {
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static ProductManager instance;
    private Context mContext;
    /**
     * Changed only through setJLForeground and setJlBackground.
     */
    private boolean isForeground = false;
    /**
     * Non-null from the first connect until no glasses remain connected.
     */
    private CallListenerService callListener;

    private final JLDeviceResponseCallback mResponseCallback = new JLDeviceResponseCallback() {
        @Override
        public void onResponseSuccess(BluetoothDevice device, byte[] data) {
            LogUtils.i("glasses " + device.getAddress() + " response : " + toHex(data));
        }

        @Override
        public void onResponseFail() {
            LogUtils.e("glasses response fail");
        }
    };

    private final BTRcspEventCallback mEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            LogUtils.i("glasses " + device.getAddress() + " connection status : " + status);
            // While glasses are connected, the phone's call state is sent to them.
            if (status == BTRcspEventCallback.STATE_CONNECTED) {
                callListener = CallListenerService.getInstance(mContext);
            } else if (callListener != null && !RCSPController.getInstance().isDeviceConnected()) {
                callListener.onStopListening();
                callListener = null;
            }
        }

        @Override
        public void onCustomDataReceived(BluetoothDevice device, byte[] data) {
            // Incoming custom data is treated as a successful response and only logged.
            mResponseCallback.onResponseSuccess(device, data);
        }

        @Override
        public void onCustomCommandFailed(BluetoothDevice device, byte[] data) {
            // A failed custom command is logged without the device or data.
            mResponseCallback.onResponseFail();
        }
    };

    public static ProductManager getInstance() {
        if (instance == null) {
            synchronized (ProductManager.class) {
                if (instance == null) {
                    instance = new ProductManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public BTRcspEventCallback getCallback() {
        return mEventCallback;
    }

    public void setJLForeground() {
        isForeground = true;
        LogUtils.i("JL foreground");
    }

    public void setJlBackground() {
        isForeground = false;
        LogUtils.i("JL background");
    }

    public boolean isJLForeground() {
        return isForeground;
    }

    /**
     * Sends the command and its value to the connected glasses; nothing is sent when none are
     * connected.
     */
    public void sendToFirmware(byte cmd, byte value) {
        RCSPController controller = RCSPController.getInstance();
        // Checks before building the packet. With nothing connected the command is only logged as
        // an error and dropped.
        if (!controller.isDeviceConnected()) {
            LogUtils.e("sendToFirmware no glasses connected, cmd : " + toHex(new byte[]{cmd, value}));
            return;
        }
        // For example, cmd 0x01 with value 0x02 gives {0x01, 0x02}, logged as "01 02".
        byte[] data = new byte[]{cmd, value};
        LogUtils.i("sendToFirmware : " + toHex(data));
        controller.sendCustomCommand(controller.getUsingDevice(), data);
    }

    /**
     * Each byte becomes two lowercase hex digits and a space, and the trailing space is trimmed.
     * So {-1, 10} gives "ff 0a", since the Byte is formatted over its 8 bits, and an empty array
     * gives "".
     */
    private static String toHex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format("%02x ", b));
        }
        return builder.toString().trim();
    }
}
