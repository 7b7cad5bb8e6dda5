/*
 * Builds the LE scan filter settings screen from an XML resource and stores its values in the
 * "rtk_bluetooth_preference" shared preferences file. The name, address and UUID fields each get a
 * SummaryListener. Edits to the address field are checked before they are accepted.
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

class LeScannerFilterPreferenceFragment : BasePreferenceFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        getPreferenceManager().sharedPreferencesName = "rtk_bluetooth_preference"
        addPreferencesFromResource(R.xml.rtk_support_pref_bt_le_scanner_filter)

        SummaryListener("rtk_edittext_bt_scan_filter_name")
        SummaryListener("rtk_edittext_bt_scan_filter_address")
        SummaryListener("rtk_edittext_bt_scan_filter_uuid")
    }

    public override fun handlePreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The base-class handling runs first, and its result is ignored; only the address check
        // below can reject a value.
        super.handlePreferenceChange(preference, newValue)

        if (EditTextPreference::class.java.isInstance(preference)) {
            if ("rtk_edittext_bt_scan_filter_address" == preference.key && newValue != null) {
                val address =
                    (newValue as String).uppercase(Locale.getDefault())
                // An empty address is allowed, which clears the filter, while input such as
                // "12:34" fails the check, shows a toast and returns false so the new value is
                // rejected.
                if (!TextUtils.isEmpty(address) && !BluetoothAdapter.checkBluetoothAddress(address)) {
                    showShortToast("invalid device address $address")
                    return false
                }
            }
        }

        return true
    }

    companion object {
        const val TAG = "LeScannerFilterPreferenceFragment"

        fun newInstance(): LeScannerFilterPreferenceFragment {
            // The arguments bundle is empty, so the screen depends only on the stored preferences.
            val fragment = LeScannerFilterPreferenceFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }
}
