/*
 * Shows a dialog listing attached USB devices and reports the tapped one to an
 * OnDeviceSelectedListener. The list can be filtered by vendor and product IDs taken from the
 * fragment arguments. onCreate reads the filters, and onCreateDialog builds the list, adapter and
 * scan button, then runs a first scan. Each scan queries RtkUsbManager and pushes the result into
 * the adapter. Choosing a row cancels the dialog before notifying the listener, and the listener
 * is dropped on detach.
 */
package com.realsil.sdk.support.usb;

import android.app.Dialog;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.support.R;
import com.realsil.sdk.support.view.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class UsbDevicesDialogFragment extends DialogFragment {

    /**
     * Argument keys for the filter IDs; a missing key reads as -1, which RtkUsbManager treats as
     * no filter.
     */
    public final static String EXTRA_KEY_VENDOR_ID = "vendorId";
    public final static String EXTRA_KEY_PRODUCT_ID = "productId";

    public final static String TAG = "UsbDevicesDialogFragment";

    public UsbDeviceAdapter adapter;
    public Button scanButton;
    /**
     * Last scan result: a list from RtkUsbManager, or null when the USB service is unavailable.
     */
    public List devices;
    public AlertDialog dialog;
    public OnDeviceSelectedListener listener;

    public int vendorId;
    public int productId;

    public UsbDevicesDialogFragment() {
        vendorId = -1;
        productId = -1;
        devices = new ArrayList();
    }

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(UsbDevice device);
    }

    /**
     * The listener is kept in a field, not in the arguments, so a fragment recreated by the system
     * from its arguments has no listener.
     */
    public static UsbDevicesDialogFragment getInstance(Bundle bundle, OnDeviceSelectedListener listener) {
        UsbDevicesDialogFragment dialogFragment = new UsbDevicesDialogFragment();
        if (bundle != null) {
            dialogFragment.setArguments(bundle);
        }
        dialogFragment.listener = listener;
        return dialogFragment;
    }

    /**
     * Creates a fragment with an empty Bundle, so both filters default to -1 (any device) and no
     * listener is set.
     */
    public static UsbDevicesDialogFragment getInstance(Context context) {
        UsbDevicesDialogFragment dialogFragment = new UsbDevicesDialogFragment();
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // -1 matches RtkUsbManager's VENDOR_NA and PRODUCT_NA, which lists every device.
        if (args == null) {
            vendorId = -1;
            productId = -1;
        } else {
            vendorId = args.getInt(EXTRA_KEY_VENDOR_ID, -1);
            productId = args.getInt(EXTRA_KEY_PRODUCT_ID, -1);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The root is null because the inflated view is handed to the dialog builder rather than
        // attached to a parent.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.rtksdk_dialog_scanner, null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView list = (RecyclerView) dialogView.findViewById(R.id.devices_list);
        list.setLayoutManager(manager);
        list.setHasFixedSize(true);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                getActivity());
        builder.setTitle(R.string.rtksdk_title_scanner);
        dialog = builder.setView(dialogView).create();
        adapter = new UsbDeviceAdapter(getActivity(), new UsbDeviceAdapter.OnAdapterListener() {
            @Override
            public void onDataSetChanged() {
            }

            @Override
            public void onItemClick(UsbDevice device) {
                // The dialog is cancelled before the callback, so the listener runs with the
                // dialog already closing.
                dialog.cancel();
                if (listener != null) {
                    listener.onDeviceSelected(device);
                }
            }
        });
        list.setAdapter(adapter);
        scanButton = (Button) dialogView.findViewById(R.id.action_scan);
        scanButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // The rescan runs after the superclass handler.
                scanDevices();
            }
        });

        // Scans only on first creation; after a state restore the adapter starts empty until the
        // user presses the scan button.
        if (savedInstanceState == null) {
            scanDevices();
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Clearing the listener stops a later selection from reaching a host that has detached.
        if (listener != null) {
            listener = null;
        }
        super.onDetach();
    }

    /**
     * scan devices again
     */
    public final void scanDevices() {
        // Needs onCreateDialog to have run first, because the adapter is created there. The first
        // setEntityList shows the previous result again. Then the old list is cleared and replaced
        // by a fresh query with the same filters. If that query returns null, the second
        // setEntityList empties the view.
        adapter.setEntityList(devices);
        ZLogger.v("Trying to find USB device...");
        if (devices != null) {
            devices.clear();
        }
        devices = RtkUsbManager.getInstance(getContext()).getDeviceList(vendorId, productId);
        adapter.setEntityList(devices);
    }
}
