/*
 * Shows scanned Bluetooth devices in a RecyclerView, one row per ExtendedBluetoothDevice held in
 * BaseRecyclerViewAdapter's list. Each row shows the device name, type and address. Bonded devices
 * get a highlighted name and no signal icon, while other devices show their signal as an image
 * level. Row clicks pass through the view holder, which checks the current position before handing
 * it to the registered OnAdapterListener.
 */
package com.realsil.sdk.support.scanner

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.realsil.sdk.core.bluetooth.compat.BluetoothDeviceCompat
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice
import com.realsil.sdk.support.R
import com.realsil.sdk.support.recyclerview.BaseRecyclerViewAdapter

class BluetoothDeviceAdapter(context: Context, entityList: ArrayList<ExtendedBluetoothDevice>?) :
    BaseRecyclerViewAdapter<ExtendedBluetoothDevice, BluetoothDeviceAdapter.BluetoothDeviceViewHolder>(context, entityList) {
    private var onAdapterListener: OnAdapterListener? = null

    fun setOnAdapterListener(onAdapterListener: OnAdapterListener?) {
        this.onAdapterListener = onAdapterListener
    }

    /**
     * The !! relies on RecyclerView binding only positions below getItemCount, where getEntity
     * does not return null.
     */
    override fun onBindViewHolder(holder: BluetoothDeviceViewHolder, position: Int) {
        val extendedDevice = getEntity(position)
        val device = extendedDevice!!.device
        val name = device.getName()
        // A null or empty name falls back to the unknown_device string resource.
        if (!TextUtils.isEmpty(name)) {
            holder.tvName.text = name
        } else {
            holder.tvName.setText(R.string.unknown_device)
        }
        holder.tvType.text = BluetoothDeviceCompat.parseDeviceType(device.getType())
        holder.tvAddress.text = device.getAddress()
        if (extendedDevice.isBonded) {
            holder.tvName.setTextColor(Color.parseColor("#2196F3"))
            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned.
            holder.ivRssi.visibility = View.INVISIBLE
        } else {
            holder.tvName.setTextColor(Color.parseColor("#000000"))
            val rssi = extendedDevice.rssi
            // An RSSI of exactly -1000 hides the icon. Any other value goes through
            // ScannerUtils.rssiToPercent, and the result is used as the drawable's level.
            if (rssi != -1000) {
                val percent = ScannerUtils.rssiToPercent(rssi)
                holder.ivRssi.setImageLevel(percent)
                holder.ivRssi.visibility = View.VISIBLE
            } else {
                holder.ivRssi.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BluetoothDeviceViewHolder {
        val itemView = layoutInflater.inflate(R.layout.rtksdk_scanner_device, parent, false)
        return BluetoothDeviceViewHolder(itemView)
    }

    /**
     * Callback for row clicks; onItemClick receives the clicked view and its adapter position.
     */
    interface OnAdapterListener {
        fun onItemClick(itemView: View?, position: Int)
        fun onDataSetChanged()
    }

    /**
     * Inner, so its click handler can read the adapter's list and listener.
     */
    inner class BluetoothDeviceViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val tvType: TextView
        val tvAddress: TextView
        val ivRssi: ImageView
        private fun handleItemClick(itemView: View) {
            // adapterPosition is NO_POSITION (-1) while a row is being removed or laid out. The
            // checks below drop such clicks, as well as positions past the list end and clicks
            // made when no listener is set.
            val position: Int = adapterPosition
            if (itemEntities != null && position >= 0) {
                val entityList: ArrayList<ExtendedBluetoothDevice> = itemEntities!!
                if (position < entityList.size && onAdapterListener != null) {
                    onAdapterListener!!.onItemClick(itemView, position)
                }
            }
        }

        init {
            tvName = itemView.findViewById<View>(R.id.textview_name) as TextView
            tvType = itemView.findViewById<View>(R.id.textview_type) as TextView
            ivRssi = itemView.findViewById<View>(R.id.rssi) as ImageView
            tvAddress = itemView.findViewById<View>(R.id.textview_address) as TextView
            // The click listener is set once per holder, not on each bind, so it reads the
            // position at click time instead of capturing a stale one.
            itemView.setOnClickListener { handleItemClick(itemView) }
        }
    }
}
