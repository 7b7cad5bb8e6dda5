/*
 * Shows bonded devices and newly discovered devices in two RecyclerViews whose adapters come from
 * one factory. Bonded devices are read once in initData. The discovered list is replaced on each
 * SppViewModel emission. Scanning starts in initData and again from the rescan row. A row's
 * connect button stops scanning and asks RCSPController to connect. connectionCallback, added in
 * initData and removed in onDestroy, either closes the screen or shows a failure tip.
 */
package com.pridalia.smart.ui.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jieli.bluetooth.impl.rcsp.BTRcspEventCallback;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityScanSppBinding;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.ui.adapter.BaseRecyclerAdapter;
import com.pridalia.smart.ui.adapter.BaseViewHolder;
import com.pridalia.smart.ui.bean.ScanDevice;
import com.pridalia.smart.vm.SppViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The glasses scan screen: the phone's bonded devices and those a classic discovery finds; a
 * device's connect button connects it as glasses through RCSPController, and the screen closes once
 * they are connected.
 */
public class ScanSppActivity extends BaseActivity<ActivityScanSppBinding> {
    /**
     * Created in initData; the rescan click listener only reads it when tapped.
     */
    private SppViewModel viewModel;
    /**
     * Filled once from the adapter's bonded set, without filtering, and not refreshed while the
     * screen is open.
     */
    private final List<BluetoothDevice> bondDevices = new ArrayList<>();
    private final List<BluetoothDevice> scanDevices = new ArrayList<>();
    /**
     * Kept so the scan-list observer can notify it after replacing scanDevices.
     */
    private BaseRecyclerAdapter<BluetoothDevice> scanAdapter;

    private final BTRcspEventCallback connectionCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Any status other than STATE_CONNECTED is shown as a failed connection.
            if (status == STATE_CONNECTED) {
                finish();
            } else {
                binding.tvScanTip.setText(R.string.scan_spp_connect_failed);
            }
        }
    };

    @Override
    protected ActivityScanSppBinding getBinding() {
        return ActivityScanSppBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.title.ivBack.setOnClickListener(v -> finish());
        binding.title.tvTitle.setText(R.string.scan_spp_title);
        binding.rvBond.setLayoutManager(new LinearLayoutManager(this));
        binding.rvBond.setAdapter(deviceAdapter(R.layout.item_bond_device, bondDevices));
        binding.rvScan.setLayoutManager(new LinearLayoutManager(this));
        scanAdapter = deviceAdapter(R.layout.item_scan_device, scanDevices);
        binding.rvScan.setAdapter(scanAdapter);
        binding.llReScan.setOnClickListener(v -> viewModel.startScan());
    }

    @Override
    protected void initData() {
        bondDevices.addAll(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        viewModel = new ViewModelProvider(this).get(SppViewModel.class);
        // The tip text follows the view model's scanning flag, switching between scanning and
        // finished.
        viewModel.isScanning().observe(this, scanning -> binding.tvScanTip.setText(
                scanning ? R.string.scan_spp_scanning : R.string.scan_spp_finished));
        viewModel.getScanDeviceList().observe(this, list -> {
            // Each emission replaces the whole list, unwrapping each ScanDevice to its
            // BluetoothDevice so both lists can share one adapter type.
            scanDevices.clear();
            for (ScanDevice scanDevice : list) {
                scanDevices.add(scanDevice.getDevice());
            }
            scanAdapter.notifyDataSetChanged();
        });
        // Registered before scanning starts and removed in onDestroy.
        RCSPController.getInstance().addBTRcspEventCallback(connectionCallback);
        viewModel.startScan();
    }

    /**
     * Builds the same row binding for both lists; only the row layout and the backing list differ.
     */
    private BaseRecyclerAdapter<BluetoothDevice> deviceAdapter(int layoutRes, List<BluetoothDevice> devices) {
        return new BaseRecyclerAdapter<BluetoothDevice>(this, layoutRes, devices) {
            @Override
            public void convert(BaseViewHolder holder, BluetoothDevice device, int position) {
                // A device with a null or empty name is labelled with its address, which also
                // appears in the MAC field.
                String name = device.getName();
                ((TextView) holder.getView(R.id.tv_name)).setText(TextUtils.isEmpty(name) ? device.getAddress() : name);
                ((TextView) holder.getView(R.id.tv_mac)).setText(device.getAddress());
                holder.getView(R.id.bt_connect).setOnClickListener(v -> connect(device));
            }
        };
    }

    private void connect(BluetoothDevice device) {
        LogUtils.i("connect glasses : " + device.getAddress());
        // Discovery is stopped before the connect request, and the tip switches to connecting
        // until connectionCallback reports a result.
        viewModel.stopScan();
        binding.tvScanTip.setText(R.string.scan_spp_connecting);
        RCSPController.getInstance().connectDevice(device);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback and stops any discovery still running.
        RCSPController.getInstance().removeBTRcspEventCallback(connectionCallback);
        viewModel.stopScan();
    }
}
