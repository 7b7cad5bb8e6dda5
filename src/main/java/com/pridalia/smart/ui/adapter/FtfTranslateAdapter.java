/*
 * Lists plain strings, one per item_ftf_translate row. A tap on a row is reported to a single
 * registered listener as that row's adapter position.
 */
package com.pridalia.smart.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pridalia.smart.databinding.ItemFtfTranslateBinding;

import java.util.List;

public class FtfTranslateAdapter extends BaseQuickAdapter<String, FtfTranslateAdapter.ViewHolder> {

    private List<String> mNewList;
    private OnClickListener listener;
    public FtfTranslateAdapter(List<String> newList){
        this.mNewList = newList;
        setItems(newList);
    }

    @Override
    protected FtfTranslateAdapter.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ItemFtfTranslateBinding vb = ItemFtfTranslateBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(vb.getRoot(), vb);
    }

    @Override
    protected void onBindViewHolder(FtfTranslateAdapter.ViewHolder viewHolder, int i, String content) {
        viewHolder.tvTranslate.setText(content);
        // The position is read when the tap happens rather than captured at bind time, so it
        // follows the row after items move. It can be RecyclerView.NO_POSITION (-1) while the row
        // is being removed.
        viewHolder.itemView.setOnClickListener(v -> {
            // Taps are ignored until setListener has been given a non-null listener.
            if (listener != null) {
                listener.onClick(viewHolder.getBindingAdapterPosition());
            }
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTranslate;

        public ViewHolder(@NonNull View itemView, ItemFtfTranslateBinding vb) {
            super(itemView);
            tvTranslate = vb.tvTranslate;

        }
    }

    public void setListener(OnClickListener listener){
        this.listener = listener;
    }
    /**
     * Callback for row taps. It receives the adapter position of the tapped row.
     */
    public interface OnClickListener{
        void onClick(int position);
    }
}
