/*
 * Holds the devices shown in a scanner list and binds each one to a row. setEntityList and the
 * entityList setter replace the whole list, and appendEntity adds or updates one device. Both
 * routes end in onListChanged, which re-sorts when sorting is enabled, refreshes every row and
 * then tells the listener. Row clicks go back to the listener with the device at the clicked
 * position.
 */
package com.realsil.sdk.support.scanner

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.realsil.sdk.core.bluetooth.compat.BluetoothDeviceCompat
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.R
import com.realsil.sdk.support.databinding.RtksdkScannerDeviceBinding

/**
 * List of scanned and paired devices. A device reported again replaces its earlier entry (newer
 * signal and record); with sorting on, the list is kept strongest signal first.
 */
class ScannerDeviceAdapter(context: Context, private val listener: OnAdapterListener?) :
    RecyclerView.Adapter<ScannerDeviceAdapter.DeviceViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val devices = ArrayList<ExtendedBluetoothDevice>()
    /**
     * Set only by setEntityList, so appendEntity and the entityList setter reuse whichever value
     * was passed last. It is false until then.
     */
    private var sortEnabled = false

    /** Replaces the list, keeping the last sort setting. */
    var entityList: List<ExtendedBluetoothDevice>
        get() = devices
        set(value) = setEntityList(value, sortEnabled)

    fun setEntityList(list: List<ExtendedBluetoothDevice>?, sort: Boolean) {
        sortEnabled = sort
        devices.clear()
        if (list != null) {
            devices.addAll(list)
        }
        onListChanged()
    }

    fun appendEntity(device: ExtendedBluetoothDevice?) {
        if (device == null) {
            return
        }
        // Matching uses ExtendedBluetoothDevice equality. An equal entry is overwritten in place;
        // a new device is added at the end, before any sort.
        val index = devices.indexOf(device)
        if (index >= 0) {
            devices[index] = device
        } else {
            devices.add(device)
        }
        onListChanged()
    }

    private fun onListChanged() {
        if (sortEnabled) {
            // The sort runs after every change, so a row can move whenever its RSSI changes. The
            // full notifyDataSetChanged covers such moves.
            devices.sortWith(Comparator(RssiDescendingOrder))
        }
        notifyDataSetChanged()
        listener?.onDataSetChanged()
    }

    override fun getItemCount(): Int = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return DeviceViewHolder(RtksdkScannerDeviceBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val extended = devices[position]
        val device = extended.device
        val binding = holder.binding
        if (!TextUtils.isEmpty(extended.name)) {
            binding.textviewName.text = extended.name
        } else {
            binding.textviewName.setText(R.string.unknown_device)
        }
        binding.textviewAddress.text = device?.address
        try {
            // Reading the device type and class can throw SecurityException, so both reads sit
            // inside the try. A null device is parsed as type 0.
            binding.textviewType.text = BluetoothDeviceCompat.parseDeviceType(device?.type ?: 0)
            val btClass = device?.bluetoothClass
            binding.ivDeviceType.setImageResource(
                if (btClass != null) ScannerUtils.getDeviceTypeResId(btClass) else R.mipmap.device_type_unknown
            )
        } catch (e: SecurityException) {
            // Without the Bluetooth connect permission the type stays unknown.
            ZLogger.w(e.toString())
            binding.ivDeviceType.setImageResource(R.mipmap.device_type_unknown)
        }
        // Each branch sets both the name color and the signal icon's visibility, because a
        // recycled row still holds the previous device's values. The icon is shown only for
        // unbonded devices whose rssi is not NO_RSSI.
        if (extended.isBonded) {
            binding.textviewName.setTextColor(Color.parseColor("#2196F3"))
            binding.rssi.visibility = View.INVISIBLE
        } else {
            binding.textviewName.setTextColor(Color.parseColor("#000000"))
            if (extended.rssi != ExtendedBluetoothDevice.NO_RSSI) {
                binding.rssi.setImageLevel(ScannerUtils.rssiToPercent(extended.rssi))
                binding.rssi.visibility = View.VISIBLE
            } else {
                binding.rssi.visibility = View.INVISIBLE
            }
        }
    }

    inner class DeviceViewHolder(val binding: RtksdkScannerDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION covers a row that is being removed. The size check covers a click
                // that arrives after the list shrank but before the row was rebound.
                if (position != RecyclerView.NO_POSITION && position < devices.size) {
                    listener?.onItemClick(devices[position])
                }
            }
        }
    }

    interface OnAdapterListener {
        fun onItemClick(device: ExtendedBluetoothDevice)
        fun onDataSetChanged()
    }
}
