/*
 * Shows a dialog that lists paired devices and then the devices found by an LE scan, and reports
 * the one the user taps. The presenter is built in onCreate from the ScannerParams in the
 * arguments, so it is null when the key is absent. Its callback appends each found device to the
 * adapter on the UI thread and switches the button label between cancel and scan. Tapping a device
 * stops the scan, cancels the dialog and notifies the listener, which can only be supplied through
 * getInstance(args, listener) and is dropped on detach.
 */
package com.realsil.sdk.support.scanner

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice
import com.realsil.sdk.core.bluetooth.scanner.LeScannerPresenter
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams
import com.realsil.sdk.support.R

class ScannerDialogFragment : DialogFragment() {
    private var deviceSelectedListener: OnDeviceSelectedListener? = null
    private var presenter: LeScannerPresenter? = null
    private var deviceAdapter: ScannerDeviceAdapter? = null
    private var scanButton: Button? = null
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params: ScannerParams? = arguments?.getParcelable(EXTRA_KEY_SCAN_PARAMS)
        // scannerCallback is declared further down, but property initialisers run at construction,
        // so it is already set here.
        presenter = LeScannerPresenter(context, params, scannerCallback)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.rtksdk_dialog_scanner, null)

        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val list = contentView.findViewById<RecyclerView>(R.id.devices_list)
        list.layoutManager = linearLayoutManager
        list.setHasFixedSize(true)

        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity())
        dialogBuilder.setTitle(R.string.rtksdk_title_scanner)
        // The dialog is created before the adapter because the item-click handler below cancels
        // it.
        dialog = dialogBuilder.setView(contentView).create()

        deviceAdapter =
            ScannerDeviceAdapter(
                this.requireActivity(),
                object : ScannerDeviceAdapter.OnAdapterListener {
                    override fun onItemClick(device: ExtendedBluetoothDevice) {
                        // The scan is stopped before the dialog closes, so no further results
                        // reach the adapter.
                        presenter!!.scanDevice(false)
                        dialog!!.cancel()
                        if (deviceSelectedListener != null) {
                            deviceSelectedListener!!.onDeviceSelected(device)
                        }
                    }

                    override fun onDataSetChanged() {
                        // do nothing;
                    }
                })
        list.adapter = deviceAdapter

        scanButton = contentView.findViewById<View>(R.id.action_scan) as Button
        scanButton!!.setOnClickListener { v -> onScanButtonClick(v) }

        // A scan starts only on first creation; a dialog recreated from saved state does not
        // restart scanning on its own.
        if (savedInstanceState == null) {
            beginScan()
        }
        return dialog!!
    }


    override fun onDestroyView() {
        if (presenter != null) {
            // Releases the presenter before the view hierarchy is torn down.
            presenter!!.onDestroy()
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        if (deviceSelectedListener != null) {
            deviceSelectedListener = null
        }
        super.onDetach()
    }

    private val scannerCallback: ScannerCallback = object : ScannerCallback() {
        override fun onNewDevice(device: ExtendedBluetoothDevice) {
            super.onNewDevice(device)
            val activity = activity
            // Results are posted to the UI thread, and they are dropped when the fragment is no
            // longer attached to an activity.
            activity?.runOnUiThread { deviceAdapter!!.appendEntity(device) }
        }

        override fun onScanStateChanged(state: Int) {
            super.onScanStateChanged(state)
            // State 2 shows the cancel label; every other state restores the scan label.
            if (state == 2) {
                scanButton!!.setText(R.string.rtksdk_action_cancel)
            } else {
                scanButton!!.setText(R.string.rtksdk_action_scan)
            }
        }
    }

    private fun onScanButtonClick(v: View) {
        if (v.id == R.id.action_scan) {
            // While a scan runs, the button closes the whole dialog rather than only stopping the
            // scan.
            if (presenter!!.isScanning) {
                dialog!!.cancel()
            } else {
                beginScan()
            }
        }
    }

    private fun beginScan() {
        // The label changes right away instead of waiting for the scan-state callback.
        scanButton!!.setText(R.string.rtksdk_action_cancel)
        // Replaces the list with paired devices, so they appear before any scan results are
        // appended.
        deviceAdapter!!.entityList = presenter!!.pairedDevices as List<ExtendedBluetoothDevice>
        presenter!!.startScan()
    }

    interface OnDeviceSelectedListener {
        fun onDeviceSelected(device: ExtendedBluetoothDevice)
    }

    companion object {
        const val TAG = "ScannerDialogFragment"

        const val EXTRA_KEY_SCAN_PARAMS = "scannerParams"

        /**
         * The context is not used, and the arguments are empty, so the presenter gets null params
         * and no listener is set.
         */
        fun getInstance(context: Context?): ScannerDialogFragment {
            val instance = ScannerDialogFragment()
            val args = Bundle()
            instance.setArguments(args)
            return instance
        }

        fun getInstance(
            args: Bundle?,
            listener: OnDeviceSelectedListener?
        ): ScannerDialogFragment {
            val instance = ScannerDialogFragment()
            // With null args, no arguments are set, and onCreate then reads null params.
            if (args != null) {
                instance.setArguments(args)
            }
            instance.deviceSelectedListener = listener
            return instance
        }
    }
}
