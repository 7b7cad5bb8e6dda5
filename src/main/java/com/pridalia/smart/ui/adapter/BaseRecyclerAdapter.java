/*
 * Adapter for lists with one row layout. onCreateViewHolder inflates the layout into a
 * BaseViewHolder. onBindViewHolder passes the item at that position to the subclass's convert and
 * attaches a click handler. The list is kept as passed in, not copied, so changes to it show after
 * a notify call.
 */
package com.pridalia.smart.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One-layout adapter: each row is layoutRes, filled by convert; a tap on a row reports its view
 * and position to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context mContext;
    private final int mLayoutRes;
    private final List<T> mData;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public BaseRecyclerAdapter(Context context, int layoutRes, List<T> data) {
        mContext = context;
        mLayoutRes = layoutRes;
        mData = data;
    }

    public abstract void convert(BaseViewHolder holder, T model, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent so its layout params apply, but not attached, since
        // RecyclerView attaches rows itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
        // The listener is read at click time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Reports the holder's current position rather than the bound one, so moves
                // without a rebind are reflected. It can be NO_POSITION (-1) for a row just
                // removed.
                mListener.onClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }
}
