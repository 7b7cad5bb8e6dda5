/*
 * Queries the current Bluetooth device, one request at a time, for its listening-mode, APT, LLAPT
 * and ANC settings as a BaseSyncManager, and stores the LLAPT and ANC scenario group replies per
 * device address in two database tables. processSyncProcedure calls the step methods in a fixed
 * order and skips any step that the device's DeviceInfo does not report as supported. Each step
 * announces its state constant, sends one request through the vendor client and then waits in
 * waitSyncAck. Replies arrive on mVendorModelCallback, which calls notifySyncAck only when the
 * reply's indicator matches the current mState. A disconnect reported on mBeeProManagerCallback
 * stops an unfinished sync, and both callbacks stay registered on BeeProManager until destroy.
 */
package com.realsil.sample.audioconnect.hearing.listeningmode

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.text.TextUtils
import com.pridalia.smart.database.AppDataBase
import com.realsil.sdk.audioconnect.repository.database.anc.AncInfoDao
import com.realsil.sdk.audioconnect.repository.database.anc.AncInfoEntity
import com.realsil.sdk.audioconnect.repository.database.apt.AptInfoDao
import com.realsil.sdk.audioconnect.repository.database.apt.AptInfoEntity
import com.realsil.sdk.audioconnect.support.sync.BaseSyncManager
import com.realsil.sdk.bbpro.BeeProManager
import com.realsil.sdk.bbpro.BumblebeeCallback
import com.realsil.sdk.bbpro.anc.AncScenarioGroupInfo
import com.realsil.sdk.bbpro.anc.GetAncScenarioChooseInfoReq
import com.realsil.sdk.bbpro.apt.GetAptNrOnOffReq
import com.realsil.sdk.bbpro.apt.GetAptPowerOnDelayTimeReq
import com.realsil.sdk.bbpro.apt.GetAptVolumeInfoReq
import com.realsil.sdk.bbpro.llapt.GetLlAptBrightnessInfoReq
import com.realsil.sdk.bbpro.llapt.GetLlAptScenarioChooseInfoReq
import com.realsil.sdk.bbpro.llapt.LlAptScenarioGroupInfo
import com.realsil.sdk.bbpro.model.DeviceInfo
import com.realsil.sdk.bbpro.profile.GetStatusReq
import com.realsil.sdk.bbpro.vendor.VendorModelCallback
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.DataConverter

class ListeningModeSyncManager private constructor(context: Context) : BaseSyncManager() {
    companion object {
        @Volatile
        private var mInstance: ListeningModeSyncManager? = null
        fun getInstance(context: Context): ListeningModeSyncManager {
            if (mInstance == null) {
                synchronized(ListeningModeSyncManager::class.java) {
                    if (mInstance == null) {
                        mInstance = ListeningModeSyncManager(context)
                    }
                }
            }
            return mInstance!!
        }


        /**
         * Step identifiers passed to notifyStateChanged. The vendor callback compares mState
         * against them to decide which reply acknowledges which step.
         */
        private const val STATE_DATA_SYNC_QUERY_LISTENING_MODE_CYCLE = 0x0202
        private const val STATE_DATA_SYNC_QUERY_LISTENING_MODE_INFO = 0x0203
        private const val STATE_DATA_SYNC_GET_APT_VOLUME_INFO = 0x0204
        private const val STATE_DATA_SYNC_GET_APT_VOLUME_SYNC_STATE = 0x0205
        private const val STATE_DATA_SYNC_GET_APT_POWER_ON_DELAY_TIME = 0x0206
        private const val STATE_DATA_SYNC_GET_APT_NR_STATE = 0x0207
        private const val STATE_DATA_SYNC_GET_LLAPT_BRIGHTNESS_INFO = 0x0208
        private const val STATE_DATA_SYNC_GET_LLAPT_SCENARIO_CHOOSE_INFO = 0x0209
        private const val STATE_DATA_SYNC_GET_ANC_SCENARIO_CHOOSE_INFO = 0x020A
    }

    /**
     * Both DAOs are keyed by device address. They come from the app database singleton during init
     * and are never reassigned.
     */
    private val mAptInfoDao: AptInfoDao
    private val mAncInfoDao: AncInfoDao
    private var ancSupported = false
    private var featureType = 255
    /**
     * The first step of processSyncProcedure registers this callback through getBeeProManager, so
     * it is already in place before any request is sent. Each branch checks mState, so an
     * indicator that arrives while a different step, or no step, is pending is ignored.
     */
    private val mVendorModelCallback: VendorModelCallback = object : VendorModelCallback() {
        override fun onDeviceInfoChanged(indicator: Int, deviceInfo: DeviceInfo) {
            super.onDeviceInfoChanged(indicator, deviceInfo)
            // Each device info indicator acknowledges the sync step waiting for it
            when (indicator) {
                41 -> {
                    if (mState == STATE_DATA_SYNC_QUERY_LISTENING_MODE_CYCLE) {
                        notifySyncAck()
                    }
                }

                40 -> {
                    if (mState == STATE_DATA_SYNC_QUERY_LISTENING_MODE_INFO) {
                        notifySyncAck()
                    }
                }

                // Indicator 33 releases two different steps: the volume info request and the
                // status request built with byte 14. Only one of them can be pending, because the
                // steps run one after another.
                33 -> {
                    if (mState == STATE_DATA_SYNC_GET_APT_VOLUME_INFO || mState == STATE_DATA_SYNC_GET_APT_VOLUME_SYNC_STATE) {
                        notifySyncAck()
                    }
                }

                34 -> {
                    if (mState == STATE_DATA_SYNC_GET_APT_POWER_ON_DELAY_TIME) {
                        notifySyncAck()
                    }
                }

                32 -> {
                    if (mState == STATE_DATA_SYNC_GET_APT_NR_STATE) {
                        notifySyncAck()
                    }
                }

                51 -> {
                    if (mState == STATE_DATA_SYNC_GET_LLAPT_BRIGHTNESS_INFO) {
                        notifySyncAck()
                    }
                }

                // The reply is stored before the ack so the row exists by the time the waiting
                // step resumes. If the reply carries no group info, the save returns early but the
                // step is still acknowledged, so the sync continues with nothing stored.
                53 -> {
                    if (mState == STATE_DATA_SYNC_GET_LLAPT_SCENARIO_CHOOSE_INFO) {
                        saveLlaptScenarioChooseInfo(deviceInfo.getLlaptScenarioChooseInfo())
                        notifySyncAck()
                    }
                }

                57 -> {
                    if (mState == STATE_DATA_SYNC_GET_ANC_SCENARIO_CHOOSE_INFO) {
                        saveAncScenarioChooseInfo(deviceInfo.getAncScenarioChooseInfo())
                        notifySyncAck()
                    }
                }

                else -> {}
            }
        }
    }

    override fun getTag(): String {
        return "Hearing"
    }

    @Synchronized
    fun startSync(ancSupported: Boolean, featureType: Int): Boolean {
        this.ancSupported = ancSupported
        this.featureType = featureType
        return startSync()
    }


    private val mBeeProManagerCallback: BumblebeeCallback = object : BumblebeeCallback() {
        override fun onConnectionStateChanged(
            device: BluetoothDevice?,
            connectType: Int,
            state: Int
        ) {
            super.onConnectionStateChanged(device, connectType, state)
            // This reacts to every disconnect report, whatever the device or connectType. Skipping
            // stopSync when isSyncAborted is already set stops a step that failed to send from
            // being stopped a second time.
            if (state == BluetoothProfile.STATE_DISCONNECTED) {
                // On disconnect the sync is stopped unless it has already been aborted.
                // STATE_DISCONNECTED is reported either way.
                if (!isSyncAborted) {
                    stopSync()
                }
                notifyStateChanged(STATE_DISCONNECTED, true)
            }
        }
    }

    /**
     * The singleton keeps only the application context, so it never holds on to the context passed
     * in for longer than this call.
     */
    init {
        this.mContext = context.applicationContext
        // Called for its side effect: it fetches BeeProManager and registers both callbacks as
        // soon as the instance is built.
        getBeeProManager()
        mAptInfoDao = AppDataBase.getInstance().aptDao
        mAncInfoDao = AppDataBase.getInstance().ancDao
    }

    /**
     * The null check means the callbacks are registered only once per manager reference. After
     * destroy clears the field, the next call fetches the manager again and registers the
     * callbacks again.
     */
    private fun getBeeProManager(): BeeProManager {
        if (mBeeProManager == null) {
            mBeeProManager = BeeProManager.getInstance(mContext)
            mBeeProManager!!.addManagerCallback(mBeeProManagerCallback)
            mBeeProManager!!.registerVendorModelCallback(mVendorModelCallback)
        }
        return mBeeProManager!!
    }

    /**
     * Unregisters before dropping the reference. Any later step or getter that calls
     * getBeeProManager re-registers the callbacks on the manager.
     */
    public override fun destroy() {
        super.destroy()
        if (mBeeProManager != null) {
            mBeeProManager!!.unregisterVendorModelCallback(mVendorModelCallback)
            mBeeProManager!!.removeManagerCallback(mBeeProManagerCallback)
            mBeeProManager = null
        }
    }

    /**
     * All step methods share this pattern. If innerCheck fails, they return false without changing
     * state. A nonzero send code sets isSyncAborted and returns false, which ends
     * processSyncProcedure. Code 0 waits for the matching ack, then returns true.
     */
    private fun queryListeningModeCycle(): Boolean {
        if (!innerCheck()) {
            return false
        }
        ZLogger.v("pending to queryListeningModeCycle ...")
        notifyStateChanged(STATE_DATA_SYNC_QUERY_LISTENING_MODE_CYCLE, true)
        isNeedSyncLock = true
        // The request is sent through the listeningModeCycle property getter, whose result carries
        // code and message like the sendAppReq results below.
        val e = getBeeProManager().vendorClient.listeningModeCycle
        if (e.code == 0) {
            waitSyncAck()
        } else {
            isSyncAborted = true
            ZLogger.w("getListeningModeCycle failed: " + e.message)
            return false
        }
        return true
    }

    private fun queryListeningModeInfo(): Boolean {
        if (!innerCheck()) {
            return false
        }
        ZLogger.v(VDBG, "pending to queryListeningModeInfo ...")
        notifyStateChanged(STATE_DATA_SYNC_QUERY_LISTENING_MODE_INFO, true)
        isNeedSyncLock = true
        val e = getBeeProManager().vendorClient.queryListeningModeInfo()
        if (e.code == 0) {
            waitSyncAck()
        } else {
            isSyncAborted = true
            ZLogger.w("queryAnc failed: " + e.message)
            return false
        }
        return true
    }

    /**
     * The request is built with the aptVolumeVersion that DeviceInfo currently holds, read just
     * before sending.
     */
    private fun queryAptVolumeInfo(): Boolean {
        if (!innerCheck()) {
            return false
        }
        ZLogger.v("pending to queryAptVolumeInfo ...")
        notifyStateChanged(STATE_DATA_SYNC_GET_APT_VOLUME_INFO, true)
        isNeedSyncLock = true
        val deviceInfo = getBeeProManager().deviceInfo
        val req = GetAptVolumeInfoReq.Builder(deviceInfo.aptVolumeVersion).build()
        val e = getBeeProManager().vendorClient.sendAppReq(req)
        if (e.code == 0) {
            waitSyncAck()
        } else {
            isSyncAborted = true
            ZLogger.w("send GetAptVolumeInfoReq failed: " + e.message)
            return false
        }
        return true
    }

    private fun queryAptVolumeSyncInfo(): Boolean {
        if (!innerCheck()) {
            return false
        }
        ZLogger.v("pending to queryAptVolumeSyncInfo ...")
        notifyStateChanged(STATE_DATA_SYNC_GET_APT_VOLUME_SYNC_STATE, true)
        isNeedSyncLock = true
        // The status type is passed as the raw byte 14. The reply is acknowledged on indicator 33,
        // the same indicator used by queryAptVolumeInfo.
        val req = GetStatusReq.Builder(14.toByte()).build()
        val e = getBeeProManager().vendorClient.sendAppReq(req)
        if (e.code == 0) {
            waitSyncAck()
        } else {
            isSyncAborted = true
            ZLogger.w("send GetStatusReq failed: " + e.message)
            return false
        }
        return true
    }

    private fun queryAptPowerOnDelayTime(): Boolean {
        if (!innerCheck()) {
            return false
        }
        notifyStateChanged(STATE_DATA_SYNC_GET_APT_POWER_ON_DELAY_TIME, true)
        isNeedSyncLock = true
        val req = GetAptPowerOnDelayTimeReq.Builder().build()
        val e = getBeeProManager().vendorClient.sendAppReq(req)
        if (e.code == 0) {
            waitSyncAck()
        } else {
            isSyncAborted = true
            ZLogger.w("send GetAptPowerOnDelayTimeReq failed: " + e.message)
            return false
        }
        return true
    }

    /**
     * Acknowledged by indicator 32. processSyncProcedure calls this step before
     * queryAptPowerOnDelayTime, whatever the order of their constants.
     */
    private fun getAptNrState(): Boolean {
        if (!innerCheck()) {
            return false
        }
        notifyStateChanged(STATE_DATA_SYNC_GET_APT_NR_STATE, true)
        isNeedSyncLock = true
        val req = GetAptNrOnOffReq.Builder().build()
        val e = getBeeProManager().vendorClient.sendAppReq(req)
        if (e.code == 0) {
            waitSyncAck()
        } else {
            isSyncAborted = true
            ZLogger.w("send GetAptNrOnOffReq failed: " + e.message)
            return false
        }
        return true
    }

    private fun queryllAptBrightnessInfo(): Boolean {
        if (!innerCheck()) {
            return false
        }

        ZLogger.v("pending to getLlAptBrightnessInfo ...")
        notifyStateChanged(STATE_DATA_SYNC_GET_LLAPT_BRIGHTNESS_INFO, true)
        isNeedSyncLock = true
        val req = GetLlAptBrightnessInfoReq.Builder().build()
        val e = getBeeProManager().vendorClient.sendAppReq(req)
        if (e.code == 0) {
            waitSyncAck()
        } else {
            isSyncAborted = true
            ZLogger.w("send GetLlAptBrightnessInfoReq failed: " + e.message)
            return false
        }
        return true
    }

    /**
     * A missing current device returns false without setting isSyncAborted, and that still ends
     * processSyncProcedure with false.
     */
    private fun reqllAptScenarioChooseInfo(): Boolean {
        val device = getBeeProManager().curDevice ?: return false

        val scenarioChooseInfoEntity = mAptInfoDao.getAptInfo(device.address)
        // If a row already holds non-empty scenario group text, the request is skipped and true is
        // returned, so the query runs once per address until that text is cleared.
        if (scenarioChooseInfoEntity != null && !TextUtils.isEmpty(scenarioChooseInfoEntity.scenarioGroupInfo)) {
            ZLogger.v("apt scenario choose info has already been stored:\n$scenarioChooseInfoEntity")
            return true
        }
        if (!innerCheck()) {
            return false
        }
        ZLogger.v("pending to getLlAptScenarioChooseInfo ...")
        notifyStateChanged(STATE_DATA_SYNC_GET_LLAPT_SCENARIO_CHOOSE_INFO, true)
        isNeedSyncLock = true
        val req = GetLlAptScenarioChooseInfoReq.Builder().build()
        val e = getBeeProManager().vendorClient.sendAppReq(req)
        if (e.code == 0) {
            waitSyncAck()
        } else {
            isSyncAborted = true
            ZLogger.w("send GetLlAptScenarioChooseInfoReq failed: " + e.message)
            return false
        }
        return true
    }

    /**
     * Mirrors reqllAptScenarioChooseInfo for the ANC table and indicator 57, including the early
     * false when there is no current device and the skip when text is already stored.
     */
    private fun reqAncScenarioChooseInfo(): Boolean {
        val device = getBeeProManager().curDevice ?: return false

        val scenarioChooseInfoEntity = mAncInfoDao.getAncInfo(device.address)
        if (scenarioChooseInfoEntity != null && !TextUtils.isEmpty(scenarioChooseInfoEntity.scenarioGroupInfo)) {
            ZLogger.v("anc scenario choose info has already been stored:\n$scenarioChooseInfoEntity")
            return true
        }
        if (!innerCheck()) {
            return false
        }
        ZLogger.v("pending to reqAncScenarioChooseInfo ...")
        notifyStateChanged(STATE_DATA_SYNC_GET_ANC_SCENARIO_CHOOSE_INFO, true)
        isNeedSyncLock = true
        val req = GetAncScenarioChooseInfoReq.Builder().build()
        val e = getBeeProManager().vendorClient.sendAppReq(req)
        if (e.code == 0) {
            waitSyncAck()
        } else {
            isSyncAborted = true
            ZLogger.w("send GetAncScenarioChooseInfoReq failed: " + e.message)
            return false
        }
        return true
    }

    override fun dumpDeviceInfo() {
        ZLogger.v(getBeeProManager().deviceInfo.toString())
    }

    /**
     * Steps run strictly in sequence. The first one that returns false ends the procedure with
     * false, and super.processSyncProcedure runs only after every applicable step has succeeded or
     * been skipped.
     */
    override fun processSyncProcedure(): Boolean {
        dumpDeviceInfo()
        val deviceInfo = getBeeProManager().deviceInfo

        // Only queryListeningModeInfo runs unconditionally. Every other step is gated by a
        // DeviceInfo support flag.
        if (deviceInfo.isListeningModeCycleSupported && !queryListeningModeCycle()) {
            return false
        }

        if (!queryListeningModeInfo()) {
            return false
        }

        if (deviceInfo.isAptSupported && !queryAptVolumeInfo()) {
            return false
        }

        // Needs both APT support and a command set version of at least 0x0106. For example,
        // version 0x0105 (261) is below 0x0106 (262), so the step is skipped, while 0x0106 or
        // higher sends it.
        if (deviceInfo.isAptSupported && deviceInfo.cmdSetVersion >= 0x0106) {
            if (!queryAptVolumeSyncInfo()) {
                return false
            }
        }


        if (deviceInfo.isAptNrSupported && !getAptNrState()) {
            return false
        }

        if (deviceInfo.isAptPowerOnDelayTimeSupported && !queryAptPowerOnDelayTime()) {
            return false
        }

        if (deviceInfo.isLlAptVolumeHeSupported && !queryllAptBrightnessInfo()) {
            return false
        }

        if (deviceInfo.isLlaptScenarioGroupSettingsSupported && !reqllAptScenarioChooseInfo()) {
            return false
        }

        if (deviceInfo.isAncScenarioGroupSettingsSupported && !reqAncScenarioChooseInfo()) {
            return false
        }


        return super.processSyncProcedure()
    }

    /**
     * Returns false when there is no current device. Otherwise it returns true when either the APT
     * or the ANC row for that address is missing, but it does not check whether a stored row has
     * scenario text.
     */
    fun isNeedSync(): Boolean {
        val device = getBeeProManager().curDevice ?: return false

        val aptInfoEntity = mAptInfoDao.getAptInfo(device.address)
        val ancInfoEntity = mAncInfoDao.getAncInfo(device.address)

        return aptInfoEntity == null || ancInfoEntity == null
    }


    /**
     * A null group info leaves the table untouched. An existing row has only its group number and
     * hex text replaced, so its other columns keep their values.
     */
    private fun saveLlaptScenarioChooseInfo(llAptScenarioGroupInfo: LlAptScenarioGroupInfo?) {
        if (llAptScenarioGroupInfo == null) return
        val device = getBeeProManager().curDevice ?: return
        val scenarioChooseInfoEntity = mAptInfoDao.getAptInfo(device.address)
        if (scenarioChooseInfoEntity == null) {
            // A new row stores the group bytes as a hex string through DataConverter.bytes2Hex,
            // with zeros and an empty string in the remaining columns.
            mAptInfoDao.insert(
                AptInfoEntity(
                    device.address, llAptScenarioGroupInfo.groupNum, DataConverter.bytes2Hex(llAptScenarioGroupInfo.groupSenario), 0, 0, ""
                )
            )
        } else {
            scenarioChooseInfoEntity.scenarioGroupNum = llAptScenarioGroupInfo.groupNum
            scenarioChooseInfoEntity.scenarioGroupInfo = DataConverter.bytes2Hex(llAptScenarioGroupInfo.groupSenario)
            mAptInfoDao.update(scenarioChooseInfoEntity)
        }
    }


    /**
     * Returns null only when there is no current device. A missing row yields a default entity
     * with group number 0 and empty text, which is not inserted here.
     */
    fun getAptInfoEntity(): AptInfoEntity? {
        //获取mac地址
        val device = getBeeProManager().curDevice ?: return null

        var aptInfoEntity = mAptInfoDao.getAptInfo(device.address)
        if (aptInfoEntity == null) {
            aptInfoEntity = AptInfoEntity(
                device.address, 0, "", 0, 0, ""
            )
        }
        return aptInfoEntity
    }


    /**
     * Behaves like getAptInfoEntity for the ANC table: null without a device, and an unsaved
     * default entity when no row exists.
     */
    fun getAncInfoEntity(): AncInfoEntity? {
        val device = getBeeProManager().curDevice ?: return null

        var ancInfoEntity = mAncInfoDao.getAncInfo(device.address)
        if (ancInfoEntity == null) {
            ancInfoEntity = AncInfoEntity(
                device.address, 0, "", 0, 0, ""
            )
        }
        return ancInfoEntity
    }


    /**
     * Mirrors saveLlaptScenarioChooseInfo for ANC. It reads groupScenario from the reply and
     * updates only the group number and hex text of an existing row.
     */
    private fun saveAncScenarioChooseInfo(scenarioGroupInfo: AncScenarioGroupInfo?) {
        if (scenarioGroupInfo == null) return
        val device = getBeeProManager().curDevice ?: return
        val scenarioChooseInfoEntity = mAncInfoDao.getAncInfo(device.address)
        if (scenarioChooseInfoEntity == null) {
            mAncInfoDao.insert(
                AncInfoEntity(
                    device.address, scenarioGroupInfo.groupNum, DataConverter.bytes2Hex(scenarioGroupInfo.groupScenario), 0, 0, ""
                )
            )
        } else {
            scenarioChooseInfoEntity.scenarioGroupNum = scenarioGroupInfo.groupNum
            scenarioChooseInfoEntity.scenarioGroupInfo = DataConverter.bytes2Hex(scenarioGroupInfo.groupScenario)
            mAncInfoDao.update(scenarioChooseInfoEntity)
        }
    }
}
