/*
 * Lets the user pick a file and reports its local path through an RxJava PublishSubject that the
 * caller sets with setSubject. On Android 12 and later, and as a fallback when nothing handles the
 * requested action, it launches ACTION_OPEN_DOCUMENT and copies the chosen content into app
 * storage. Otherwise it launches the given action and takes the path from file or content URIs
 * directly, or through a CursorLoader for other schemes. Results end in dispatchLoadResult or
 * onFileLoadedError, which emit the path if it is non-empty and then complete the subject, so one
 * subject serves one selection.
 */
package com.realsil.sdk.support.file

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.realsil.sdk.core.RtkCore
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.R
import com.realtek.androidx.core.utils.RtkFileUtils
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * selectFile
 * get the file from the remote content uri, 获取输入文件
 */
class RxFileFragment : Fragment() {

    companion object {

        /**
         * Used as the loader id in restartLoader.
         */
        const val REQUEST_CODE_SELECT_FILE = 37
        const val REQUEST_CODE_OPEN_DOCUMENT = 38
        /**
         * Key under which onPathResult passes the picked URI to onCreateLoader.
         */
        const val EXTRA_URI = "uri"

    }

    /**
     * Handles ACTION_OPEN_DOCUMENT results: a cancelled pick or a null URI completes the subject
     * without a value; otherwise the content is copied and the copy's path dispatched. If copying
     * throws IOException, mFilePath stays empty, so dispatchLoadResult only completes.
     */
    private fun onCopyResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            onFileLoadedError()
            return
        }
        // Reset first so a previous selection's path is never reported for this one.
        mFilePath = ""
        val data = result.data!!
        val uri = data.data
        if (uri == null) {
            mFileStreamUri = null
            onFileLoadedError()
            return
        }
        mFileStreamUri = uri
        try {
            mFilePath = copyUriToCache(uri)
        } catch (e: IOException) {
            ZLogger.w(e.toString())
        }

        dispatchLoadResult()
    }

    /**
     * Handles results of the caller's action: a file URI yields its path directly, a content URI
     * goes through RtkFileUtils.getPath, and any other scheme is queried with a CursorLoader whose
     * onLoadFinished dispatches later.
     */
    private fun onPathResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            onFileLoadedError()
            return
        }
        mFilePath = ""
        val data = result.data!!
        val uri = data.data
        if (uri == null) {
            mFileStreamUri = null
            onFileLoadedError()
            return
        }
        val scheme = uri.scheme
        ZLogger.v(uri.toSafeString())
        // The detailed URI breakdown is logged only when RtkCore.VDBG was set at onCreate.
        if (debugEnabled) {
            ZLogger.v(
                String.format(
                    ">> %s\n%s\t%s\n%s\t%s\n%s",
                    uri.authority, uri.encodedAuthority, uri.host,
                    uri.path, uri.encodedPath, uri.lastPathSegment,
                ),
            )
            ZLogger.v(
                String.format(
                    Locale.US,
                    ">>[%s:][//%s:%d][%s][?%s][#%s] ",
                    scheme, uri.host, uri.port,
                    uri.path, uri.query, uri.fragment,
                ),
            );
        }
        if ("file" == scheme) {
            mFilePath = uri.path
            dispatchLoadResult()
        } else if ("content" == scheme) {
            mFilePath = RtkFileUtils.getPath(requireContext(), uri)
            dispatchLoadResult()
        } else {
            // For other schemes, an EXTRA_STREAM URI in the result extras replaces the stored
            // stream URI; the loader still queries the original uri.
            mFileStreamUri = uri
            mFilePath = RtkFileUtils.getPath(context!!, uri)
            val extras = result.data!!.extras
            if (extras != null && extras.containsKey(Intent.EXTRA_STREAM)) {
                mFileStreamUri = extras.getParcelable(Intent.EXTRA_STREAM)
            }
            ZLogger.v(mFileStreamUri?.toSafeString())
            val args = Bundle()
            args.putParcelable(EXTRA_URI, uri)
            // restartLoader discards any existing loader with this id, so a fresh query runs for
            // this uri.
            LoaderManager.getInstance(this).restartLoader(
                REQUEST_CODE_SELECT_FILE,
                args,
                loaderCallbacks,
            )
        }
    }

    /**
     * 没有找到文件浏览器
     */
    private fun showNoFileBrowserDialog() {
        // The list is single-choice with row 0 preselected, so OK always has a position unless the
        // user clears it.
        val view = layoutInflater.inflate(R.layout.rtk_file_explorer_view, null)
        val listView = view.findViewById<View>(android.R.id.list) as ListView
        listView.adapter = FileExplorerAdapter(context)
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        listView.setItemChecked(0, true)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.rtk_alert_no_filebrowser_title)
            .setView(view)
            .setNegativeButton(R.string.rtk_cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(
                R.string.rtk_ok,
            ) { _, _ -> onBrowserActionClick(listView) }
            .show()
    }

    private fun onBrowserActionClick(
        listView: ListView,
    ) {
        // The checked position indexes the rtk_app_file_browser_action array, so that array needs
        // an entry for each adapter row; -1 means nothing checked and does nothing.
        val pos = listView.checkedItemPosition
        if (pos >= 0) {
            val urls = resources.getStringArray(R.array.rtk_app_file_browser_action)
            val uri = urls[pos]
            val intentToResolve = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // The view intent is started only if some activity resolves it; otherwise the click
            // does nothing.
            if (intentToResolve.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intentToResolve)
            }
        }
    }

    private var debugEnabled = false
    /**
     * Empty means no usable path, which dispatchLoadResult treats as no value.
     */
    var mFilePath: String? = ""
    /**
     * Picked URI, or the EXTRA_STREAM one; cleared on a null URI or a loader reset.
     */
    var mFileStreamUri: Uri? = null
    /**
     * Set by the caller through setSubject before a file is chosen; while null, results are only
     * logged.
     */
    private var subject: PublishSubject<String>? = null

    /**
     * Both launchers are created as field initializers, so they are registered before the fragment
     * reaches CREATED, as registerForActivityResult requires.
     */
    private val openDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onCopyResult(result) }

    private val getContentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onPathResult(result) }

    fun getSubject(): PublishSubject<String>? {
        return subject
    }

    fun setSubject(subject: PublishSubject<String>) {
        this.subject = subject
    }

    /**
     * Emits mFilePath only when non-empty, then completes the subject; a PublishSubject ignores
     * onNext after onComplete, so a second dispatch reaches no subscriber.
     */
    private fun dispatchLoadResult() {

        //noinspection ConstantConditions
        if (subject == null) {
            ZLogger.w("no subject found")
            return
        }
        ZLogger.v(String.format("dispatchLoadResult: %s", mFilePath))
        if (!TextUtils.isEmpty(mFilePath)) {
            //noinspection ConstantConditions
            subject!!.onNext(mFilePath!!)
        }
        //noinspection ConstantConditions
        subject!!.onComplete()
    }

    /**
     * Completes without a value, so subscribers see an empty stream rather than an error.
     */
    fun onFileLoadedError() {
        //noinspection ConstantConditions
        if (subject == null) {
            ZLogger.w("no subject found")
            return
        }
        //noinspection ConstantConditions
        subject!!.onComplete()
    }


    private val loaderCallbacks: LoaderManager.LoaderCallbacks<Cursor> = object : LoaderManager.LoaderCallbacks<Cursor> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
            // The uri was put into args under EXTRA_URI by onPathResult.
            val uri = args!!.getParcelable<Uri>(EXTRA_URI)
            // The projected columns are the ones CursorInfo.parse reads by name.
            return CursorLoader(
                context!!,
                uri!!,
                arrayOf(
                    OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE,
                    MediaStore.MediaColumns.DATA,
                ),
                null,
                null,
                null,
            )
        }

        override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
            // Only the first row is read; an empty cursor dispatches nothing and leaves the
            // subject open.
            if (data.moveToNext()) {
                val info = CursorInfo.parse(data)
                if (debugEnabled)
                    ZLogger.v(info.toString())
                mFilePath = info.filePath
                dispatchLoadResult()
            }
        }

        // A reset clears both stored results and completes the subject without a value.
        override fun onLoaderReset(loader: Loader<Cursor>) {
            mFilePath = ""
            mFileStreamUri = null
            onFileLoadedError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Allow the fragment to retain state across configuration changes
        setRetainInstance(true)
        debugEnabled = RtkCore.VDBG
    }

    /**
     * Opens file chooser and calls [.dispatchLoadResult]
     */
    fun openFileChooser(fileType: String?) {
        // ACTION_GET_CONTENT is the default action; the Boolean result is dropped.
        openFileChooser(Intent.ACTION_GET_CONTENT, fileType)
    }

    /**
     * Opens file chooser with custom action and calls [.dispatchLoadResult]
     */
    fun openFileChooser(action: String?, fileType: String?): Boolean {
        //noinspection ConstantConditions
        if (context == null) {
            // Returns false only when not attached; every attached call returns true, even if
            // nothing was launched.
            return false
        }

        // get Intent
        val intent = Intent(action).apply {
            // Filter to only show results that can be "opened", such as a
            // file (as opposed to a list of contacts or timezones)
            // Filter to show only openable stream
            type = fileType
            addCategory(Intent.CATEGORY_OPENABLE)
        }

        // From Android 12 the requested action is replaced with ACTION_OPEN_DOCUMENT and the
        // result goes through onCopyResult, so the caller's action matters only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT)
            openDocumentLauncher.launch(intent)
        } else {
            val manager = requireContext().packageManager
            if (manager == null) {
                showNoFileBrowserDialog()
            } else if (intent.resolveActivity(manager) != null) {
                ZLogger.v(intent.toString())
                // A launch failure is only logged and leaves the subject open.
                try {
                    getContentLauncher.launch(intent)
                } catch (e: Exception) {
                    ZLogger.w(e.toString())
                }
            } else {
                ZLogger.w("can't to resolve $intent")
                val intent2 = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = "application/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                if (intent2.resolveActivity(manager) == null) {
                    ZLogger.w("can't to resolve $intent2")
                }
                try {
                    ZLogger.v("ACTION_OPEN_DOCUMENT")
                    openDocumentLauncher.launch(intent2)
                } catch (e: Exception) {
                    ZLogger.w(e.toString())
                }
            }
        }
        return true
    }

    /**
     * Returns an empty string when the resolver gives no stream; otherwise returns whatever
     * RtkFileUtils.copyFileFromUri returns for a copy into the cache folder under the app's
     * external files directory.
     */
    private fun copyUriToCache(uri: Uri): String {
        // only checks that the uri can be opened
        val inputStream = requireContext().contentResolver.openInputStream(uri) ?: return ""
        inputStream.close()

        val cacheDir = File(requireContext().getExternalFilesDir(null), "cache")

        return RtkFileUtils.copyFileFromUri(requireContext(), uri, cacheDir)
    }

    /**
     * One cursor row; filePath comes from the MediaStore DATA column, not from the URI.
     */
    private class CursorInfo private constructor(
        var fileName: String?,
        var fileSize: Int,
        var mimeType: String?,
        var filePath: String?
    ) {
        override fun toString(): String {
            return "CursorInfo{" +
                    String.format("\n\tpath=%s", filePath) +
                    String.format(Locale.US, "\n\tname=%s,size=%d", fileName, fileSize) +
                    String.format("\n\tmimeType=%s", mimeType) +
                    "\n}"
        }

        companion object {
            /**
             * Reads columns by name, so an absent column (index -1) keeps its default of "" or 0,
             * and null strings become "". For example, DISPLAY_NAME "a.bin", SIZE 2048 and no DATA
             * give filePath "", and dispatchLoadResult then completes without a value.
             */
            fun parse(data: Cursor): CursorInfo {
                var name: String? = ""
                var size = 0
                var data0: String? = ""
                var mimeType: String? = ""
                var columnIndex: Int
                columnIndex = data.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex >= 0) {
                    name = data.getString(columnIndex)
                    if (name == null) {
                        name = ""
                    }
                }
                columnIndex = data.getColumnIndex(OpenableColumns.SIZE)
                if (columnIndex >= 0) {
                    size = data.getInt(columnIndex)
                }

                columnIndex = data.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (columnIndex >= 0) {
                    data0 = data.getString(columnIndex)
                    if (data0 == null) {
                        data0 = ""
                    }
                }
                // MIME_TYPE is not in the loader's projection, so for those rows mimeType normally
                // stays "".
                columnIndex = data.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                if (columnIndex >= 0) {
                    mimeType = data.getString(columnIndex)
                    if (mimeType == null) {
                        mimeType = ""
                    }
                }
                return CursorInfo(name, size, mimeType, data0)
            }
        }
    }

}
