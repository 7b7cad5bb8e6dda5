/*
 * Runs a classic Bluetooth scan through a LegacyScannerPresenter and returns the tapped device as
 * the activity result. It mirrors the LE scanner's lifecycle: the presenter is created in onCreate
 * from the base class's scannerParams and callback, released in onDestroy, and driven by the
 * start, stop and update overrides. Its result carries no HOGP flag, and its filter item opens the
 * classic-scan filter screen.
 */
package com.realsil.sdk.support.scanner

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice
import com.realsil.sdk.core.bluetooth.scanner.LegacyScannerPresenter
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord
import com.realsil.sdk.support.R

class LegacyScannerActivity : BluetoothScannerActivity() {
    private var presenter: LegacyScannerPresenter? = null

    override fun isScanning(): Boolean = presenter?.isScanning == true

    override val pairedDevices: List<ExtendedBluetoothDevice>
        get() = presenter!!.pairedDevices as List<ExtendedBluetoothDevice>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LegacyScannerPresenter(this, scannerParams, mScannerCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onDeviceClicked(device: ExtendedBluetoothDevice) {
        super.onDeviceClicked(device)

        val data = Intent()
        data.putExtra("device", device.device)
        data.putExtra("scanRecord", device.scanRecord)

        val scanRecord = SpecScanRecord.parseFromBytes(device.scanRecord)
        // The "localName" extra is added only when the raw scan record parses; otherwise the
        // caller gets just the device and the raw bytes.
        if (scanRecord != null) {
            data.putExtra("localName", scanRecord.deviceName)
        }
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
                openSettingsScreen("rtk.action.settings.BT_SCAN_FILTER")
            }
        }

        // Every item, handled or not, is reported as consumed.
        return true
    }

    @Synchronized
    override fun startScan() {
        if (!presenter!!.isBluetoothEnabled) {
            if (!presenter!!.isBluetoothEnabled) {
                redirect2EnableBT()
                return
            }
        }
        // Clears the previous entries before the presenter starts scanning again.
        initDeviceEntities()
        presenter!!.startScan()
    }

    override fun stopScan() {
        super.stopScan()
        // Guards against a stop request arriving when no presenter exists.
        if (presenter != null) {
            presenter!!.stopScan()
        }
    }

    override fun updateScannerParameters() {
        super.updateScannerParameters()
        if (presenter != null) {
            // Gives the presenter the parameters as refreshed by the base-class update.
            presenter!!.scannerParams = scannerParams
        }
    }

    companion object {
        const val TAG = "ScannerActivity"
    }
}
