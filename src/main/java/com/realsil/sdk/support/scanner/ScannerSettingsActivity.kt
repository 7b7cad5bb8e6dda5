/*
 * Hosts a settings screen whose content is chosen by the launching intent's action. The companion
 * start function puts the action string into the intent, and onCreate reads it back. It then makes
 * the toolbar the action bar with an up arrow and swaps one of two scan-filter preference
 * fragments into fragment_content. Any other action, including null, leaves that container empty
 * under the generic settings title.
 */
package com.realsil.sdk.support.scanner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.realsil.sdk.support.R
import com.realsil.sdk.support.base.BaseActivity

class ScannerSettingsActivity : BaseActivity() {

    companion object {
        fun start(context: Context, action: String?) {
            val intent = Intent(context, ScannerSettingsActivity::class.java)
            intent.action = action
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rtk_activity_settings)
        val intent = this.intent
        val action = if (intent != null) {
            intent.action
        } else {
            null
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        toolbar.setTitle(R.string.rtk_title_settings)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Tapping the toolbar's navigation icon goes through the back dispatcher, so it acts like
        // a system back press and any registered back callbacks run first.
        toolbar.setNavigationOnClickListener { v ->
            navigateBack(
                this,
                v
            )
        }
        // Putting the literal on the left makes the check work when action is null. Both actions
        // use the same title and differ only in which fragment is shown and the tag it is stored
        // under.
        if ("rtk.action.settings.BT_SCAN_FILTER" == action) {
            toolbar.setTitle(R.string.rtk_title_bt_scan_filter)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_content,
                    ScannerFilterPreferenceFragment.newInstance(),
                    "ScannerFilterPreferenceFragment"
                ).commit()
        } else if ("rtk.action.settings.BT_LE_SCAN_FILTER" == action) {
            toolbar.setTitle(R.string.rtk_title_bt_scan_filter)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_content,
                    LeScannerFilterPreferenceFragment.newInstance(),
                    "LeScannerFilterPreferenceFragment"
                )
                .commit()
        }
    }

    private fun navigateBack(activity: ScannerSettingsActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

}
