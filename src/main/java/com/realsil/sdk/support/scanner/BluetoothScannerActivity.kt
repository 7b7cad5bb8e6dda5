/*
 * Hosts a list of Bluetooth devices found by a scan, while subclasses supply the scanning itself
 * through startScan, stopScan, isScanning and pairedDevices. onCreate reads the scan parameters
 * and title from the launching intent, builds the list and its adapter, creates ClientHandler on
 * the main looper and registers a receiver for location mode changes. The receiver sends messages
 * to that handler, which shows or hides the location tip. Scanning runs from onResume to onPause,
 * and ScannerCallback events reach the list on the UI thread only until a device is picked. With
 * scan filtering on, loadScannerParams rebuilds the parameters from RtkBtSettings at creation and
 * again whenever the settings screen returns.
 */
package com.realsil.sdk.support.scanner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelUuid
import android.provider.Settings
import android.text.TextUtils
import android.view.Menu
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.realsil.sdk.core.bluetooth.compat.BluetoothUuidCompat
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams
import com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.R
import com.realsil.sdk.support.base.BaseViewBindingActivity
import com.realsil.sdk.support.compat.content.IntentCompat
import com.realsil.sdk.support.databinding.RtkSupportActivityScannerBinding
import com.realsil.sdk.support.recyclerview.LineItemDecoration

import java.util.Locale
import java.util.UUID

open class BluetoothScannerActivity : BaseViewBindingActivity<RtkSupportActivityScannerBinding>(RtkSupportActivityScannerBinding::inflate) {

    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * the Activity Result API requires; every returned result goes to onSettingsResult whatever
     * its result code.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        onSettingsResult(this@BluetoothScannerActivity, result)
    }

    /**
     * Of these keys, only title, scannerParams and SCAN_FILTER are read by the code in this class.
     */
    companion object {
        const val EXTRA_KEY_TITLE: String = "title"
        const val EXTRA_KEY_SCAN_PARAMS: String = "scannerParams"
        const val EXTRA_KEY_SCAN_FILTER_ENABLED = "SCAN_FILTER"
        const val EXTRA_KEY_DEVICE = "device"
        const val EXTRA_KEY_DEVICE_HOGP = "device_hogp"
        const val EXTRA_KEY_RESULT_DEVICE_LOCAL_NAME = "localName"
        const val EXTRA_KEY_RESULT_DEVICE_SCAN_RECORD = "scanRecord"
    }

    /**
     * Stays null until onCreate, which falls back to a default ScannerParams when the intent does
     * not supply one.
     */
    private var mScannerParams: ScannerParams? = null
    /**
     * Decides whether the scan filter menu item is shown and whether RtkBtSettings overrides the
     * parameters.
     */
    var scanFilterEnabled = false

    var deviceAdapter: ScannerDeviceAdapter? = null
    /**
     * Set by onDeviceClicked; once true, the scanner callbacks stop resetting and refreshing the
     * list.
     */
    var deviceSelected = false

    /**
     * Created in onCreate and set to null in onDestroy; the location receiver dereferences it with
     * !!, so it must exist for as long as the receiver is registered.
     */
    @Volatile
    var clientHandler: ClientHandler? = null

    val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other action is ignored; the tip is left unchanged when isScreenOn() returns
            // false.
            if (LocationManager.MODE_CHANGED_ACTION == intent.action) {
                val locationOn = isLocationEnabled()

                if (isScreenOn()) {
                    // 2 hides the location tip, 1 shows it
                    if (locationOn) {
                        clientHandler!!.sendEmptyMessage(2)
                    } else {
                        clientHandler!!.sendEmptyMessage(1)
                    }
                }
            }
        }
    }

    /**
     * Each callback switches to the UI thread through runOnUiThread before it touches the adapter
     * or the menu.
     */
    val scannerCallback: ScannerCallback = object : ScannerCallback() {
        override fun onAutoScanTrigger() {
            super.onAutoScanTrigger()
            if (!deviceSelected) {
                // Resets the list to pairedDevices before the next round of results is appended.
                runOnUiThread(Runnable { this@BluetoothScannerActivity.initDeviceEntities() })
            }
        }

        override fun onNewDevice(device: ExtendedBluetoothDevice) {
            super.onNewDevice(device)
            // New devices are appended only while scanning and before a selection, so with the
            // default isScanning nothing is ever appended.
            if (isAutoScanAllowed()) {
                runOnUiThread(Runnable { this@BluetoothScannerActivity.deviceAdapter!!.appendEntity(device) })
            }
        }

        override fun onScanStateChanged(state: Int) {
            super.onScanStateChanged(state)
            if (!deviceSelected) {
                runOnUiThread(
                    Runnable {
                        // Rebuilds the menu so the scan and stop items match the new isScanning
                        // value.
                        invalidateOptionsMenu()
                        this@BluetoothScannerActivity.deviceAdapter!!.notifyDataSetChanged()
                    })
            }
        }
    }

    val mScannerCallback: ScannerCallback
        /**
         * get callback for scanner.
         */
        get() = scannerCallback

    /**
     * With this default, initDeviceEntities empties the list rather than filling it.
     */
    open val pairedDevices: List<ExtendedBluetoothDevice>
        /**
         * default implement,please override it!
         */
        get() = ArrayList()

    /**
     * Replaces the adapter contents, sorted when the sort setting is on; it needs
     * setupRecyclerView to have run first, because deviceAdapter is dereferenced with !!.
     */
    fun initDeviceEntities() {
        deviceAdapter!!.setEntityList(pairedDevices, RtkBtSettings.getInstance().isSortEnabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var title: String? = null

        val intent = getIntent()
        if (intent != null) {
            // If reading the extras throws, mScannerParams may stay null and scanFilterEnabled
            // false, but the title is still read after the try block.
            try {
                mScannerParams = IntentCompat.getParcelableExtra(
                    intent, EXTRA_KEY_SCAN_PARAMS,
                    ScannerParams::class.java
                )
                ZLogger.v(mScannerParams.toString())
                scanFilterEnabled = intent.getBooleanExtra(EXTRA_KEY_SCAN_FILTER_ENABLED, false)
            } catch (e: Exception) {
                ZLogger.w(e.toString())
            }
            title = intent.getStringExtra(EXTRA_KEY_TITLE)
        }

        binding.toolbarActionbar.setTitle(title)
        setSupportActionBar(binding.toolbarActionbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Guarantees non-null parameters before loadScannerParams runs or a subclass reads
        // scannerParams.
        if (mScannerParams == null) {
            mScannerParams = ScannerParams()
        }
        // Settings then override the connectable, name, RSSI, mechanism, address and filter fields
        // of whatever the intent passed in.
        if (scanFilterEnabled) {
            loadScannerParams()
        }

        binding.tvLocationTip
            .setOnClickListener { view: View? ->
                onLocationTipClicked(
                    this@BluetoothScannerActivity, view
                )
            }

        // This sets the initial visibility; later changes arrive only through locationReceiver and
        // ClientHandler.
        if (isLocationEnabled()) {
            binding.tvLocationTip.setVisibility(View.GONE)
        } else {
            binding.tvLocationTip.setVisibility(View.VISIBLE)
        }

        setupRecyclerView()

        // Created on the main looper, so handleMessage updates views on the UI thread, and created
        // before the receiver is registered, so the receiver's !! always finds a handler.
        clientHandler = ClientHandler(getMainLooper())

        registerLocationReceiver()
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.mRecyclerView.layoutManager = layoutManager
        binding.mRecyclerView.setHasFixedSize(true)
        binding.mRecyclerView.addItemDecoration(LineItemDecoration(this, LinearLayoutManager.VERTICAL, 8))
        // Item clicks are forwarded to onDeviceClicked; data set changes need no action here.
        deviceAdapter = ScannerDeviceAdapter(this, object : ScannerDeviceAdapter.OnAdapterListener {
            override fun onItemClick(device: ExtendedBluetoothDevice) {
                this@BluetoothScannerActivity.onDeviceClicked(device)
            }

            override fun onDataSetChanged() {
            }
        })

        binding.mRecyclerView.adapter = deviceAdapter
    }

    fun registerLocationReceiver() {
        val intentFilter = IntentFilter(LocationManager.MODE_CHANGED_ACTION)
        registerReceiver(locationReceiver, intentFilter)
    }

    fun unregisterLocationReceiver() {
        // unregisterReceiver throws when the receiver is not registered; that case is only logged.
        try {
            unregisterReceiver(locationReceiver)
        } catch (e: Exception) {
            ZLogger.e(e.toString())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = getMenuInflater()
        inflater.inflate(R.menu.rtksdk_menu_scanner, menu)
        menu.findItem(R.id.menu_scan_filter).setVisible(scanFilterEnabled)
        // While scanning, the stop item replaces the scan item and the refresh item shows an
        // indeterminate progress view; otherwise the reverse, with no action view.
        if (isScanning()) {
            menu.findItem(R.id.menu_stop).setVisible(true)
            menu.findItem(R.id.menu_scan).setVisible(false)
            menu.findItem(R.id.menu_refresh)
                .setActionView(R.layout.actionbar_indeterminate_progress)
        } else {
            menu.findItem(R.id.menu_stop).setVisible(false)
            menu.findItem(R.id.menu_scan).setVisible(true)
            menu.findItem(R.id.menu_refresh).setActionView(null)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        //reset
        unregisterLocationReceiver()
        // The receiver is unregistered on the line above before the handler is cleared, so no
        // broadcast can hit a null handler; pending messages are dropped so no view is updated
        // after destroy.
        if (clientHandler != null) {
            clientHandler!!.removeCallbacksAndMessages(null)
            clientHandler = null
        }
    }

    /**
     * default implements, need override it
     */
    open fun onDeviceClicked(device: ExtendedBluetoothDevice) {
        // The flag is set before stopScan, so callbacks that still arrive stop changing the list.
        deviceSelected = true
        stopScan()
    }

    /**
     * default implement, need override it
     */
    open fun startScan() {
    }

    /**
     * default implement, need override it
     */
    open fun stopScan() {
    }

    /**
     * default implement, need override it
     */
    open fun isScanning(): Boolean {
        // Returning false keeps the scan item visible and makes isAutoScanAllowed false.
        return false
    }

    /**
     * default implement, need override it
     */
    open fun updateScannerParameters() {
    }

    override fun onPause() {
        // Scanning is limited to the foreground: stopped before the activity pauses and restarted
        // after each resume.
        stopScan()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startScan()
    }

    /**
     * load latest scannerParams
     */
    fun loadScannerParams() {
        // Carries its own null guard because it can also run from onSettingsResult.
        if (mScannerParams == null) {
            mScannerParams = ScannerParams()
        }
        mScannerParams!!.isConnectable = RtkBtSettings.getInstance().isConnectable
        mScannerParams!!.isNameNullable = RtkBtSettings.getInstance().isNameNullable
        mScannerParams!!.setRssiFilter(RtkBtSettings.getInstance().rssiFilter)
        mScannerParams!!.scanMechanism = RtkBtSettings.getInstance().btScanMechanism
        mScannerParams!!.setNameFilter(RtkBtSettings.getInstance().nameFilter)
        mScannerParams!!.isNameFuzzyMatchEnable = RtkBtSettings.getInstance().isNameFuzzMatchEnabled

        // The list holds an optional name/address filter, then optional HOGP and user UUID filters,
        // or one empty filter when none of them applies.
        val filters: MutableList<CompatScanFilter> = ArrayList()
        // This builder is shared by the name/address filter and the empty fallback at the end;
        // when the fallback is used, neither name nor address was set on it.
        val filterBuilder = CompatScanFilter.Builder()

        //Adds name and address to the filter
        if (!TextUtils.isEmpty(RtkBtSettings.getInstance().nameFilter)) {
            filterBuilder.setDeviceName(RtkBtSettings.getInstance().nameFilter)
        }
        // The address is upper-cased with the default locale for both the parameter filter and the
        // scan filter.
        if (!TextUtils.isEmpty(RtkBtSettings.getInstance().addressFilter)) {
            mScannerParams!!.setAddressFilter(
                RtkBtSettings.getInstance().addressFilter.uppercase(
                    Locale.getDefault()
                )
            )
            filterBuilder.setDeviceAddress(
                RtkBtSettings.getInstance().addressFilter.uppercase(
                    Locale.getDefault()
                )
            )
        }
        // This filter is added only when a name or an address is set.
        if (!TextUtils.isEmpty(RtkBtSettings.getInstance().nameFilter)
            || !TextUtils.isEmpty(RtkBtSettings.getInstance().addressFilter)
        ) {
            // Example: name filter set, address empty, HOGP on and no UUID gives two filters, the
            // name filter and then the HOGP filter.
            filters.add(filterBuilder.build())
        }

        //add hogp filter
        if (RtkBtSettings.getInstance().isHogpServiceEnabled) {
            // Matches devices advertising the HOGP service UUID that BluetoothUuidCompat provides.
            val hogpFilter: CompatScanFilter = CompatScanFilter.Builder()
                .setServiceUuid(BluetoothUuidCompat.HOGP)
                .build()
            filters.add(hogpFilter)
        }

        //add user uuid filter
        try {
            val userUuid = RtkBtSettings.getInstance().uuidFilter
            if (userUuid != null) {
                // UUID.fromString throws on a malformed string; the catch below logs it, skips
                // only the UUID filter and keeps the filters already added.
                val uuid64 = UUID.fromString(userUuid)
                if (uuid64 != null) {
                    val uuidFilter: CompatScanFilter = CompatScanFilter.Builder()
                        .setServiceUuid(ParcelUuid(uuid64))
                        .build()
                    filters.add(uuidFilter)
                }
            }
        } catch (e: Exception) {
            ZLogger.w(e.toString())
        }

        // With no name, address, HOGP or UUID filter, one filter built from the untouched builder
        // is still passed.
        if (filters.isEmpty()) {
            filters.add(filterBuilder.build())
        }

        //set scan filters
        mScannerParams!!.setScanFilters(filters)
    }

    fun onLocationTipClicked(activity: BluetoothScannerActivity, view: View?) {
        try {
            // Opens the system location settings; a failure to start it, such as no matching
            // activity, is only logged.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            activity.startActivity(intent)
        } catch (e: Exception) {
            ZLogger.w(e.toString())
        }
    }

    /**
     * The result comes back through settingsLauncher to onSettingsResult.
     */
    fun openSettingsScreen(action: String) {
        val intent: Intent = Intent(this, ScannerSettingsActivity::class.java)
        intent.setAction(action)
        settingsLauncher.launch(intent)
    }

    fun onSettingsResult(activity: BluetoothScannerActivity, result: ActivityResult?) {
        // The returned result is ignored; parameters are reloaded from settings on every return,
        // and updateScannerParameters then applies them, which does nothing by default.
        if (activity.scanFilterEnabled) {
            activity.loadScannerParams()
            activity.updateScannerParameters()
        }
    }

    val scannerParams: ScannerParams? get() = mScannerParams

    /**
     * Gates onNewDevice: devices are appended only while a scan is running and nothing has been
     * selected.
     */
    fun isAutoScanAllowed(): Boolean {
        return !deviceSelected && isScanning()
    }

    /**
     * Throws at construction if the looper is null; message 1 shows the tip, message 2 hides it,
     * and any other message is only logged.
     */
    inner class ClientHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    binding.tvLocationTip.setVisibility(View.VISIBLE)
                }

                2 -> {
                    binding.tvLocationTip.setVisibility(View.GONE)
                }

                else -> {
                    ZLogger.v("received an unknown message : " + msg.what)
                }
            }
        }
    }
}
