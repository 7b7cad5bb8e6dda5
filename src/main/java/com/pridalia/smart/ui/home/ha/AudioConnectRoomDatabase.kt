/*
 * Stores one DeviceInfoEntity per Bluetooth address in a Room database and wraps the DAO with
 * helpers that read, create and update that row. The BluetoothDevice-based helpers go through
 * getAudioConnectDevice, which inserts a row when the address is missing, so they always have a
 * row to change. The companion object keeps one lazily built database instance. DAO calls here
 * block the calling thread, and the builder does not allow main-thread queries, so Room rejects
 * these calls on the main thread.
 */
package com.pridalia.smart.ui.home.ha

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.pridalia.smart.ui.home.ha.entity.DeviceInfoEntity
import com.realsil.sdk.bbpro.model.DeviceInfo
import com.realsil.sdk.core.logger.ZLogger

@Database(entities = [DeviceInfoEntity::class], version = 1)
@TypeConverters(DoubleArrayConverter::class)
abstract class AudioConnectRoomDatabase : RoomDatabase() {

    abstract fun deviceInfoDao(): DeviceInfoDao

    fun clearData() {
        deviceInfoDao().deleteAll()
    }

    /**
     * This read has a side effect: an unknown address creates and stores a new entity named after
     * the device, so the call can add a row.
     */
    fun getAudioConnectDevice(device: BluetoothDevice?): DeviceInfoEntity? {
        if (device == null) {
            return null
        }

        var entity = deviceInfoDao().getDeviceInfo(device.address)
        if (entity == null) {
            ZLogger.v("no audio connect device exist in db, auto create a new one")
            entity = DeviceInfoEntity(device.address, device.name)
            deviceInfoDao().insert(entity)
        }
        return entity
    }

    /**
     * Overwrites the identity fields from the freshly read DeviceInfo. The stored name comes from
     * brEdrName rather than the Bluetooth name used at creation. The OTA channel is SPP whenever
     * SPP OTA is supported and GATT otherwise.
     */
    fun updateAudioConnectDevice(device: BluetoothDevice?, deviceInfo: DeviceInfo?) {
        if (device == null) {
            return
        }
        if (deviceInfo == null) {
            return
        }
        val entity = getAudioConnectDevice(device) ?: return
        ZLogger.v("updateAudioConnectDevice deviceInfo:$deviceInfo")
        entity.deviceAddress = device.address
        entity.deviceName = deviceInfo.brEdrName
        entity.otaSupported = deviceInfo.isOtaSupported
        if (deviceInfo.isSppOtaSupported) {
            entity.otaChannel = RepositoryConstants.OTA_CHANNEL_SPP
        } else {
            entity.otaChannel = RepositoryConstants.OTA_CHANNEL_GATT
        }
        entity.deviceId = deviceInfo.deviceId
        entity.singleDeviceIdLch = deviceInfo.lchSingleDeviceId
        entity.singleDeviceIdRch = deviceInfo.rchSingleDeviceId
        deviceInfoDao().update(entity)
    }

    fun updateSyncOtaData(device: BluetoothDevice?, syncData: Boolean) {
        val entity = getAudioConnectDevice(device) ?: return
        ZLogger.v("updateSyncOtaData from ${entity.dataSyncCompleted} to $syncData")
        entity.dataSyncCompleted = syncData
        deviceInfoDao().update(entity)
    }

    /**
     * Unlike the BluetoothDevice overload, this one never inserts, so an address with no row is
     * ignored.
     */
    fun updateSyncOtaData(deviceAddress: String?, syncData: Boolean) {
        if (deviceAddress == null) {
            return
        }
        val entity = deviceInfoDao().getDeviceInfo(deviceAddress) ?: return
        ZLogger.v("updateSyncOtaData from ${entity.dataSyncCompleted} to $syncData")
        entity.dataSyncCompleted = syncData
        deviceInfoDao().update(entity)
    }

    /**
     * This setter and updateSingleDeviceId change the caller's entity object as well as the stored
     * row, which keeps the caller's copy in step with the database.
     */
    fun updateDeviceId(deviceInfoEntity: DeviceInfoEntity?, deviceId: String) {
        if (deviceInfoEntity == null) {
            return
        }
        ZLogger.v("updateDeviceId: $deviceId")
        deviceInfoEntity.deviceId = deviceId
        deviceInfoDao().update(deviceInfoEntity)
    }

    fun updateSingleDeviceId(
        deviceInfoEntity: DeviceInfoEntity?,
        lchSingleDeviceId: String,
        rchSingleDeviceId: String
    ) {
        if (deviceInfoEntity == null) {
            return
        }
        ZLogger.v("updateSingleDeviceId: $lchSingleDeviceId, $rchSingleDeviceId")
        deviceInfoEntity.singleDeviceIdLch = lchSingleDeviceId
        deviceInfoEntity.singleDeviceIdRch = rchSingleDeviceId
        deviceInfoDao().update(deviceInfoEntity)
    }

    companion object {
        // Cached database instance.
        @Volatile
        private var INSTANCE: AudioConnectRoomDatabase? = null

        /**
         * The first call must pass a non-null context, because !! throws otherwise. The
         * application context is used so the instance does not hold on to an Activity.
         */
        fun getDatabase(context: Context?): AudioConnectRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context!!.applicationContext,
                    AudioConnectRoomDatabase::class.java,
                    "audio_connect_3"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
