/*
 * Defines a Room table row for one hearing device, holding its sync and OTA state, its channel
 * identifiers, and left and right hearing frequency and loss arrays.
 */
package com.pridalia.smart.ui.home.ha.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows are keyed by deviceAddress, so there is one row per address. Each hearing array starts as
 * ten zeros, and Room can store DoubleArray fields only through a type converter.
 */
@Entity(tableName = "device_info_table")
data class DeviceInfoEntity(
    @PrimaryKey var deviceAddress: String,
    var deviceName: String,
    var dataSyncCompleted: Boolean = false,
    var otaSupported: Boolean = false,
    var otaChannel: Int = 0,
    var deviceId: String = "",
    var singleDeviceIdLch: String = "",
    var singleDeviceIdRch: String = "",
    var lchHearingFreq: DoubleArray = DoubleArray(10),
    var lchHearingLoss: DoubleArray = DoubleArray(10),
    var rchHearingFreq: DoubleArray = DoubleArray(10),
    var rchHearingLoss: DoubleArray = DoubleArray(10),
    var hearingCompensationUpdateFlag: Int = 0,
)
