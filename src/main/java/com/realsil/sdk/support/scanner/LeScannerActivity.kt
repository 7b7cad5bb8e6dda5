/*
 * Runs a Bluetooth LE scan through a LeScannerPresenter and hands the tapped device back to the
 * caller as the activity result. The presenter is built in onCreate from the base class's
 * scannerParams and mScannerCallback, and it is released in onDestroy. The start, stop and
 * parameter-update overrides each run the base-class step and then forward the same request to the
 * presenter. A popup lets the user pick the presenter's scan mode, and the filter menu item opens
 * a separate LE filter settings screen.
 */
package com.realsil.sdk.support.scanner

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.realsil.sdk.core.bluetooth.compat.BluetoothUuidCompat
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice
import com.realsil.sdk.core.bluetooth.scanner.LeScannerPresenter
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord
import com.realsil.sdk.support.R
import com.realsil.sdk.support.databinding.RtkSupportActivityScannerBinding

class LeScannerActivity : BluetoothScannerActivity() {
    private var presenter: LeScannerPresenter? = null

    override fun isScanning(): Boolean = presenter?.isScanning == true

    /**
     * The non-null assertion throws if this is read before onCreate has created the presenter.
     */
    override val pairedDevices: List<ExtendedBluetoothDevice>
        get() = presenter!!.pairedDevices as List<ExtendedBluetoothDevice>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LeScannerPresenter(this, scannerParams, mScannerCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onDeviceClicked(device: ExtendedBluetoothDevice) {
        super.onDeviceClicked(device)

        val data = Intent()
        // The result always carries the device and its raw scan record; the local name and the
        // HOGP flag are derived from the parsed record below.
        data.putExtra("device", device.device)
        data.putExtra("scanRecord", device.scanRecord)

        val scanRecord = SpecScanRecord.parseFromBytes(device.scanRecord)
        // This stays false when the record can't be parsed or lists no service UUIDs, so callers
        // receive an explicit false rather than a missing extra.
        var supportHogp = false
        if (scanRecord != null) {
            if (scanRecord.serviceUuids != null) {
                supportHogp = scanRecord.serviceUuids.contains(BluetoothUuidCompat.HOGP)
            }
            data.putExtra("localName", scanRecord.deviceName)
        }
        data.putExtra("device_hogp", supportHogp)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                stopScan()
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.menu_scan -> startScan()

            R.id.menu_stop -> stopScan()

            R.id.menu_scan_filter -> {
                openSettingsScreen("rtk.action.settings.BT_LE_SCAN_FILTER")
            }
        }

        // Returns true for every item, including ids not matched above, so the menu never falls
        // through to default handling.
        return true
    }

    /**
     * Each known menu id sets the presenter's scan mode to a fixed value; an unknown id leaves the
     * mode unchanged but still reports the click as handled.
     */
    private fun onScanModeSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (R.id.action_scan_mode_dual == id) {
            presenter!!.scanMode = 0
        } else if (R.id.action_scan_mode_gatt == id) {
            presenter!!.scanMode = 17
        } else if (R.id.action_scan_mode_gatt_strict == id) {
            presenter!!.scanMode = 18
        } else if (R.id.action_scan_mode_spp == id) {
            presenter!!.scanMode = 32
        } else if (R.id.action_scan_mode_spp_strict == id) {
            presenter!!.scanMode = 33
        }
        return true
    }

    fun selectScanMode() {
        // The popup is anchored to the toolbar, so the cast fails unless binding is the scanner
        // layout binding.
        val popup = PopupMenu(this, (binding as RtkSupportActivityScannerBinding).toolbarActionbar)
        popup.setOnMenuItemClickListener { item -> this@LeScannerActivity.onScanModeSelected(item) }

        val inflater = popup.menuInflater
        inflater.inflate(R.menu.rtksdk_menu_scan_mode, popup.menu)

        popup.gravity = Gravity.CENTER_VERTICAL or Gravity.END
        popup.show()
    }

    /**
     * Serialises concurrent start requests on this activity instance.
     */
    @Synchronized
    override fun startScan() {
        if (!presenter!!.isBluetoothEnabled) {
            if (!presenter!!.isBluetoothEnabled) {
                // While Bluetooth is off, the device list is left untouched and no scan is
                // requested.
                redirect2EnableBT()
                return
            }
        }
        // Resets the device list before a new scan begins, so results from earlier scans are not
        // mixed in.
        initDeviceEntities()
        presenter!!.scanDevice(true)
    }

    override fun stopScan() {
        super.stopScan()
        // The null check lets stopScan run safely before onCreate or after the presenter was never
        // built.
        if (presenter != null) {
            presenter!!.scanDevice(false)
        }
    }

    override fun updateScannerParameters() {
        super.updateScannerParameters()
        if (presenter != null) {
            // Pushes the scannerParams value, as it stands after the base-class update, into the
            // presenter.
            presenter!!.scannerParams = scannerParams
        }
    }

    companion object {
        const val TAG = "LeScannerActivity"
    }
}
