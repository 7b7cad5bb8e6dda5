// Stand-in for the Realtek core SDK class ScannerCallback (not served by any registry): what the
// scanner presenters report. Scan states: 0 idle, 2 scanning.
package com.realsil.sdk.core.bluetooth.scanner;

public class ScannerCallback {
    public void onNewDevice(ExtendedBluetoothDevice device) {
    }

    public void onScanStateChanged(int state) {
    }

    /** Called when an auto-discovery round starts after the pause between scan periods. */
    public void onAutoScanTrigger() {
    }
}
