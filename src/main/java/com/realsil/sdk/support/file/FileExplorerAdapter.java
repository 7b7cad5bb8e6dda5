package com.realsil.sdk.support.file;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.realsil.sdk.support.R;

/**
 * Single-choice list of the suggested file browsers, one row per entry of
 * R.array.rtk_app_file_browser_action and in its order; a row shows the app id from the store
 * link ("market://details?id=...") or else the link itself.
 */
public final class FileExplorerAdapter extends BaseAdapter {
    public final String[] actions;
    public final LayoutInflater inflater;

    public FileExplorerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.actions = context.getResources().getStringArray(R.array.rtk_app_file_browser_action);
    }

    @Override
    public int getCount() {
        return actions.length;
    }

    @Override
    public Object getItem(int position) {
        return actions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        String action = actions[position];
        String appId = null;
        try {
            appId = Uri.parse(action).getQueryParameter("id");
        } catch (UnsupportedOperationException e) {
            // not a hierarchical uri: show it as it is
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(appId) ? action : appId);
        return view;
    }
}
