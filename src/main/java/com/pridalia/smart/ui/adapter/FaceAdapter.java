/*
 * Shows a two-sided list of FaceMessage entries, choosing a right or left item layout per message
 * from its role. getItemViewType picks the type, and onCreateViewHolder inflates the matching
 * binding. The shared viewHolder then copies that binding's two text views, so onBindViewHolder
 * fills the original and result text the same way for either side.
 */
package com.pridalia.smart.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pridalia.smart.databinding.ItemFaceLeftBinding;
import com.pridalia.smart.databinding.ItemFaceRightBinding;
import com.pridalia.smart.net.model.FaceMessage;

import java.util.List;

public class FaceAdapter extends BaseQuickAdapter<FaceMessage, FaceAdapter.viewHolder> {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder. The two
     * values must stay distinct, or both sides would inflate the same layout.
     */
    int TYPE_RIGHT = 0;
    int TYPE_LEFT = 1;
    int lastSpeakIndex = -1;

    public FaceAdapter(List<FaceMessage> items) {
        super(items);
    }

    @Override
    protected int getItemViewType(int position, @NonNull List<? extends FaceMessage> list) {
        FaceMessage message = getItem(position);
        // Role 1 selects the right-hand layout. Every other role value gets the left one.
        if (message.role == 1){
            return TYPE_RIGHT;
        }else {
            return TYPE_LEFT;
        }
    }

    @Override
    protected viewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        if (viewType == TYPE_RIGHT){
            ItemFaceRightBinding vb = ItemFaceRightBinding.inflate(LayoutInflater.from(context), parent, false);
            return new viewHolder(vb.getRoot(), vb, null);
        }else {
            ItemFaceLeftBinding vb = ItemFaceLeftBinding.inflate(LayoutInflater.from(context), parent, false);
            return new viewHolder(vb.getRoot(), null, vb);
        }
    }

    @Override
    protected void onBindViewHolder(viewHolder viewHolder, int position, FaceMessage message) {
        // Both branches set the same two fields. The holder already points at the side-specific
        // views, so the text lands in the right or left layout that was inflated for this type.
        if (message.role == 1){
            viewHolder.tvOriginal.setText(message.getFromContent());
            viewHolder.tvResult.setText(message.getToContent());
        }else {
            viewHolder.tvOriginal.setText(message.getFromContent());
            viewHolder.tvResult.setText(message.getToContent());
        }
    }

    private Handler handler = new Handler();

    class viewHolder extends RecyclerView.ViewHolder {

        ImageView ivType;
        TextView tvOriginal;
        TextView tvResult;

        /**
         * onCreateViewHolder passes exactly one non-null binding. Whichever one is present
         * supplies tvOriginal and tvResult. If both were null, those fields would stay null and
         * setText in onBindViewHolder would fail.
         */
        public viewHolder(@NonNull View itemView, @Nullable ItemFaceRightBinding right, @Nullable ItemFaceLeftBinding left) {
            super(itemView);
            if (right != null){
                tvOriginal = right.tvOriginal;
                tvResult = right.tvResult;
            }
            if (left != null){
                tvOriginal = left.tvOriginal;
                tvResult = left.tvResult;
            }
        }
    }
}
