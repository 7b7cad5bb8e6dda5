/*
 * Runs classic Bluetooth discovery and publishes the named devices it finds as LiveData. A
 * receiver registered at construction turns each ACTION_FOUND broadcast into an updateScanList
 * call, which filters, appends and sorts the shared list. startScan begins discovery and arms a
 * 15-second coroutine that cancels it, stopScan ends it early, and onCleared unregisters the
 * receiver that init registered.
 */
package com.pridalia.smart.vm

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pridalia.smart.log.LogUtils
import com.pridalia.smart.ui.bean.ScanDevice
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class SppViewModel(application: Application) : AndroidViewModel(application) {
    val bluetoothAdapter: BluetoothAdapter by lazy {
        BluetoothAdapter.getDefaultAdapter()
    }
    val isHasPermission = MutableLiveData(false)
    var isScanning = MutableLiveData(false)
    var scanDeviceList = MutableLiveData<MutableList<ScanDevice>>()
    private val scanDeviceAddressList = java.util.ArrayList<String>()
    private var scanTimeoutJob: Job? = null

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothDevice.ACTION_FOUND == action) {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                if (device != null) {
                    updateScanList(device)
                }
            }
        }
    }

    init {
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        application.registerReceiver(mReceiver, filter)
    }

    fun resetCallback() {
        scanDeviceAddressList.clear()
    }

    private fun updateScanList(device: BluetoothDevice?) {
        // Devices with a null or empty name are never listed.
        if (device == null || device.name == null || device.name.isEmpty()) return
        // The same list object is changed and then assigned back, so observers are notified after
        // each addition.
        val list = scanDeviceList.value?: ArrayList()
        // Devices match by address, so the first sighting wins and later broadcasts for that
        // device change nothing.
        for (dev in list) {
            if (dev.device.address == device.address) {
                return
            }
        }
        LogUtils.i("spp scan device : " + device.name + " , " + device.address
                + " , " + device.type
                + " majorDeviceClass : " + device.bluetoothClass.majorDeviceClass
                + "  deviceClass: " + device.bluetoothClass.deviceClass)
        list.add(ScanDevice(device.name, device.address, -1, device, null))
        // Every entry added here has rssi -1, so the comparator gives -1 - (-1) = 0 for each pair,
        // and the stable sort keeps the order in which devices were found.
        Collections.sort(list, order())
        scanDeviceList.value = list
    }

    fun startScan() {
        // A running discovery is cancelled first, so calling startScan again restarts the scan.
        if (bluetoothAdapter.isDiscovering) {
            bluetoothAdapter.cancelDiscovery()
        }
        bluetoothAdapter.startDiscovery()
        isScanning.value = true
        // Stop discovery automatically after 15 seconds.
        scanTimeoutJob?.cancel()
        scanTimeoutJob = viewModelScope.async {
            delay(15000)
            bluetoothAdapter.cancelDiscovery()
            isScanning.value = false
        }
    }

    fun stopScan() {
        if (bluetoothAdapter.isDiscovering) {
            bluetoothAdapter.cancelDiscovery()
            isScanning.value = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        getApplication<Application>().unregisterReceiver(mReceiver)
    }

    inner class order : Comparator<ScanDevice> {
        override fun compare(lhs: ScanDevice, rhs: ScanDevice): Int {
            // Orders devices by descending rssi, so a device at -40 comes before one at -70.
            return rhs.rssi - lhs.rssi
        }
    }
}
