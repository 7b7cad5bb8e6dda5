/*
 * Backs a ListView with a list of File objects, showing each one's name and byte length in a
 * recycled row. Callers add entries with addFileInfo and then call notifyDataSetChanged
 * themselves, since neither addFileInfo nor clear does it.
 */
package com.realsil.sdk.support.file;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.realsil.sdk.support.R;

import java.io.File;
import java.util.ArrayList;

public final class FileInfoAdapter extends BaseAdapter {
    public ArrayList<File> files;
    public Context context;

    public FileInfoAdapter(Context context) {
        this.context = context;
        files = new ArrayList<File>();
    }

    public void addFileInfo(File file) {
        // contains relies on File.equals, which compares path names, so the same path added twice
        // appears once.
        if (!files.contains(file)) {
            files.add(file);
        }
    }

    public void clear() {
        files.clear();
    }

    @Override
    public int getCount() {
        if (files != null) {
            return files.size();
        } else {
            return 0;
        }
    }

    /**
     * Typed form of getItem; an index outside the list throws IndexOutOfBoundsException.
     */
    public File getFileInfo(int index) {
        return files.get(index);
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        // A row is inflated only when there is none to recycle; its two TextViews are cached in a
        // ViewHolder stored as the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.rtksdk_file_item, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = view.findViewById(R.id.file_name);
            viewHolder.sizeView = view.findViewById(R.id.file_size);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final File fileInfo = files.get(position);
        if (fileInfo != null) {
            viewHolder.nameView.setText(fileInfo.getName());
            // File.length gives 0 for a file that no longer exists, so a deleted file shows size
            // 0.
            viewHolder.sizeView.setText(String.valueOf(fileInfo.length()));
        } else {
            viewHolder.nameView.setText("NA");
            viewHolder.sizeView.setText("NA");
        }
        return view;
    }

    public static class ViewHolder {
        public TextView nameView;
        public TextView sizeView;
    }

}
