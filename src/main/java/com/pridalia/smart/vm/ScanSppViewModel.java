/*
 * Collects nearby Bluetooth devices found by adapter discovery and publishes them as a list for
 * observers. The constructor registers a device-found receiver on the application context. Each
 * broadcast passes to updateScanList, which drops unnamed or already-seen devices and appends the
 * rest. startScan restarts discovery and sets the scanning flag, and onCleared unregisters the
 * receiver when the ViewModel is destroyed.
 */
package com.pridalia.smart.vm;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridalia.smart.ui.bean.ScanDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScanSppViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> isHasPermission = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isScanning = new MutableLiveData<>(false);

    public MutableLiveData<List<ScanDevice>> scanDeviceList = new MutableLiveData();

    /**
     * Addresses already added, used only to skip repeat broadcasts for the same device; it is kept
     * apart from the published list.
     */
    private List<String> scanDeviceAddressList = new ArrayList<>();

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                device.getName();
                device.getAddress();
                updateScanList(device);
            }
        }
    };

    /**
     * Registering here ties the receiver to this ViewModel's lifetime; onCleared must unregister
     * it.
     */
    public ScanSppViewModel(Application application) {
        super(application);

        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        getApplication().registerReceiver(mReceiver, filter);
    }

    /**
     * Forgets the seen addresses so devices found again are appended again; the published list
     * itself is not cleared.
     */
    public void resetCallback() {
        scanDeviceAddressList.clear();
    }

    /**
     * Runs on the main thread, where receivers registered without a handler get their broadcasts,
     * so setValue may be called directly.
     */
    private void updateScanList(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null ||
                (bluetoothDevice.getName() == null || bluetoothDevice.getName().isEmpty())) {
            return;
        }

        // For example, a second broadcast for an address already in the list returns here and adds
        // nothing.
        if (scanDeviceAddressList.contains(bluetoothDevice.getAddress())) {
            return;
        }
        scanDeviceAddressList.add(bluetoothDevice.getAddress());

        // Appends to the list instance already published; on the first call there is none, so a
        // new list is started.
        List<ScanDevice> historyDevice = scanDeviceList.getValue();
        if (historyDevice == null) {
            historyDevice = new ArrayList<>();
        }

        // Signal strength is recorded as -1 for every entry.
        historyDevice.add(new ScanDevice(bluetoothDevice.getName(), bluetoothDevice.getAddress(), -1, bluetoothDevice,null));
        if (historyDevice != null) {
            Collections.sort(historyDevice, new ScanSppViewModel.order());
        }

        scanDeviceList.setValue(historyDevice);
    }

    /**
     * Sorts by descending signal strength; with every entry at -1, compare returns 0, so the
     * stable sort keeps discovery order.
     */
    public class order implements Comparator<ScanDevice> {
        @Override
        public int compare(ScanDevice o1, ScanDevice o2) {
            return o2.getRssi() - o1.getRssi();
        }
    }


    public void startScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Cancelling a discovery that is already running makes the next call start it over.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
        isScanning.setValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Don't forget to unregister the ACTION_FOUND receiver.
        getApplication().unregisterReceiver(mReceiver);
    }
}
