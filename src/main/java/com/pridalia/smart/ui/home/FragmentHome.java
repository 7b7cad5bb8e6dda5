/*
 * Drives the Home tab for two kinds of device at once: an earbud reached through
 * PeripheralManager's BeeProManager and glasses reached through RCSPController. Callbacks from
 * both SDKs go through postRefresh to refresh. refresh chooses the panel, shows the earbud-only
 * rows only while an earbud is connected, and passes each connected device through bind. The
 * unpaired set is shared by refresh, bind and unpair. It keeps a device that was just unpaired out
 * of the bound list while it is still connected. The callbacks are added in onCreateView and
 * removed in onDestroyView, which also nulls binding so that a late refresh does nothing.
 */
package com.pridalia.smart.ui.home;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jieli.bluetooth.impl.rcsp.BTRcspEventCallback;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseFragment;
import com.pridalia.smart.databinding.FragmentDeviceBinding;
import com.pridalia.smart.databinding.FragmentHomeBinding;
import com.pridalia.smart.ha.PeripheralManager;
import com.pridalia.smart.ui.bean.DeviceSettings;
import com.pridalia.smart.ui.home.ha.EarbudVolumeAdjustActivity;
import com.pridalia.smart.ui.home.ha.ListeningModeActivity;
import com.pridalia.smart.ui.home.ha.NoiseDetectionActivity;
import com.pridalia.smart.ui.view.EditNamePop;
import com.pridalia.smart.utils.SharePreferencesUtil;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.DeviceStatusInfo;
import com.realsil.sdk.support.base.BaseActivity;
import com.realsil.sdk.support.scanner.LeScannerActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Home tab: the no-device panel until the earbud or the glasses are connected, then the device
 * panel. A connected device is kept in the bound list (SharePreferencesUtil.getDevicess) under the
 * name it reports, which the panel's rename changes; unpair disconnects and forgets both.
 */
public class FragmentHome extends BaseFragment {

    /**
     * Null after onDestroyView; postRefresh and refresh check it before touching views.
     */
    private FragmentHomeBinding binding;

    /** Addresses unpaired while still connected; not bound again until they have disconnected. */
    private final Set<String> unpaired = new HashSet<>();

    /**
     * Earbud state and device-info changes both lead to a redraw, because the name, connection
     * state and battery levels all come from device info.
     */
    private final BumblebeeCallback bumblebeeCallback = new BumblebeeCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            postRefresh();
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo, int indicator) {
            super.onDeviceInfoChanged(deviceInfo, indicator);
            postRefresh();
        }
    };

    /**
     * Every glasses connection event redraws the tab, whatever its status.
     */
    private final BTRcspEventCallback glassesCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            postRefresh();
        }
    };

    public static FragmentHome newInstance() {
        return new FragmentHome();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // The cast requires the host activity to be the Realsil BaseActivity, whose
        // startBluetoothScanner opens the LE scanner for the earbud.
        binding.layoutNone.llAddDevice.setOnClickListener(v -> ((BaseActivity) requireActivity())
                .startBluetoothScanner(new Intent(requireContext(), LeScannerActivity.class)));
        binding.layoutNone.llGlass.setOnClickListener(v -> open(ScanSppActivity.class));
        FragmentDeviceBinding panel = binding.layoutDevice;
        panel.llHearingAid.setOnClickListener(v -> open(ListeningModeActivity.class));
        panel.llListenTest.setOnClickListener(v -> open(NoiseDetectionActivity.class));
        panel.llAid.setOnClickListener(v -> open(EarbudVolumeAdjustActivity.class));
        panel.llEditName.setOnClickListener(v -> editName());
        panel.llUnpair.setOnClickListener(v -> unpair());
        // Registered here and removed in onDestroyView, so each view lifetime adds each callback
        // once.
        PeripheralManager.getInstance().getBeeProManager().addManagerCallback(bumblebeeCallback);
        RCSPController.getInstance().addBTRcspEventCallback(glassesCallback);
        // Draws the current state at once rather than waiting for the first callback.
        refresh();
        return binding.getRoot();
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(requireContext(), screen));
    }

    private void postRefresh() {
        if (binding != null) {
            // Posting to the root view queues refresh on the main thread, which is where the view
            // work in refresh has to run.
            binding.getRoot().post(this::refresh);
        }
    }

    private void refresh() {
        if (binding == null) {
            return;
        }
        BeeProManager beeProManager = PeripheralManager.getInstance().getBeeProManager();
        BluetoothDevice earbud = PeripheralManager.getInstance().getActiveDevice();
        BluetoothDevice glasses = RCSPController.getInstance().getUsingDevice();
        List<String> connected = new ArrayList<>();
        if (earbud != null) {
            connected.add(earbud.getAddress());
        }
        if (glasses != null) {
            connected.add(glasses.getAddress());
        }
        // Drops unpaired addresses that are no longer connected, so a device can be bound again on
        // its next connection. Example: after unpair the set is {earbud}; while getActiveDevice
        // still returns it, bind will not store it, and once it returns null the address leaves
        // the set.
        unpaired.retainAll(connected);
        // The no-device panel shows only when neither device is connected; otherwise the device
        // panel shows.
        binding.layoutNone.getRoot().setVisibility(earbud == null && glasses == null ? View.VISIBLE : View.GONE);
        binding.layoutDevice.getRoot().setVisibility(earbud == null && glasses == null ? View.GONE : View.VISIBLE);
        FragmentDeviceBinding panel = binding.layoutDevice;
        // These rows belong to the earbud, so with only the glasses connected the panel shows just
        // the glasses row and the name.
        for (View view : new View[]{panel.llHearingAid, panel.tvState, panel.tvLeftPower, panel.tvRightPower,
                panel.llListenTest, panel.llAid}) {
            view.setVisibility(earbud == null ? View.GONE : View.VISIBLE);
        }
        panel.llGlass.setVisibility(glasses == null ? View.GONE : View.VISIBLE);
        if (earbud != null) {
            // bind returns the stored name when the earbud is already bound, so a rename is kept
            // even though the device reports its own BR/EDR name.
            panel.tvHaState.setText(bind(earbud, beeProManager.getDeviceInfo().getBrEdrName()));
            panel.tvState.setText(R.string.home_state_connected);
            DeviceStatusInfo status = beeProManager.getDeviceInfo().getDeviceStatusInfo();
            panel.tvLeftPower.setText(getString(R.string.home_left_power, status.getLeftBattery()));
            panel.tvRightPower.setText(getString(R.string.home_right_power, status.getRightBattery()));
        }
        // The glasses have no device info here, so the name they report through
        // BluetoothDevice.getName is used.
        if (glasses != null) {
            ((TextView) panel.getRoot().findViewById(R.id.tv_glass_name)).setText(bind(glasses, glasses.getName()));
        }
    }

    /** The device the panel's rename applies to: the earbud, else the glasses. */
    private BluetoothDevice panelDevice() {
        BluetoothDevice earbud = PeripheralManager.getInstance().getActiveDevice();
        return earbud != null ? earbud : RCSPController.getInstance().getUsingDevice();
    }

    /**
     * Adds the device to the bound list under the name it reports, once that is known; returns the
     * name it is bound under.
     */
    private String bind(BluetoothDevice device, String reportedName) {
        // The address is the key. A stored entry wins, and until a name has been reported the
        // address is shown and nothing is saved.
        List<DeviceSettings> devices = SharePreferencesUtil.getInstance().getDevicess();
        DeviceSettings bound = find(devices, device.getAddress());
        if (bound != null) {
            return bound.getName();
        }
        // editName passes null, so for a device that is not bound the dialog starts from its
        // address and no entry is added.
        if (TextUtils.isEmpty(reportedName)) {
            return device.getAddress();
        }
        // A device that was just unpaired and is still connected gets its reported name shown but
        // is not saved again.
        if (unpaired.contains(device.getAddress())) {
            return reportedName;
        }
        devices.add(new DeviceSettings(reportedName, device.getAddress()));
        SharePreferencesUtil.getInstance().saveDevicess(devices);
        return reportedName;
    }

    /**
     * Linear search by address; returns null when the address is not in the list.
     */
    private static DeviceSettings find(List<DeviceSettings> devices, String address) {
        for (DeviceSettings device : devices) {
            if (address.equals(device.getAddress())) {
                return device;
            }
        }
        return null;
    }

    private void editName() {
        // With nothing connected there is no device to rename.
        BluetoothDevice device = panelDevice();
        if (device == null) {
            return;
        }
        EditNamePop pop = new EditNamePop(requireContext());
        // With a null name bind never stores anything; it only returns the bound name or the
        // address.
        pop.setContent(bind(device, null));
        pop.setOnSelectListener(new EditNamePop.SelectListener() {
            @Override
            public void onConfirm(String name) {
                // Reads the list again at confirm time. It adds an entry for a device that is not
                // bound yet, renames an existing one, and then redraws to show the new name.
                List<DeviceSettings> devices = SharePreferencesUtil.getInstance().getDevicess();
                DeviceSettings bound = find(devices, device.getAddress());
                if (bound == null) {
                    devices.add(new DeviceSettings(name, device.getAddress()));
                } else {
                    bound.setName(name);
                }
                SharePreferencesUtil.getInstance().saveDevicess(devices);
                refresh();
            }

            @Override
            public void onCancel() {
            }
        });
        pop.show();
    }

    /**
     * Handles whichever of the earbud and the glasses is connected. Each one loses its entry and
     * is marked unpaired before the disconnects, so callbacks that fire while it is still reported
     * as connected cannot bind it again. For a device that is not bound, find returns null and
     * remove leaves the list as it was.
     */
    private void unpair() {
        List<DeviceSettings> devices = SharePreferencesUtil.getInstance().getDevicess();
        for (BluetoothDevice device : new BluetoothDevice[]{PeripheralManager.getInstance().getActiveDevice(),
                RCSPController.getInstance().getUsingDevice()}) {
            if (device != null) {
                devices.remove(find(devices, device.getAddress()));
                unpaired.add(device.getAddress());
            }
        }
        SharePreferencesUtil.getInstance().saveDevicess(devices);
        // Both managers are told to disconnect even when only one device is connected.
        PeripheralManager.getInstance().getBeeProManager().disconnect();
        RCSPController.getInstance().disconnect();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the callbacks added in onCreateView; once binding is null, any refresh already
        // posted returns at once.
        PeripheralManager.getInstance().getBeeProManager().removeManagerCallback(bumblebeeCallback);
        RCSPController.getInstance().removeBTRcspEventCallback(glassesCallback);
        binding = null;
    }
}
