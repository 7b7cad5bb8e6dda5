/*
 * Shows a dialog listing files bundled in the app's assets and reports the user's pick. onCreate
 * reads the folder and extension from the arguments bundle. onCreateDialog then builds the list
 * view and adapter and calls listAssetFiles to fill it. It also wires item clicks to close the
 * dialog and notify the listener. Each entry keeps its asset folder and file name separately in
 * AssetsFile.
 */
package com.realsil.sdk.support.file;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.support.R;

import java.io.IOException;
import java.util.ArrayList;

public final class AssetsFileDialogFragment extends DialogFragment {
    public static final String EXTRA_KEY_FILE_DIR = "fileDir";
    public static final String EXTRA_KEY_FILE_EXTENSION = "fileExtension";
    public static final String TAG = "AssetsFileDialogFragment";

    public interface OnFileSelectedListener {
        void onItemClicked(int position, AssetsFile file);
    }

    /**
     * Inner, not static, so every entry keeps a reference to the enclosing fragment; path holds
     * the folder passed to AssetManager.list, name only the file name.
     */
    public class AssetsFile {
        public String name;
        public String path;

        public AssetsFile(String path, String name) {
            this.path = path;
            this.name = name;
        }
    }

    public Handler handler = new Handler();

    public FileInfoAdapter adapter;

    public OnFileSelectedListener listener;

    public String fileDir;        // Specify the folder which files are stored
    public String fileExtension;    // Specify which kind of file you want

    public AssetsFileDialogFragment() {
    }

    /**
     * Leaves the listener null and the bundle empty, so fileDir and fileExtension stay null;
     * listAssetFiles then keeps no file, since no suffix equals null.
     */
    public static AssetsFileDialogFragment getInstance() {
        AssetsFileDialogFragment fragment = new AssetsFileDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only this factory sets the listener, as a plain field that a framework-recreated instance
     * built with the empty constructor does not have; a null bundle leaves arguments unset, so
     * onCreate reads nothing.
     */
    public static AssetsFileDialogFragment getInstance(Bundle args, OnFileSelectedListener listener) {
        AssetsFileDialogFragment fragment = new AssetsFileDialogFragment();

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
        // Created before the click listener so the anonymous listener can capture it and cancel it
        // before notifying.
        final AlertDialog alertDialog = alertDialogBuilder.setView(custom).create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final AssetsFile fileInfo = adapter.getFileInfo(position); // 选中的文件
                if (fileInfo == null) {
                    return;
                }
                alertDialog.cancel();
                if (listener != null) {
                    listener.onItemClicked(position, fileInfo);
                }
            }
        });

        // listAssetFiles may return null; the adapter's getCount treats a null list as empty, so
        // the empty view is shown.
        ArrayList<AssetsFile> list = listAssetFiles(fileDir, fileExtension);
        adapter.setFile(list);

        return alertDialog;
    }

    /**
     * Derives the folder by cutting assetsFolder at its last slash: "fw/ota/" gives "fw/ota",
     * "fw/ota/a.bin" gives "fw/ota", and "fw" or "/fw" give "", the assets root. Returns null when
     * the folder is empty or cannot be listed, otherwise a list that may be empty.
     */
    public final ArrayList<AssetsFile> listAssetFiles(String assetsFolder, String extension) {
        AssetManager assetManager = getResources().getAssets();
        if (assetManager == null) {
            ZLogger.w("assetManager not supported");
            return null;
        }
        String path = "";
        if (!TextUtils.isEmpty(assetsFolder)) {
            int position = assetsFolder.lastIndexOf("/");
            if (position != -1 && position != 0) {
                path = assetsFolder.substring(0, position);
            }
        }
        if (path == null) {
            ZLogger.w("path is null");
            return null;
        }

        ZLogger.v("path=" + path);

        try {
            ArrayList<AssetsFile> list = new ArrayList<>();
            String[] assetFiles = assetManager.list(path);
            // AssetManager.list returns an empty array for a folder that does not exist, so this
            // branch also covers a wrong path.
            if (assetFiles == null || assetFiles.length <= 0) {
                ZLogger.d("no asset file found");
                return null;
            }

            for (String filename : assetFiles) {
                String suffix = FileUtils.getSuffix(filename);
                // Match is exact and case-sensitive via String.equals, so a suffix that differs
                // from extension only in letter case is skipped.
                if (suffix == null || !suffix.equals(extension)) {
                    continue;
                }
                AssetsFile assetsFile = new AssetsFile(path, filename);
                list.add(assetsFile);
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Holds the entries shown in the list; setFile replaces the whole list and refreshes, while
     * clear empties it without refreshing.
     */
    public class FileInfoAdapter extends BaseAdapter {
        public ArrayList<AssetsFile> files;
        public Context context;

        public FileInfoAdapter(Context context) {
            this.context = context;
            files = new ArrayList<>();
        }

        public void clear() {
            files.clear();
        }

        public void setFile(ArrayList<AssetsFile> file) {
            // Stores the caller's list itself, not a copy, so later changes to that list show up
            // on the next refresh.
            files = file;
            notifyDataSetChanged();
        }

        public int getCount() {
            if (files != null) {
                return files.size();
            } else {
                return 0;
            }
        }

        public AssetsFile getFileInfo(int index) {
            return files.get(index);
        }

        public Object getItem(int position) {
            return files.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the ViewHolder kept as the row's tag, so findViewById runs only when a row is
         * first inflated; for a non-null entry only the name is filled in.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view = convertView;
            if (view == null) {
                view = View.inflate(context, R.layout.rtksdk_file_item, null);
                viewHolder = new ViewHolder();
                viewHolder.nameView = view.findViewById(R.id.file_name);
                viewHolder.sizeView = view.findViewById(R.id.file_size);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final AssetsFile fileInfo = files.get(position);
            if (fileInfo != null) {
                viewHolder.nameView.setText(fileInfo.name);
            } else {
                viewHolder.nameView.setText("NA");
                viewHolder.sizeView.setText("NA");
            }
            return view;
        }

        public class ViewHolder {
            public TextView nameView;
            public TextView sizeView;
        }
    }
}
