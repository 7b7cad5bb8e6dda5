/*
 * Room data access for device_info_table: insert or update a DeviceInfoEntity, look one up by
 * deviceAddress, or delete every row.
 */
package com.pridalia.smart.ui.home.ha

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.pridalia.smart.ui.home.ha.entity.DeviceInfoEntity

@Dao
interface DeviceInfoDao {
    @Insert
    fun insert(deviceInfo: DeviceInfoEntity)

    @Update
    fun update(deviceInfo: DeviceInfoEntity)

    /**
     * Returns null when no row has that address.
     */
    @Query("SELECT * FROM device_info_table WHERE deviceAddress = :address")
    fun getDeviceInfo(address: String): DeviceInfoEntity?

    @Query("DELETE FROM device_info_table")
    fun deleteAll()
}
