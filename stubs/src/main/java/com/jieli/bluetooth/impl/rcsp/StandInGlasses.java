// Stand-in for a pair of JieLi glasses at the other end of RCSPController's link (no device here):
// records every custom command it is sent, in order, and acknowledges each by echoing its bytes.
// Connect it with RCSPController.getInstance().connect(new StandInGlasses("12:34:56:78:9A:BC")), or
// switch it on near the phone with powerOn(context): then it answers the phone's classic discovery,
// which the radio reports as an ACTION_FOUND broadcast, and RCSPController.connectDevice reaches it.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInGlasses {
    public static final String NAME = "Stand-in Glasses";
    /** A real radio listens for inquiries every 1.28 s. */
    private static final long INQUIRY_SCAN_INTERVAL_MS = 1280;
    private static final Map<String, StandInGlasses> POWERED_ON = new ConcurrentHashMap<>();

    private final String address;
    private final List<byte[]> receivedCommands = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean answered;

    private final Runnable inquiryScan = new Runnable() {
        @Override
        public void run() {
            // One answer per discovery, as the radio reports each device once per inquiry.
            boolean discovering = BluetoothAdapter.getDefaultAdapter().isDiscovering();
            if (discovering && !answered) {
                reportFound();
            }
            answered = discovering;
            handler.postDelayed(this, INQUIRY_SCAN_INTERVAL_MS);
        }
    };

    public StandInGlasses(String address) {
        this.address = address;
    }

    public BluetoothDevice getDevice() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    /** Switches the glasses on near the phone (again): discoverable and connectable. */
    public void powerOn(Context context) {
        this.context = context.getApplicationContext();
        POWERED_ON.put(address, this);
        answered = false;
        handler.removeCallbacks(inquiryScan);
        handler.post(inquiryScan);
    }

    public void powerOff() {
        POWERED_ON.remove(address);
        handler.removeCallbacks(inquiryScan);
    }

    /** The glasses switched on at that address, or null. */
    static StandInGlasses poweredOn(String address) {
        return address == null ? null : POWERED_ON.get(address);
    }

    /** Every custom command received so far, oldest first. */
    public synchronized List<byte[]> getReceivedCommands() {
        return new ArrayList<>(receivedCommands);
    }

    synchronized byte[] receive(byte[] data) {
        byte[] copy = data.clone();
        receivedCommands.add(copy);
        return copy.clone();
    }

    /** What the radio does with an inquiry answer: keeps the name and class, then broadcasts ACTION_FOUND. */
    private void reportFound() {
        BluetoothDevice device = getDevice();
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET);
        parcel.setDataPosition(0);
        BluetoothClass bluetoothClass = BluetoothClass.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            // The radio here is Robolectric's: its shadow of the device keeps what the radio learnt.
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, NAME);
            shadow.getClass().getMethod("setBluetoothClass", BluetoothClass.class).invoke(shadow, bluetoothClass);
        } catch (ReflectiveOperationException e) {
            // A real radio keeps them itself.
        }
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_NAME, NAME)
                .putExtra(BluetoothDevice.EXTRA_CLASS, bluetoothClass)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -50));
    }
}
