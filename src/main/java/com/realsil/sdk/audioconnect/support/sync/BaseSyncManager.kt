/*
 * Runs one device-data sync at a time on a background SyncThread and reports its progress as a
 * state code. startSync launches the thread, whose run calls sync. sync sets the processing state,
 * runs the subclass's processSyncProcedure, and then reports either completed or aborted depending
 * on isSyncAborted. mState is shared under mStateLock: codes with bit 0x0200 are busy and codes
 * with 0x0100 are idle, and changes can be forwarded to a registered SyncManagerCallback. A
 * SyncThread that stopSync or a restart has replaced stops reporting, and the class also wraps
 * AudioConnectRoomDatabase lookups and updates.
 */
package com.realsil.sdk.audioconnect.support.sync

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context

import com.pridalia.smart.ui.home.ha.AudioConnectRoomDatabase
import com.pridalia.smart.ui.home.ha.entity.DeviceInfoEntity
import com.pridalia.smart.ui.home.ha.sync.SyncManagerCallback
import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.bbpro.model.DeviceInfo
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager
import com.realsil.sdk.core.logger.ZLogger

import java.util.Locale

/**
 * Base Sync BtDevice Manager
 */
abstract class BaseSyncManager {
    protected var mContext: Context? = null

    //synchronize lock
    private val mSyncLock = Object()

    @Volatile
    private var mSyncThread: SyncThread? = null

    protected var isNeedSyncLock = false

    protected var isSyncAborted = false

    protected var mBeeProManager: BeeProManager? = null

    protected val mStateLock = Any()

    /**
     * Holds one of the companion codes and starts at STATE_INIT (0x0101), an idle state.
     */
    protected var mState = STATE_INIT

    protected var mSyncCallback: SyncManagerCallback? = null

    protected var VDBG = false

    /**
     * For example, STATE_DATA_SYNC_PROCESSING 0x0201 and 0x0200 gives 0x0200, so it is busy, while
     * STATE_INIT 0x0101 and 0x0200 gives 0, so it is not.
     */
    val isBusy: Boolean
        get() = mState and STATE_BUSY_MASK == STATE_BUSY_MASK

    /**
     * True only when busy and mState is not above the given code; passing 0x0201 is true while
     * processing, and passing 0x0200 is always false.
     */
    fun isBusy(state: Int): Boolean {
        return (mState and STATE_BUSY_MASK == STATE_BUSY_MASK) && mState <= state
    }

    open fun getTag(): String {
        return ""
    }

    /**
     * The stale-thread test comes first, so a replaced thread returns without touching shared
     * flags; a missing or disconnected BeeProManager marks the sync aborted and reports
     * STATE_DISCONNECTED.
     */
    protected open fun innerCheck(): Boolean {
        if (isStaleSyncThread()) {
            ZLogger.v(getTag() + "sync thread replaced")
            return false
        }
        if (mBeeProManager == null) {
            isSyncAborted = true
            notifyStateChanged(STATE_DISCONNECTED, true)
            ZLogger.v("sync interrupted, mBeeProManager not initialized")
            return false
        }
        if (!mBeeProManager!!.isConnected()) {
            isSyncAborted = true
            notifyStateChanged(STATE_DISCONNECTED, true)
            ZLogger.v("sync interrupted, because of connection disconnected")
            return false
        }
        if (isSyncAborted) {
            ZLogger.v(getTag() + "sync aborted")
            return false
        }
        return true
    }

    /**
     * Returns true without starting anything when the state is already busy, so repeated calls
     * during a sync are harmless.
     */
    @Synchronized
    fun startSync(): Boolean {
        synchronized(mStateLock) {
            if (mState and STATE_BUSY_MASK == STATE_BUSY_MASK) {
                val state = String.format("already STATE_BUSY_MASK, state=0x%04X", mState)
                ZLogger.v(state)
                return true
            }
        }
        try {
            if (mSyncThread == null) {
                mSyncThread = SyncThread()
                // start synchronize
                mSyncThread!!.start()
            } else {
                val isAlive = mSyncThread!!.isAlive
                ZLogger.v(VDBG, "sync thread isAlive:$isAlive")

                if (!isAlive) {
                    ZLogger.v(VDBG, "restart sync thread when it's dead")
                    mSyncThread!!.start()
                } else {
                    ZLogger.v(VDBG, "sync thread is already started")
                }
            }
        } catch (e: Exception) {
            // Thread.start on a thread that has already run throws IllegalThreadStateException, so
            // a finished thread lands here and is replaced by a fresh SyncThread; false is
            // returned only if that start also fails.
            ZLogger.w(e.toString())
            try {
                mSyncThread = SyncThread()
                // start synchronize
                mSyncThread!!.start()
            } catch (e1: Exception) {
                ZLogger.e(e1.toString())
                return false
            }
        }
        return true
    }

    /**
     * stop sync device data
     */
    fun stopSync() {
        ZLogger.d("stop Sync ...")
        // Clearing mSyncThread makes the old thread see itself as stale, so it does not overwrite
        // the aborted state reported here.
        isSyncAborted = true
        mSyncThread?.interrupt()
        mSyncThread = null
        notifyStateChanged(STATE_DATA_SYNC_ABORTED, true)
    }

    open fun destroy() {
        ZLogger.v(getTag() + " destroy")
        stopSync()
        unregisterCallback()
    }

    /**
     * Returns at once unless isNeedSyncLock is true; otherwise it blocks for at most
     * SYNC_LOCK_WAIT_TIME ms or until notifySyncAck or an interrupt from stopSync wakes it.
     */
    protected fun waitSyncAck() {
        synchronized(mSyncLock) {
            if (isNeedSyncLock) {
                try {
                    mSyncLock.wait(SYNC_LOCK_WAIT_TIME.toLong())
                } catch (e: InterruptedException) {
                    ZLogger.w(e.message)
                }
            }
        }
    }

    protected fun notifySyncAck() {
        synchronized(mSyncLock) {
            // The flag is cleared under the same lock, so an ack that arrives before waitSyncAck
            // takes the lock makes the wait skip entirely.
            isNeedSyncLock = false
            mSyncLock.notifyAll()
        }
    }

    fun registerCallback(callback: SyncManagerCallback?) {
        mSyncCallback = callback
    }

    fun unregisterCallback() {
        mSyncCallback = null
    }

    /**
     * mState changes only when the code differs, but the callback fires whenever isNotify is set,
     * even for a repeated code, and receives mState read after the lock is released.
     */
    protected fun notifyStateChanged(status: Int, isNotify: Boolean) {
        synchronized(mStateLock) {
            if (status != mState) {
                val state = String.format("%s-syncState 0x%04X > 0x%04X", getTag(), mState, status)
                ZLogger.v(state)
                mState = status
            }
        }
        if (isNotify) {
            mSyncCallback?.onStateChanged(mState)
        }
    }

    protected fun notifyDataChanged() {
        mSyncCallback?.onDataChanged()
    }

    open fun dumpDeviceInfo() {}

    open fun processSyncProcedure(): Boolean {
        return true
    }

    fun sync() {
        if (isStaleSyncThread()) return
        notifyStateChanged(STATE_DATA_SYNC_PROCESSING, true)
        // The flag is reset after the processing state is published; innerCheck or stopSync can
        // set it again during processSyncProcedure.
        isSyncAborted = false
        processSyncProcedure()
        if (isStaleSyncThread()) return
        if (!isSyncAborted) {
            // On success the flag is left true, so later innerCheck calls from this manager return
            // false.
            isSyncAborted = true
            notifyStateChanged(STATE_SYNC_COMPLETED, true)
        } else {
            notifyStateChanged(STATE_DATA_SYNC_ABORTED, true)
        }
    }

    private fun isStaleSyncThread(): Boolean {
        val current = Thread.currentThread()
        // Only SyncThread instances can be stale; calls from any other thread always pass.
        return current is SyncThread && current !== mSyncThread
    }

    private inner class SyncThread : Thread() {
        override fun run() {
            super.run()
            sync()
        }
    }

    fun isProfileConnected(device: BluetoothDevice): Boolean {
        val hfpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.HEADSET, device)
        val a2dpState = BluetoothProfileManager.getInstance().getConnectionState(BluetoothProfile.A2DP, device)

        val state = String.format(Locale.US, "%s, hfpState= %d,a2dpState= %d",
                device.address, hfpState, a2dpState)
        ZLogger.v(state)
        // BluetoothProfile.STATE_DISCONNECTING, it may be disconnected
        return BluetoothProfile.STATE_CONNECTED == hfpState || BluetoothProfile.STATE_CONNECTED == a2dpState
    }

    /**
     * 从数据库里面查询已绑定的设备
     *
     * @param device
     * @return
     */
    fun getAudioConnectDevice(device: BluetoothDevice?): DeviceInfoEntity? {
        // Each database helper below passes mContext, which stays null until a subclass assigns
        // it, unchanged to AudioConnectRoomDatabase.getDatabase.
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
        /**
         * Idle codes are 0x01xx and busy codes are 0x02xx; only STATE_DATA_SYNC_PROCESSING carries
         * the busy bit.
         */
        const val STATE_IDLE_MASK = 0x0100
        const val STATE_BUSY_MASK = 0x0200
        const val STATE_INIT = 0x0101
        const val STATE_DISCONNECTED = 0x0102
        const val STATE_CONNECTED = 0x0103
        const val STATE_SYNC_COMPLETED = 0x0104
        const val STATE_DATA_SYNC_FAILED = 0x0105
        const val STATE_DATA_SYNC_ABORTED = 0x0106
        const val STATE_DATA_SYNC_PROCESSING = 0x0201
        /**
         * In milliseconds; this is the longest waitSyncAck blocks for one ack.
         */
        protected const val SYNC_LOCK_WAIT_TIME = 5000
    }
}
