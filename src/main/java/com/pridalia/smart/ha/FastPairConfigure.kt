/*
 * Builds the fast pair configuration from stored settings and app resources, then hands it to
 * FastPairManager. updateFilter reads the chip type, RSSI filter and case flag from
 * FastPairSettingsHelper, so FastPairSettingsHelper.initialize must have run first; otherwise
 * getInstance returns null and the !! calls throw. The peripheral built at the start supplies the
 * popup scan filters and is registered with the manager once the manager has been initialized with
 * the params.
 */
package com.pridalia.smart.ha

import android.content.Context
import com.pridalia.smart.R
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.fastpair.FastPairManager
import com.realsil.sdk.fastpair.FastPairParams
import com.realsil.sdk.fastpair.profile.DurianPeripheral

object FastPairConfigure{
    fun updateFilter(context: Context, notificationClazz: Class<*>, enabled: Boolean) {

        ZLogger.v("update fast pair configuration")
        val peripheral =
            CustomizePeripheral(DurianPeripheral.MANUFACTURER_ID_APPLE, DurianPeripheral.MANUFACTURER_ID_REALTEK, 7.toByte())
        // The app name string is used both as the notification title and as the start of its text,
        // which reads "<name> is running".
        val builder = FastPairParams.Builder()
            .debugEnabled(true)
            .notification(
                notificationClazz,
                context.getString(R.string.app_getd_name),
                context.getString(R.string.app_getd_name) + " is running",
                R.mipmap.ic_launcher
            )
            .connectedNotification(true)
            .foreground(true)
            .chipType(FastPairSettingsHelper.getInstance()!!.chipType)
            .rssiFilter(FastPairSettingsHelper.getInstance()!!.scanRssiFilter)
            .caseEnabled(FastPairSettingsHelper.getInstance()!!.isCaseEnabled)
            .fastpair(true)

        // This is the same ID that is passed as the second CustomizePeripheral argument above.
        val fpParams = builder.manufacturerId(DurianPeripheral.MANUFACTURER_ID_REALTEK)
            .uuid(
                byteArrayOf(
                    83,
                    87
                )
            )
            .popupFilter(peripheral.scanFilters)
            .popupFilterNameNullable(false)
            .popupDialog(FastPairPopupDialog::class.java)
            .build()
        // The manager is initialized with the finished params before the peripheral is registered;
        // both calls fetch the manager through getInstance(context).
        FastPairManager.getInstance(context).initialize(fpParams)
        FastPairManager.getInstance(context).registerPeripheral(peripheral)
    }
}
