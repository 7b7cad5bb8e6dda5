/*
 * Gives typed, read-only access to the scanner filter settings through one process-wide instance.
 * initialize creates it once from the application context, and getInstance returns it afterwards
 * or throws if initialize was never called. Each property reads the preferences file on every
 * access, so it reflects edits made since. Numeric settings are parsed from stored text and fall
 * back to a default when the text is missing or not a number.
 */
package com.realsil.sdk.support.scanner

import android.content.Context
import com.realsil.sdk.support.preference.BaseSharedPrefes

/**
 * Scanner filter settings, kept in "rtk_bluetooth_preference" (the file the filter preference
 * screens edit). Text values are stored as strings, as EditTextPreference writes them; an empty
 * filter filters nothing.
 */
class RtkBtSettings private constructor(context: Context) : BaseSharedPrefes(context, PREF_FILE) {

    val isSortEnabled: Boolean
        get() = getBoolean(KEY_SORT, true)

    val isConnectable: Boolean
        get() = getBoolean(KEY_CONNECTABLE, false)

    val isNameNullable: Boolean
        get() = getBoolean(KEY_NAME_NULLABLE, true)

    val isNameFuzzMatchEnabled: Boolean
        get() = getBoolean(KEY_NAME_FUZZY, false)

    val isHogpServiceEnabled: Boolean
        get() = getBoolean(KEY_HOGP, false)

    /** Weakest signal shown, in dBm; -1000 (the default, or an unreadable value) shows all. */
    val rssiFilter: Int
        get() = getString(KEY_RSSI, null)?.trim()?.toIntOrNull() ?: -1000

    /**
     * Parsed the same way as rssiFilter: " 12" gives 12 after trimming, while missing or
     * non-numeric text such as "abc" gives 0.
     */
    val btScanMechanism: Int
        get() = getString(KEY_SCAN_MECHANISM, null)?.trim()?.toIntOrNull() ?: 0

    val nameFilter: String?
        get() = getString(KEY_NAME, null)

    /**
     * Unlike nameFilter, a missing address comes back as an empty string rather than null.
     */
    val addressFilter: String
        get() = getString(KEY_ADDRESS, null) ?: ""

    /** null when empty. */
    val uuidFilter: String?
        get() = getString(KEY_UUID, null)?.takeIf { it.isNotBlank() }

    companion object {
        const val PREF_FILE = "rtk_bluetooth_preference"
        const val KEY_NAME = "rtk_edittext_bt_scan_filter_name"
        const val KEY_ADDRESS = "rtk_edittext_bt_scan_filter_address"
        const val KEY_UUID = "rtk_edittext_bt_scan_filter_uuid"
        const val KEY_RSSI = "rtk_edittext_bt_scan_filter_rssi"
        const val KEY_SORT = "rtk_switch_bt_scan_sort"
        const val KEY_CONNECTABLE = "rtk_switch_bt_scan_filter_connectable"
        const val KEY_NAME_NULLABLE = "rtk_switch_bt_scan_filter_name_nullable"
        const val KEY_NAME_FUZZY = "rtk_switch_bt_scan_filter_name_fuzzy"
        const val KEY_HOGP = "rtk_switch_bt_scan_filter_hogp"
        const val KEY_SCAN_MECHANISM = "rtk_list_bt_scan_mechanism"

        @Volatile
        private var instance: RtkBtSettings? = null

        @JvmStatic
        fun initialize(context: Context) {
            // Double-checked locking: the unlocked test skips the lock once the instance is set,
            // and @Volatile makes the stored instance visible to other threads. Later calls, even
            // with another context, leave the first instance in place.
            if (instance == null) {
                synchronized(RtkBtSettings::class.java) {
                    if (instance == null) {
                        instance = RtkBtSettings(context.applicationContext)
                    }
                }
            }
        }

        @JvmStatic
        fun getInstance(): RtkBtSettings {
            return instance ?: throw IllegalStateException("RtkBtSettings: call initialize(context) first")
        }
    }
}
