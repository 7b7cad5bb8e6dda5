package com.pridalia.smart.ui.home.ha

import com.pridalia.smart.ui.home.ha.entity.DeviceInfoEntity

/**
 * Persistence for device info, looked up by device address.
 */
interface DeviceInfoDao {
    fun insert(deviceInfo: DeviceInfoEntity?)

    fun update(deviceInfo: DeviceInfoEntity?)

    /**
     * Returns null when no entry matches the address.
     */
    fun getDeviceInfo(address: String): DeviceInfoEntity?

    fun deleteAll()
}
