/*
 * Shows a screen of permission and system-setting buttons whose on/off state is re-read on every
 * resume. The launching intent's indicator bit flags decide which optional cards are shown:
 * storage, background running and battery optimization. The location and notification buttons are
 * always wired. Each button hands off to PermissionHelper or PermissionUtils; when the user comes
 * back, onResume runs updateStatus, which repaints each button as on in green or off in red. While
 * the activity lives, a receiver for location mode changes posts messages to ClientHandler on the
 * main looper, which flips the location button text.
 */
package com.realsil.sdk.support.permission

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.R
import com.realsil.sdk.support.base.BaseViewBindingActivity
import com.realsil.sdk.support.databinding.RtkSupportActivityPermissionBinding

class PermissionActivity : BaseViewBindingActivity<RtkSupportActivityPermissionBinding>({
    RtkSupportActivityPermissionBinding.inflate(
        it
    )
}) {
    @Volatile
    private var clientHandler: ClientHandler? = null
    // Bit set read from EXTRA_KEY_INDICATOR. It is 0 when the extra is absent, which hides all
    // three optional cards.
    private var indicators = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        var title: String? = null
        if (intent != null) {
            indicators = intent.getIntExtra(EXTRA_KEY_INDICATOR, 0)
            // newInstance puts only the indicator, so title stays null unless the caller sets
            // EXTRA_KEY_TITLE itself.
            title = intent.getStringExtra(EXTRA_KEY_TITLE)
        }

        binding.toolbar.title = title
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbar.setNavigationOnClickListener{ onNavigationClick(it) }
        // Tests one bit of the set. For example, indicator 0x11 holds STORAGE (0x10) and
        // BACKGROUND_RUNNING (0x01), so both of those cards show while the battery optimization
        // card (0x02) is hidden.
        if ((indicators and INDICATOR_STORAGE) == INDICATOR_STORAGE) {
            binding.storageCardView.visibility = View.VISIBLE
            binding.btnEnableStorage.setOnClickListener{ onStorageClick(it) }
        }else{
            binding.storageCardView.visibility = View.GONE
        }

        if ((indicators and INDICATOR_BACKGROUND_RUNNING) == INDICATOR_BACKGROUND_RUNNING) {
            binding.backgroundRunningCardView.visibility = View.VISIBLE
            binding.btnSetBackgroundRunning.setOnClickListener{ onBackgroundRunningClick(it) }
        }else{
            binding.backgroundRunningCardView.visibility = View.GONE
        }
        if ((indicators and INDICATOR_BATTERY_OPTIMIZATION) == INDICATOR_BATTERY_OPTIMIZATION) {
            binding.batteryOptimizationCardView.visibility = View.VISIBLE
        }else{
            binding.batteryOptimizationCardView.visibility = View.GONE
        }

        // This is independent of the card flag: the button hides once the app is already ignoring
        // battery optimizations. It is checked only here in onCreate, not again on resume.
        if (PermissionHelper.isIgnoringBatteryOptimizations(this)) {
            binding.btnSetBatteryOptimize.visibility = View.GONE
        } else {
            binding.btnSetBatteryOptimize.visibility = View.VISIBLE
            binding.btnSetBatteryOptimize.setOnClickListener{ onBatteryClick(it) }
        }
        binding.btnSetLocation.setOnClickListener{ onLocationClick(it) }
        binding.btnSetNotification.setOnClickListener{ onNotificationClick(it) }
        // Created before registerReceiver so the receiver's non-null assertion on clientHandler
        // holds from the first broadcast.
        clientHandler = ClientHandler(mainLooper)
        // Watch for location service state changes while the activity is alive
        val filter = IntentFilter(LocationManager.MODE_CHANGED_ACTION)
        registerReceiver(locationReceiver, filter)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    private val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            if (LocationManager.MODE_CHANGED_ACTION == intent.action) {
                val isEnableLocService = isLocationEnabled()
                // Only update the UI while the screen is on
                if (isScreenOn()) {
                    if (isEnableLocService) {
                        // The handler applies the label change on the main looper; only the text
                        // changes, not the color.
                        clientHandler!!.sendEmptyMessage(MSG_LOC_ENABLED)
                    } else {
                        clientHandler!!.sendEmptyMessage(MSG_LOC_DISABLED)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregistering throws if the receiver is not registered; that is logged and teardown
        // continues.
        try {
            unregisterReceiver(locationReceiver)
        } catch (e: Exception) {
            ZLogger.e(e.toString())
        }
        // Cleared only after the receiver is gone, so onReceive never meets a null handler. Any
        // pending location messages are dropped as well.
        if (clientHandler != null) {
            clientHandler!!.removeCallbacksAndMessages(null)
            clientHandler = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes every menu item without acting on it. Back navigation is handled by the toolbar
        // listener set in onCreate.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and on each return from the settings screens the buttons open, so the
        // labels match the current state.
        updateStatus()
    }

    // Repaints three buttons the same way: on text in green when the check passes, off text in red
    // otherwise. The storage button is updated even when its card is hidden.
    private fun updateStatus() {
        if (PermissionUtils.checkStoragePermission(this)) {
            binding.btnEnableStorage.setText(R.string.rtk_switchTextOn)
            binding.btnEnableStorage.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.material_green_500
                )
            )
        } else {
            binding.btnEnableStorage.setText(R.string.rtk_switchTextOff)
            binding.btnEnableStorage.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.material_red_500
                )
            )
        }

        if (PermissionHelper.isLocServiceEnable(this) ) {
            binding.btnSetLocation.setText(R.string.rtk_switchTextOn)
            binding.btnSetLocation.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.material_green_500
                )
            )
        } else {
            binding.btnSetLocation.setText(R.string.rtk_switchTextOff)
            binding.btnSetLocation.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.material_red_500
                )
            )
        }
        if (PermissionHelper.isNotificationEnabled(this)) {
            binding.btnSetNotification.setText(R.string.rtk_switchTextOn)
            binding.btnSetNotification.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.material_green_500
                )
            )
        } else {
            binding.btnSetNotification.setText(R.string.rtk_switchTextOff)
            binding.btnSetNotification.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.material_red_500
                )
            )
        }
    }

    fun onNavigationClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    fun onStorageClick(view: View) {
        PermissionUtils.requestStoragePermission(this)
    }

    fun onBackgroundRunningClick(view: View) {
        PermissionHelper.goVendorSettings(this)
    }
    fun onBatteryClick(view: View) {
        PermissionHelper.requestIgnoreBatteryOptimizations(this, 1)
    }
    fun onLocationClick(view: View) {
        PermissionHelper.openLocation(this)
    }

    fun onNotificationClick(view: View) {
        PermissionHelper.openPush(this)
    }


    // Only changes the location label. Its color keeps the value from the last updateStatus until
    // the next resume.
    inner class ClientHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOC_ENABLED -> {
                    binding.btnSetLocation.setText(R.string.rtk_switchTextOn)
                }
                MSG_LOC_DISABLED -> {
                    binding.btnSetLocation.setText(R.string.rtk_switchTextOff)
                }
                else -> {
                    Log.e(TAG, "received an unknown message : ${msg.what}")
                }
            }
        }
    }

    companion object {
        const val EXTRA_KEY_INDICATOR = "indicator"
        const val EXTRA_KEY_TITLE = "title"
        const val TAG = "PermissionActivity"
        /**
         * Distinct bits, so callers can or them together. INDICATOR_NA (0) requests no optional
         * cards.
         */
        const val INDICATOR_BACKGROUND_RUNNING = 0x01
        const val INDICATOR_BATTERY_OPTIMIZATION = 0x02
        const val INDICATOR_LOCATION = 0x04
        const val INDICATOR_NA = 0x00
        const val INDICATOR_NOTIFICATION = 0x08
        const val INDICATOR_STORAGE = 0x10
        private const val MSG_LOC_ENABLED = 2
        private const val MSG_LOC_DISABLED = 1


        /**
         * Starts the screen from the given context with only the indicator extra set. It creates
         * no object and returns nothing.
         */
        fun newInstance(context: Context, indicator: Int) {
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra(EXTRA_KEY_INDICATOR, indicator)
            context.startActivity(intent)
        }
    }



}
