// Stand-in for a pair of JieLi glasses at the other end of RCSPController's link (no device here):
// records every custom command it is sent, in order, and acknowledges each by echoing its bytes.
// Connect it with RCSPController.getInstance().connect(new StandInGlasses("12:34:56:78:9A:BC")).
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class StandInGlasses {
    private final String address;
    private final List<byte[]> receivedCommands = new ArrayList<>();

    public StandInGlasses(String address) {
        this.address = address;
    }

    public BluetoothDevice getDevice() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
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
}
