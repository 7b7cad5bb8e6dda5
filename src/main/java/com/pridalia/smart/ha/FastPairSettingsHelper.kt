/*
 * Keeps fast pair settings in shared preferences through BaseSharedPrefes, as one process-wide
 * instance. initialize must be called with a Context before getInstance returns non-null, and the
 * instance keeps only the application context. Most getters write a default back when their key is
 * missing or empty, so the first read stores the default. The constructor logs every property,
 * which reads each getter and so stores any missing defaults as soon as the helper is created.
 */
package com.pridalia.smart.ha

import android.content.Context
import android.text.TextUtils
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.preference.BaseSharedPrefes

class FastPairSettingsHelper private constructor(context: Context) : BaseSharedPrefes(context) {
    init {
        ZLogger.v(
            "isEngagedAdv:$isEngagedAdv" +
                    "\nisA2dpEnabled:$isA2dpEnabled" +
                    "\nisHfpEnabled:$isHfpEnabled" +
                    "\nisCaseEnabled:$isCaseEnabled" +
                    "\nisFastpairEnabled:$isFastpairEnabled" +
                    "\nproductType:$productType" +
                    "\nchipType:$chipType" +
                    "\nscanRssiFilter:$scanRssiFilter" +
                    "lastActiveDevice:$lastActiveDevice/$lastActiveDeviceName"
        )
    }

    /**
     * Reads "" when nothing is stored; unlike most getters here, reading does not store the
     * default.
     */
    var lastActiveDevice: String
        get() = getString(KEY_FASTPAIR_LAST_ACTIVE_DEVICE, "")
        set(address) {
            set(KEY_FASTPAIR_LAST_ACTIVE_DEVICE, address)
        }

    var lastActiveDeviceName: String
        get() = getString(KEY_FASTPAIR_LAST_ACTIVE_DEVICE_NAME, "")
        set(name) {
            set(KEY_FASTPAIR_LAST_ACTIVE_DEVICE_NAME, name)
        }

    val productType: Int
        get() {
            val product = getString(KEY_FASTPAIR_PRODUCT, null)
            val type: Int = if (TextUtils.isEmpty(product)) {
                set(
                    KEY_FASTPAIR_PRODUCT,
                    1.toString()
                )
                3
            } else {
                // The value is stored as a string and parsed with toInt, so stored text that is
                // not a number throws NumberFormatException.
                product.toInt()
            }
            return type
        }

    /**
     * With nothing stored, "3" is written and 3 is returned; later reads parse the stored string,
     * so non-numeric text throws NumberFormatException.
     */
    val chipType: Int
        get() {
            val chip = getString(KEY_FASTPAIR_CHIP_TYPE, null)
            val type: Int = if (TextUtils.isEmpty(chip)) {
                set(
                    KEY_FASTPAIR_CHIP_TYPE,
                    3.toString()
                )
                3
            } else {
                chip.toInt()
            }
            return type
        }

    /**
     * contains tells "never set" apart from a stored false; when the key is absent, true is
     * written and returned.
     */
    val isCaseEnabled: Boolean
        get() {
            return if (contains(KEY_CASE)) {
                getBoolean(KEY_CASE, true)
            } else {
                set(KEY_CASE, true)
                true
            }
        }

    /**
     * Absent key stores and returns false; the fast pair toggle defaults to off.
     */
    val isFastpairEnabled: Boolean
        get() {
            return if (contains(KEY_TOGGLE_FASTPAIR)) {
                getBoolean(KEY_TOGGLE_FASTPAIR, false)
            } else {
                set(KEY_TOGGLE_FASTPAIR, false)
                false
            }
        }

    /**
     * Absent key stores and returns true.
     */
    val isEngagedAdv: Boolean
        get() {
            return if (contains(KEY_ENGAGED_ADV)) {
                getBoolean(KEY_ENGAGED_ADV, true)
            } else {
                set(KEY_ENGAGED_ADV, true)
                true
            }
        }

    /**
     * Absent key stores and returns false; A2DP defaults to off while HFP defaults to on.
     */
    val isA2dpEnabled: Boolean
        get() {
            return if (contains(KEY_A2DP)) {
                getBoolean(KEY_A2DP, false)
            } else {
                set(KEY_A2DP, false)
                false
            }
        }

    val isHfpEnabled: Boolean
        get() {
            return if (contains(KEY_HFP)) {
                getBoolean(KEY_HFP, true)
            } else {
                set(KEY_HFP, true)
                true
            }
        }

    /**
     * With nothing stored, "-1000" is written and -1000 is returned; FastPairConfigure passes this
     * value to rssiFilter.
     */
    val scanRssiFilter: Int
        get() {
            val filter = getString(KEY_FASTPAIR_SCAN_FILTER_RSSI, null)
            return if (TextUtils.isEmpty(filter)) {
                set(
                    KEY_FASTPAIR_SCAN_FILTER_RSSI,
                    (-1000).toString()
                )
                -1000
            } else {
                filter.toInt()
            }
        }

    companion object {
        const val PREF_MASK = Context.MODE_PRIVATE
        const val KEY_FASTPAIR_PRODUCT = "KEY_FASTPAIR_PRODUCT"
        const val KEY_FASTPAIR_CHIP_TYPE = "KEY_FASTPAIR_CHIP_TYPE"
        const val KEY_FASTPAIR_LAST_ACTIVE_DEVICE = "KEY_FASTPAIR_LAST_ACTIVE_DEVICE"
        const val KEY_FASTPAIR_LAST_ACTIVE_DEVICE_NAME = "KEY_FASTPAIR_LAST_ACTIVE_DEVICE_NAME"
        const val KEY_CASE = "switch_case"
        const val KEY_TOGGLE_FASTPAIR = "switch_toggle_fastpair"
        const val KEY_HFP = "switch_hfp"
        const val KEY_A2DP = "switch_a2dp"
        const val KEY_ENGAGED_ADV = "switch_engaged_adv"
        const val KEY_FASTPAIR_SCAN_FILTER_RSSI = "KEY_FASTPAIR_SCAN_FILTER_RSSI"

        /**
         * Volatile, so a thread that reads instance without holding the lock in initialize sees
         * the fully built object.
         */
        @Volatile
        private var instance: FastPairSettingsHelper? = null
        /**
         * Double-checked locking creates the helper once; later calls are ignored, even with a
         * different context.
         */
        fun initialize(context: Context) {
            if (instance == null) {
                synchronized(FastPairSettingsHelper::class.java) {
                    if (instance == null) {
                        instance = FastPairSettingsHelper(context.applicationContext)
                    }
                }
            }
        }

        /**
         * Returns null and logs a warning until initialize has run; callers that apply !! throw in
         * that case.
         */
        fun getInstance(): FastPairSettingsHelper? {
            if (instance == null) {
                ZLogger.w("not initialized, please call initialize(Context context) first")
            }
            return instance
        }
    }
}
