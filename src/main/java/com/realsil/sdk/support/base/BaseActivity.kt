/*
 * Sets up Bluetooth, display, location and input-method services in onCreate and gives subclasses
 * shared helpers for toasts, dialogs, a timed progress dialog, and permission and system-settings
 * flows. isLocationEnabled, isScreenOn and closeInputMethod rely on managers that onCreate fills.
 * initBluetooth finishes the activity when there is no adapter. Permission requests pass through
 * PermissionUtils.filterPermissions and permissionLauncher, whose result reaches
 * onPermissionsGranted or onPermissionsInsufficient; the latter can open the app details page, and
 * returning from there requests permissions again. Subclasses hook in by overriding the open
 * callbacks, such as onEnableBluetoothCompleted, onBtScannerCallback, onProgressBarTimeout and
 * isBackpressInterrupted.
 */
package com.realsil.sdk.support.base

import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Display
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ContentView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.realsil.sdk.core.RtkCore
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.StringUtils
import com.realsil.sdk.support.R
import com.realsil.sdk.support.compat.content.IntentCompat
import com.realsil.sdk.support.permission.PermissionUtils
import com.realsil.sdk.support.settings.RtkSettings

open class BaseActivity : AppCompatActivity {
    /**
     * Set by initBluetooth; it stays null when the system reports no Bluetooth adapter, which is
     * what isBluetoothSupported tests.
     */
    var mBtAdapter: BluetoothAdapter? = null
    private var displayManager: DisplayManager? = null
    private var locationManager: LocationManager? = null
    /**
     * One toast is shared by all four show*Toast methods. Its duration is fixed by whichever
     * method creates it first; later calls only replace the text, so a long toast created first
     * stays long for short messages too.
     */
    var toast: Toast? = null
    var inputMethodManager: InputMethodManager? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Bound to the main looper so the progress timeout runs on the UI thread, where the dialog can
     * be cancelled; onDestroy clears everything queued on it.
     */
    private val handler: Handler

    constructor() : super()

    @ContentView
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    init {
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Cancels the dialog only while it is visible, but removes the pending timeout in every case,
     * so a later showProgressBar starts its own countdown.
     */
    fun cancelProgressBar() {
        progressDialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
        handler.removeCallbacks(progressTimeoutRunnable)
    }

    fun closeInputMethod() {
        inputMethodManager?.let {
            // The keyboard is hidden only while the input method is active, using the token of the
            // window that currently holds focus.
            if (it.isActive) {
                it.hideSoftInputFromWindow(
                    this.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    /**
     * Returns null when there is no adapter, or when the adapter rejects the address (for example
     * a null or malformed string) with an exception, which is logged here.
     */
    open fun getRemoteDevice(addr: String?): BluetoothDevice? {
        try {
            mBtAdapter?.let {
                return it.getRemoteDevice(addr)
            }
        } catch (e: Exception) {
            ZLogger.e(e.toString())
        }
        return null
    }

    /**
     * Default set used by requestPermissions() with no arguments: Bluetooth, external storage and
     * location. Subclasses override this to ask for a different set.
     */
    open fun getRequestPermissions(): ArrayList<String> {
        return PermissionUtils.getRequestPermissions(
            this,
            bluetooth = true,
            externalStorage = true,
            location = true
        )
    }

    /**
     * Whether BLE is turned on
     */
    val isBLEEnabled: Boolean
        get() {
            // Same test as isBluetoothEnabled: true only when an adapter exists and is switched
            // on. Hardware BLE support is checked separately by isBLESupported.
            mBtAdapter?.let {
                if (it.isEnabled) {
                    return true
                }
            }
            return false
        }

    /**
     * Whether BLE is supported
     */
    val isBLESupported: Boolean
        get() = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    /**
     * Whether Bluetooth is turned on
     */
    val isBluetoothEnabled: Boolean
        get() {
            mBtAdapter?.let {
                if (it.isEnabled) {
                    return true
                }
            }
            return false
        }

    /**
     * Whether Bluetooth is supported
     */
    val isBluetoothSupported: Boolean
        get() = mBtAdapter != null

    /**
     * From API 28 this reads the system-wide location switch. On older versions, location counts
     * as on when either the GPS or the network provider is enabled.
     */
    fun isLocationEnabled(): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationManager!!.isLocationEnabled
            } else {
                locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            }
        }

    fun isScreenOn(): Boolean {
            // True as soon as any display reports STATE_ON; false when none does or the list is
            // null.
            displayManager!!.displays?.let {
                for (display in it) {
                    if (display.state == Display.STATE_ON) {
                        return true
                    }
                }
                return false
            }
            return false
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZLogger.v(verboseEnabled, "onCreate()")

        // Keeps the screen awake while this activity's window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        displayManager = getSystemService( Context.DISPLAY_SERVICE)  as DisplayManager
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Runs last, so the managers above are already set even when it finishes the activity on a
        // device without Bluetooth.
        initBluetooth()
    }

    public override fun onDestroy() {
        super.onDestroy()
        ZLogger.v(verboseEnabled, "onDestroy()")
        // Drops any pending timeout so it cannot run after destruction; cancelProgressBar then
        // closes a visible dialog so it does not outlive the window.
        handler.removeCallbacksAndMessages(null)
        cancelProgressBar()
    }

    /**
     * Receives whether the user accepted the system enable request; by default a refusal closes
     * the activity.
     */
    open fun onEnableBluetoothCompleted(enabled: Boolean) {
        if (enabled) {
            showShortToast(R.string.rtksdk_toast_bt_enable)
        } else {
            showShortToast(R.string.rtksdk_toast_bt_not_enable)
            // exit this Activity
            finish()
        }
    }

    // on the Pressed Back Key
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The confirm dialog is opt-in through isBackpressInterrupted. When it is shown the key
        // event is consumed; otherwise it is passed to super.
        if (isBackpressInterrupted && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage(R.string.rtk_message_exit_app)
            // Confirming finishes the activity, while Cancel has no listener, so the dialog just
            // closes and the activity stays.
            builder.setPositiveButton(R.string.rtk_ok) { _, _ -> finish() }
            builder.setNegativeButton(R.string.rtk_cancel, null)
            builder.create()
            builder.show()
            // Returning true consumes the key, so super's default back handling does not run.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Off by default, so the back key behaves normally unless a subclass returns true.
     */
    open val isBackpressInterrupted: Boolean
        get() = false

    public override fun onPause() {
        super.onPause()
        ZLogger.v(verboseEnabled, "onPause()")
    }

    open fun onPermissionsGranted() {
        if (debugEnabled) {
            ZLogger.d("onPermissionsGranted")
        }

        // Records the all-granted state in the shared settings singleton;
        // onPermissionsInsufficient sets it back to false.
        RtkSettings.getInstance().setPermissionsAllGranted(true)
    }

    /**
     * make sure all related permission are obtained
     */
    open fun onPermissionsInsufficient() {
        ZLogger.w("onPermissionsInsufficient")

        RtkSettings.getInstance().setPermissionsAllGranted(false)

        // The dialog has two exits: OK opens this app's details settings, whose result launcher
        // calls requestPermissions again; Cancel closes the activity.
        val builder = MaterialAlertDialogBuilder(this)
        builder.setMessage(getString(R.string.rtksdk_permission_denied, ""))
        builder.setPositiveButton(R.string.rtksdk_permission_ok) { dialog, _ ->
            dialog.dismiss()
            redirect2AndroidDetailsSettings()
        }

        builder.setNegativeButton(R.string.rtksdk_permission_cancel) { dialog, _ ->
            dialog.dismiss()
            finish()
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Kept as one field so removeCallbacks in cancelProgressBar matches the same instance that
     * showProgressBar posted.
     */
    private val progressTimeoutRunnable = Runnable { onProgressBarTimeout() }

    /**
     * Runs when delayMillis passes without cancelProgressBar; by default it only hides the dialog,
     * and subclasses can override it to react to the timeout.
     */
    open fun onProgressBarTimeout() {
        ZLogger.v(verboseEnabled, "Wait Progress Timeout")
        cancelProgressBar()
    }

    public override fun onResume() {
        super.onResume()
        ZLogger.v(verboseEnabled, "onResume()")
    }

    public override fun onStop() {
        super.onStop()
        ZLogger.v(verboseEnabled, "onStop()")
    }

    fun redirect2AndroidBluetoothSettings() {
        // A failure to launch, such as no activity handling the intent, is logged instead of
        // thrown.
        try {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            bluetoothSettingsLauncher.launch(intent)
        } catch (e: Exception) {
            ZLogger.w(e.toString())
        }
    }

    @JvmOverloads
    fun redirect2AndroidDetailsSettings(
        packageName: String = this.packageName
    ) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package: URI selects whose details page opens. It is this app by default;
            // showAppConflictMessage passes another package.
            intent.data = Uri.parse("package:$packageName")
            detailsSettingsLauncher.launch(intent)
        } catch (e: Exception) {
            ZLogger.w(e.toString())
        }
    }

    fun redirect2EnableBT() {
        try {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // The user's answer arrives in enableBluetoothLauncher, which maps RESULT_OK to true
            // and any other code to false.
            enableBluetoothLauncher.launch(intent)
        } catch (e: Exception) {
            ZLogger.w(e.toString())
        }
    }

    fun requestPermissions() {
        // Takes the overridable default set, removes what filterPermissions excludes, and passes
        // the rest to the array overload.
        val array = getRequestPermissions()
        requestPermissions(PermissionUtils.filterPermissions(this, array))
    }

    /**
     * Each button is added only when its text is non-empty, so the defaults show just an OK
     * button. Both buttons dismiss the dialog before running their block.
     */
    fun showAlertDialog(
        message: String = "",
        positiveText: String = getString(R.string.rtk_ok),
        positiveBlock: () -> Unit = {},
        negativeText: String = "",
        negativeBlock: () -> Unit = {}
    ) {
        val dialog = MaterialAlertDialogBuilder(this)
            .setMessage(message)
        if (!StringUtils.isEmpty(positiveText)) {
            dialog.setPositiveButton(positiveText) { di, _ ->
                di.dismiss()
                positiveBlock.invoke()
            }
        }
        if (!StringUtils.isEmpty(negativeText)) {
            dialog.setNegativeButton(negativeText) { di, _ ->
                di.dismiss()
                negativeBlock.invoke()
            }
        }
        dialog.show()
    }

    fun showAlertMessage(message: String) {
        showAlertDialog(
            message = message,
            positiveText = getString(R.string.rtk_ok),
            positiveBlock = { },
            negativeText = "",
            negativeBlock = { }
        )
    }

    fun showLongToast(messageResId: Int) {
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_LONG)
        }
        // The text is replaced on the shared toast, so a quick second call overwrites the first
        // message instead of queueing another toast.
        toast!!.setText(messageResId)
        toast!!.show()
    }

    /**
     * Reuses one ProgressDialog: the first call creates and shows it, and later calls only change
     * its message. Every call posts a timeout of delayMillis, 30000 ms by default, after which
     * onProgressBarTimeout runs unless cancelProgressBar removes it first.
     */
    @JvmOverloads
    fun showProgressBar(message: String?, delayMillis: Long = 30000L) {
        try {
            if (progressDialog == null) {
                // Indeterminate and not cancelable, so the back key cannot dismiss it; only
                // cancelProgressBar or the timeout closes it.
                progressDialog = ProgressDialog.show(this, null, message, true, false)
            } else {
                progressDialog!!.setMessage(message)
            }
            // A reused dialog may have been cancelled earlier, so it is shown again here.
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
            handler.postDelayed(progressTimeoutRunnable, delayMillis)
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }
    }

    fun showProgressBar(messageResId: Int) {
        showProgressBar(resources.getString(messageResId))
    }

    fun showShortToast(messageResId: Int) {
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
        }
        toast!!.setText(messageResId)
        toast!!.show()
    }

    fun showLongToast(message: String?) {
        // A null or empty message shows nothing and leaves the shared toast untouched.
        if (TextUtils.isEmpty(message)) {
            return
        }
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_LONG)
        }
        toast!!.setText(message)
        toast!!.show()
    }

    fun showShortToast(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
        }
        toast!!.setText(message)
        toast!!.show()
    }

    fun startBluetoothScanner(intent: Intent) {
        // The result arrives in bluetoothScannerLauncher, which reads a "device" parcelable extra
        // and a "scanRecord" byte-array extra from the returned intent.
        bluetoothScannerLauncher.launch(intent)
    }

    open fun onBtScannerCallback(device: BluetoothDevice, scanRecord: SpecScanRecord?) {
    }

    fun initBluetooth() {
        val bluetoothManager =
            getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        mBtAdapter = bluetoothManager.adapter
        // Without an adapter, the activity finishes and mBtAdapter stays null, so the Bluetooth
        // state getters report false.
        if (mBtAdapter == null) {
            ZLogger.w("Bluetooth Not Supported !!!")
            finish()
            return
        }
    }

    fun verifyPermissions(grantResults: IntArray): Boolean {
        // At least one result must be checked.
        if (grantResults.isEmpty()) {
            // An empty array never counts as granted. Otherwise, one denied entry is enough to
            // return false.
            return false
        }

        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun requestPermissions(
        bluetooth: Boolean = false,
        externalStorage: Boolean = false,
        location: Boolean = false,
        phone: Boolean = false,
        contacts: Boolean = false,
        accessNetwork: Boolean = false
    ) {
        // This overload takes one contacts flag; the next one splits contacts and call log into
        // separate read and write flags.
        val array = PermissionUtils.getRequestPermissions(
            this,
            bluetooth,
            externalStorage,
            location,
            phone,
            contacts,
            accessNetwork = accessNetwork,
        )
        // Only the filtered permissions reach the launcher; an empty result goes straight to
        // onPermissionsGranted.
        requestPermissions(PermissionUtils.filterPermissions(this, array))
    }

    fun requestPermissions(
        bluetooth: Boolean = false,
        externalStorage: Boolean = false,
        location: Boolean = false,
        phone: Boolean = false,
        readContacts: Boolean = false,
        writeContacts: Boolean = false,
        readCallLog: Boolean = false,
        writeCallLog: Boolean = false,
        accessNetwork: Boolean = false
    ) {
        val array = PermissionUtils.getRequestPermissions(
            this,
            bluetooth,
            externalStorage,
            location,
            phone,
            readContacts,
            writeContacts,
            readCallLog,
            writeCallLog,
            accessNetwork
        )
        requestPermissions(PermissionUtils.filterPermissions(this, array))
    }

    fun requestPermissions(permissions: Array<String>) {
        // With nothing left to ask for, no system prompt appears and onPermissionsGranted runs at
        // once.
        if (permissions.isNotEmpty()) {
            ZLogger.v("requestPermissions:" + permissions.contentToString())
            permissionLauncher.launch(permissions)
        } else {
            ZLogger.v(verboseEnabled, "all permissions are granted")
            onPermissionsGranted()
        }
    }

    /**
     * Registered during construction, as registerForActivityResult requires this before the
     * activity is started.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        handlePermissionResults(permissions)
    }

    private fun handlePermissionResults(permissions: Map<String, Boolean>) {
        // A single denial marks the whole request as insufficient, e.g. {A=true, B=false} leads to
        // onPermissionsInsufficient. An empty map counts as all granted.
        var allGranted = true
        for ((key, value) in permissions) {
            ZLogger.v("perm=$key , granted=$value")
            if (!value) {
                allGranted = false
            }
        }
        if (allGranted) {
            // PERMISSION GRANTED
            onPermissionsGranted()
        } else {
            // PERMISSION NOT GRANTED
            onPermissionsInsufficient()
        }
    }

    // for request permission in Settings->Application->Permission
    private val detailsSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            requestPermissions()
        }

    private val bluetoothSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
            }
        }

    // for Launched Enable Bluetooth
    private val enableBluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onEnableBluetoothCompleted(true)
            } else {
                onEnableBluetoothCompleted(false)
            }
        }

    private val bluetoothScannerLauncher =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Reached only on RESULT_OK. The callback fires only when the device extra is
                // present; scanRecord is passed as parsed, which may be null.
                val data = result.data!!
                val device: BluetoothDevice? = IntentCompat.getParcelableExtra(data,
                    "device", BluetoothDevice::class.java
                )
                val scanRecordbytes: ByteArray? = result.data!!.getByteArrayExtra("scanRecord")
                val scanRecord: SpecScanRecord? = SpecScanRecord.parseFromBytes(scanRecordbytes)

                device?.let {
                    onBtScannerCallback(device, scanRecord)
                }
            }
        }

    /**
     * Names the conflicting package; OK opens that package's details page, and there is no
     * negative button.
     */
    fun showAppConflictMessage(packageName: String) {
        showAlertDialog(
            message = getString(R.string.rtk_toast_app_conflict, packageName),
            positiveText = getString(R.string.rtk_ok),
            positiveBlock = {
                redirect2AndroidDetailsSettings(packageName)
            },
            negativeText = ""
        )
    }

    companion object {
        const val D = false
        var TAG: String = BaseActivity::class.java.simpleName
        /**
         * Read from RtkCore when the companion is initialized, and used to gate the debug and
         * verbose log calls above.
         */
        private val debugEnabled = RtkCore.DEBUG
        private val verboseEnabled = RtkCore.VDBG
        const val REQUEST_CODE_ANDROID_DETAILS_SETTINGS = 32
        const val REQUEST_CODE_PERMISSIONS = 34
    }
}
