/*
 * Robolectric tests of classic Bluetooth discovery through SppViewModel, which is built by an
 * AndroidViewModelFactory over a private ViewModelStore. found() plays the radio's part: it names
 * a device, gives it a headset class and broadcasts ACTION_FOUND. It then idles the looper so the
 * view model's receiver runs before the lists are read. The 15-second stop is checked by advancing
 * the paused main looper, and each test ends with store.clear(), which calls the view models'
 * onCleared.
 */
package com.pridalia.smart.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.pridalia.smart.ui.bean.ScanDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Classic discovery through SppViewModel / ScanSppViewModel over Robolectric's Bluetooth
 * adapter; found devices arrive as ACTION_FOUND broadcasts, as the radio sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class SppViewModelTest {

    @Test
    public void discoveryListsNamedDevicesOnceAndStopsAfter15Seconds() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ViewModelStore store = new ViewModelStore();
        // Both view models come from one provider and store, and ScanSppViewModel's list is
        // expected to hold the device that SppViewModel's scan found.
        ViewModelProvider provider = new ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app));
        SppViewModel spp = provider.get(SppViewModel.class);
        ScanSppViewModel scanSpp = provider.get(ScanSppViewModel.class);

        // startScan is expected to start adapter discovery and set isScanning to true.
        spp.startScan();
        assertTrue(adapter.isDiscovering());
        assertEquals(Boolean.TRUE, spp.isScanning().getValue());

        BluetoothDevice glasses = found(app, "12:34:56:78:9A:BC", "GetD Glasses");
        // The same address a second time must not add a second entry.
        found(app, "12:34:56:78:9A:BC", "GetD Glasses");
        // A device without a name is expected to be left out, so the list holds a single entry.
        found(app, "00:11:22:33:44:55", null);

        List<ScanDevice> listed = spp.getScanDeviceList().getValue();
        assertEquals(1, listed.size());
        // assertSame requires the listed ScanDevice to wrap the very device object that was
        // broadcast.
        assertSame(glasses, listed.get(0).getDevice());
        List<ScanDevice> scanListed = scanSpp.scanDeviceList.getValue();
        // assertEquals is used here because this list may hold its own ScanDevice; only the
        // devices must match.
        assertEquals(glasses, scanListed.get(0).getDevice());

        // Fifteen seconds of fake time reaches the scan timeout, after which discovery is off and
        // isScanning is false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(adapter.isDiscovering());
        assertEquals(Boolean.FALSE, spp.isScanning().getValue());
        store.clear();
    }

    @Test
    public void aSecondScanRunsItsFull15Seconds() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ViewModelStore store = new ViewModelStore();
        SppViewModel spp = new ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(SppViewModel.class);

        spp.startScan();
        // A second startScan 10 s in must restart the 15-second timer. At 16 s the scan is still
        // running, whereas a timer kept from the first call would have ended it at 15 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        spp.startScan();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(adapter.isDiscovering());
        assertEquals(Boolean.TRUE, spp.isScanning().getValue());

        // Nine more seconds reaches 25 s, which is the second call's 10 + 15, so the scan must
        // have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(adapter.isDiscovering());
        assertEquals(Boolean.FALSE, spp.isScanning().getValue());
        store.clear();
    }

    private static BluetoothDevice found(Application app, String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        // BluetoothClass has no public int constructor, so reflection builds one with the
        // wearable-headset device class.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET)));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Idle so the broadcast reaches the registered receiver before the caller reads the lists.
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }
}
