/*
 * Row holder that caches child views per holder in a SparseArray keyed by id. Recycled rows reuse
 * the same holder, so later binds skip the view-tree search.
 */
package com.pridalia.smart.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds child views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // An id missing from the row stores null, which reads back as a miss. Each call then
        // searches again and returns null.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // An unchecked cast: the caller's V must match the real view class, or a
        // ClassCastException is raised at the call site.
        return (V) view;
    }

    public void setVisibility(int id, boolean visible) {
        // Hiding uses GONE, which also frees the view's layout space, not INVISIBLE.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
