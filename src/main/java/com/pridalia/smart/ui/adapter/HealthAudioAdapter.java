/*
 * Renders AudioItem entries as item_audio rows showing a type icon, a content text and a
 * playback-state icon. Each bind reads the item's type, content and playing flag. The adapter
 * holds no playback state itself, so a change in isPlaying shows only after the item's row is
 * bound again.
 */
package com.pridalia.smart.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pridalia.smart.R;
import com.pridalia.smart.databinding.ItemAudioBinding;
import com.pridalia.smart.ui.bean.AudioItem;

import java.util.List;

public class HealthAudioAdapter extends BaseQuickAdapter<AudioItem, HealthAudioAdapter.viewHolder> {

    public HealthAudioAdapter(List<? extends AudioItem> items) {
        super(items);
    }

    @Override
    protected viewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ItemAudioBinding vb = ItemAudioBinding.inflate(LayoutInflater.from(context), parent, false);
        return new viewHolder(vb.getRoot(), vb);
    }

    @Override
    protected void onBindViewHolder(viewHolder viewHolder, int position, AudioItem audioItem) {
        // audioItem is dereferenced without a null check, so every item in the list must be
        // non-null.
        viewHolder.ivType.setImageResource(getImage(audioItem.getType()));
        viewHolder.tvContent.setText(audioItem.getContent());
        // A playing item shows the pause icon; a stopped item shows the play icon.
        viewHolder.state.setImageResource(audioItem.isPlaying() ? R.drawable.audio_pause : R.drawable.audio_play);
    }

    /**
     * Maps types 0 through 8 to one icon each. Any other value keeps the rain icon assigned first,
     * which is also the icon for type 0. For example, type 5 gives meditation_fire, while type 9
     * or -1 gives meditation_rain.
     */
    private int getImage(int type){
        int image = R.drawable.meditation_rain;
        if (type == 0){
            image = R.drawable.meditation_rain;
        }else if(type == 1){
            image = R.drawable.meditation_thunder;
        }else if(type == 2){
            image = R.drawable.meditation_mdeditation;
        }else if(type == 3){
            image = R.drawable.meditation_rivers;
        }else if(type == 4){
            image = R.drawable.meditation_sleep;
        }else if(type == 5){
            image = R.drawable.meditation_fire;
        }else if(type == 6){
            image = R.drawable.meditation_frog;
        }else if(type == 7){
            image = R.drawable.meditation_wave;
        }
        else if(type == 8){
            image = R.drawable.meditation_forest;
        }
        return image;
    }

    class viewHolder extends RecyclerView.ViewHolder {

        ImageView ivType;
        TextView tvContent;
        ImageView state;

        /**
         * The holder takes the binding's three views once, so each bind sets them directly without
         * looking them up again.
         */
        public viewHolder(@NonNull View itemView, ItemAudioBinding vb) {
            super(itemView);
            ivType = vb.ivType;
            tvContent = vb.content;
            state = vb.ivState;
        }
    }

}
