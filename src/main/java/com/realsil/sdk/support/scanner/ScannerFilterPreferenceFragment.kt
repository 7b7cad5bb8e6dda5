/*
 * Builds the classic-scan filter settings screen in the "rtk_bluetooth_preference" shared
 * preferences file, with summary listeners on the name, address and UUID fields. Address edits are
 * validated before they are kept.
 */
package com.realsil.sdk.support.scanner

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.text.TextUtils
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.realsil.sdk.support.R
import com.realsil.sdk.support.settings.BasePreferenceFragment
import java.util.Locale

class ScannerFilterPreferenceFragment : BasePreferenceFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        getPreferenceManager().sharedPreferencesName = "rtk_bluetooth_preference"
        addPreferencesFromResource(R.xml.rtk_support_pref_bt_scanner_filter)

        SummaryListener("rtk_edittext_bt_scan_filter_name")
        SummaryListener("rtk_edittext_bt_scan_filter_address")
        SummaryListener("rtk_edittext_bt_scan_filter_uuid")
    }

    override fun handlePreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // No base-class handling runs here, so the address check alone decides whether a change is
        // accepted.
        if (EditTextPreference::class.java.isInstance(preference)) {
            if ("rtk_edittext_bt_scan_filter_address" == preference.key && newValue != null) {
                val address =
                    (newValue as String).uppercase(Locale.getDefault())
                // An empty string passes and clears the filter; a malformed address such as
                // "12:34" triggers a toast and returns false to reject it.
                if (!TextUtils.isEmpty(address) && !BluetoothAdapter.checkBluetoothAddress(address)) {
                    showShortToast("invalid device address $address")
                    return false
                }
            }
        }

        return true
    }

    companion object {
        const val TAG = "ScannerFilterPreferenceFragment"

        fun newInstance(): ScannerFilterPreferenceFragment {
            val fragment = ScannerFilterPreferenceFragment()
            val args = Bundle()
            // Creates the fragment with an empty arguments bundle; all of its values come from
            // stored preferences.
            fragment.setArguments(args)
            return fragment
        }
    }
}
