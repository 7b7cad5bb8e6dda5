/*
 * Provides a process-wide singleton that forwards device lookups and updates to
 * AudioConnectRoomDatabase, such as stored device info, OTA sync flag and device IDs. It uses the
 * same helper signatures as BaseSyncManager but needs no sync thread or state. getInstance builds
 * it once from the application context and also obtains the BeeProManager instance at
 * construction.
 */
package com.realsil.sdk.audioconnect.support.sync

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.pridalia.smart.ui.home.ha.AudioConnectRoomDatabase
import com.pridalia.smart.ui.home.ha.entity.DeviceInfoEntity
import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.bbpro.model.DeviceInfo

/**
 * 对以连接音频设备的信息维护
 */
class DeviceInfoSyncManager private constructor(context: Context) {
    private var mContext: Context
    private var mBeeProManager: BeeProManager? = null

    init {
        // Keeping the application context means this long-lived singleton holds no reference to
        // the shorter-lived Activity or Service context it was created from.
        mContext = context.applicationContext
        getBeeProManager()
    }

    /**
     * The manager is fetched lazily on first use; later calls reuse the cached reference, so the
     * cast never sees null.
     */
    private fun getBeeProManager(): BeeProManager {
        if (mBeeProManager == null) {
            mBeeProManager = BeeProManager.getInstance(mContext)
        }
        return mBeeProManager as BeeProManager
    }

    /**
     * 从数据库里面查询已绑定的设备
     *
     * @param device
     * @return
     */
    fun getAudioConnectDevice(device: BluetoothDevice?): DeviceInfoEntity? {
        // Every database call below reuses the stored application context, so results do not
        // depend on which component requested the singleton.
        return AudioConnectRoomDatabase.getDatabase(mContext).getAudioConnectDevice(device)
    }

    /**
     * 更新已绑定的设备到数据库
     *
     * @param device
     * @param deviceInfo
     */
    fun updateAudioConnectDevice(device: BluetoothDevice?, deviceInfo: DeviceInfo?) {
        AudioConnectRoomDatabase.getDatabase(mContext).updateAudioConnectDevice(device, deviceInfo)
    }

    fun updateSyncOtaData(device: BluetoothDevice?, syncData: Boolean) {
        AudioConnectRoomDatabase.getDatabase(mContext).updateSyncOtaData(device, syncData)
    }

    fun updateSyncOtaData(deviceAddress: String?, syncData: Boolean) {
        AudioConnectRoomDatabase.getDatabase(mContext).updateSyncOtaData(deviceAddress, syncData)
    }

    fun updateDeviceId(deviceInfoEntity: DeviceInfoEntity?, deviceId: String) {
        AudioConnectRoomDatabase.getDatabase(mContext).updateDeviceId(deviceInfoEntity, deviceId)
    }

    fun updateSingleDeviceId(deviceInfoEntity: DeviceInfoEntity?, lchSingleDeviceId: String, rchSingleDeviceId: String) {
        AudioConnectRoomDatabase.getDatabase(mContext).updateSingleDeviceId(deviceInfoEntity, lchSingleDeviceId, rchSingleDeviceId)
    }

    companion object {
        @Volatile
        private var mInstance: DeviceInfoSyncManager? = null // 单例
        /**
         * Uses double-checked locking on the class, with the volatile field making the constructed
         * instance visible to other threads; only the first caller's context is used, and later
         * context arguments are ignored.
         */
        fun getInstance(context: Context): DeviceInfoSyncManager? {
            if (mInstance == null) {
                synchronized(DeviceInfoSyncManager::class.java) {
                    if (mInstance == null) {
                        mInstance = DeviceInfoSyncManager(context)
                    }
                }
            }
            return mInstance
        }
    }
}
