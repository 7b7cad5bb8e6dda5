/*
 * Turns Bluetooth device data into display values: an icon resource id from the class of device,
 * and a signal percentage from RSSI. Both functions keep no state.
 */
package com.realsil.sdk.support.scanner

import android.bluetooth.BluetoothClass
import com.realsil.sdk.core.bluetooth.compat.BluetoothClassCompat
import com.realsil.sdk.support.R

object ScannerUtils {
    /**
     * Picks the icon from the major device class, so btClass must be non-null because of the
     * forced unwrap. Uncategorized devices fall back to profile checks in the order headset, A2DP,
     * HID, and get the unknown icon if none match.
     */
    fun getDeviceTypeResId(btClass: BluetoothClass?): Int {
        return when (btClass!!.majorDeviceClass) {
            BluetoothClass.Device.Major.COMPUTER -> {
                R.mipmap.device_type_computer
            }

            BluetoothClass.Device.Major.PHONE -> {
                R.mipmap.device_type_phone
            }

            BluetoothClass.Device.Major.NETWORKING -> {
                R.mipmap.device_type_network
            }

            BluetoothClass.Device.Major.AUDIO_VIDEO -> {
                R.mipmap.device_type_av
            }

            BluetoothClass.Device.Major.PERIPHERAL -> {
                R.drawable.ic_bt_misc_hid
            }

            BluetoothClass.Device.Major.IMAGING -> {
                R.mipmap.device_type_imaging
            }

            BluetoothClass.Device.Major.WEARABLE -> {
                R.mipmap.device_type_wear
            }

            BluetoothClass.Device.Major.TOY -> {
                R.mipmap.device_type_toy
            }

            BluetoothClass.Device.Major.HEALTH -> {
                R.mipmap.device_type_health
            }

            // Profiles: 0 = headset, 1 = A2DP, 3 = HID
            BluetoothClass.Device.Major.UNCATEGORIZED -> {
                if (BluetoothClassCompat.doesClassMatch(btClass, 0)) {
                    R.drawable.ic_bt_headset_hfp
                } else if (BluetoothClassCompat.doesClassMatch(btClass, 1)) {
                    R.drawable.ic_bt_headphones_a2dp
                } else if (BluetoothClassCompat.doesClassMatch(btClass, 3)) {
                    R.drawable.ic_bt_misc_hid
                } else {
                    R.mipmap.device_type_unknown
                }
            }

            else -> {
                // Uses the same profile fallback as the uncategorized branch, so any major class
                // not listed above can still get a headset, headphone or HID icon.
                if (BluetoothClassCompat.doesClassMatch(btClass, 0)) {
                    R.drawable.ic_bt_headset_hfp
                } else if (BluetoothClassCompat.doesClassMatch(btClass, 1)) {
                    R.drawable.ic_bt_headphones_a2dp
                } else if (BluetoothClassCompat.doesClassMatch(btClass, 3)) {
                    R.drawable.ic_bt_misc_hid
                } else {
                    R.mipmap.device_type_unknown
                }
            }
        }
    }

    /**
     * 将RSSI（信号强度指标）转换为百分比形式的信号强度。
     *
     * @param rssi 需要转换的RSSI值
     * @return 返回RSSI值对应的百分比信号强度
     */
    fun rssiToPercent(rssi: Int): Int {
        // Linear map where -127 gives 0 and 20 gives 100. For example, -60 gives 67 * 100 / 147 =
        // 45.58, which truncates to 45. Nothing clamps the result, so inputs outside -127..20 give
        // values below 0 or above 100.
        return ((rssi + 127f) * 100f / 147f).toInt()
    }

}
