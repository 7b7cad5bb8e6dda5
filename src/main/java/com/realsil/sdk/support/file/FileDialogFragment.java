/*
 * Shows a dialog listing files from a device folder and reports the chosen File. onCreate reads
 * the folder, extension and compatibility flag from the arguments. onCreateDialog builds the list
 * and adapter, then loadFiles resolves the folder, filters its entries into the adapter and
 * refreshes it. Clicking a row cancels the dialog, then passes the index and File to the listener.
 */
package com.realsil.sdk.support.file;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.support.R;

import java.io.File;

public final class FileDialogFragment extends DialogFragment {
    public static final String EXTRA_KEY_FILE_DIR = "fileDir";
    public static final String EXTRA_KEY_FILE_EXTENSION = "fileExtension";
    public static final String EXTRA_KEY_FILE_DIR_COMPAT = "fileDirCompat";
    public static final String TAG = "FileDialogFragment";

    public interface OnFileSelectedListener {
        void onItemClicked(int position, File file);
    }

    public Handler handler = new Handler();

    public FileInfoAdapter adapter;

    public OnFileSelectedListener listener;

    public String fileDir;        // Specify the folder which files are stored
    public String fileExtension;    // Specify which kind of file you want
    /**
     * When false the folder is resolved by FileUtils.getSaveFolder; when true, by this class's own
     * getSaveFolder.
     */
    public boolean compatMode = false; // use fileDir directly instead of FileUtils.getSaveFolder

    public FileDialogFragment() {
    }

    public static FileDialogFragment getInstance() {
        FileDialogFragment fragment = new FileDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static FileDialogFragment getInstance(Bundle args, OnFileSelectedListener listener) {
        FileDialogFragment fragment = new FileDialogFragment();

        if (args != null) {
            fragment.setArguments(args);
        }
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();
        if (extras != null) {
            fileDir = extras.getString(EXTRA_KEY_FILE_DIR);
            fileExtension = extras.getString(EXTRA_KEY_FILE_EXTENSION);
            // getBoolean gives false when the key is absent, so the FileUtils resolution applies
            // by default.
            compatMode = extras.getBoolean(EXTRA_KEY_FILE_DIR_COMPAT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        alertDialogBuilder.setTitle(R.string.rtksdk_title_select_file);
        View custom = LayoutInflater.from(getActivity()).inflate(R.layout.rtksdk_fragment_select_file, null);
        ListView listView = (ListView) custom.findViewById(android.R.id.list);
        listView.setEmptyView(custom.findViewById(android.R.id.empty));
        adapter = new FileInfoAdapter(getActivity());
        listView.setAdapter(adapter);
        final AlertDialog alertDialog = alertDialogBuilder.setView(custom).create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final File fileInfo = adapter.getFileInfo(position); // 选中的文件
                if (fileInfo == null) {
                    return;
                }
                alertDialog.cancel();
                if (listener != null) {
                    listener.onItemClicked(position, fileInfo);
                }
            }
        });

        // Must run after the adapter is assigned above, since loadFiles clears and fills it.
        loadFiles();
        return alertDialog;
    }

    /**
     * get the folder to save file, creating it if needed
     *
     * @param parentPath folder path
     */
    public static File getSaveFolder(String parentPath) {
        // new File throws NullPointerException for a null path, so compat mode needs fileDir set;
        // the mkdirs result is ignored, so the returned File may not exist.
        File file = new File(parentPath);
        file.mkdirs();
        return file;
    }

    /**
     * Rebuilds the adapter contents from scratch by clearing, listing, filtering and refreshing;
     * directories are skipped and the adapter drops duplicate paths.
     */
    public final void loadFiles() {
        adapter.clear();

        File f;
        if (!compatMode) {
            f = FileUtils.getSaveFolder(fileDir);
        } else {
            f = getSaveFolder(fileDir);
        }
        String path = f.getPath();
        // listFiles returns null when the path is not a readable directory; a null or empty result
        // ends here, with the adapter already cleared.
        File[] files = f.listFiles();
        if (files == null || files.length == 0) {
            ZLogger.w("no file in the dir: " + path);
            return;
        }

        for (File file1 : files) {
            // handle file
            if (file1.isFile()) {
                // A null or empty extension keeps every regular file.
                if (!TextUtils.isEmpty(fileExtension)) {
                    String suffix = FileUtils.getSuffix(file1);
                    // Both sides are upper-cased, so a suffix differing only in letter case still
                    // matches; a file whose suffix is null is kept rather than filtered out.
                    if (suffix != null && !fileExtension.toUpperCase().equals(suffix.toUpperCase())) {
                        continue;
                    }
                }

                adapter.addFileInfo(file1);
            }
        }

        // addFileInfo does not refresh, so this single notify updates the list after the whole
        // loop.
        adapter.notifyDataSetChanged();
    }
}
