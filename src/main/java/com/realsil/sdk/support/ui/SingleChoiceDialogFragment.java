/*
 * Dialog fragment listing ChoiceItems in a RecyclerView under an optional title. getInstance hands
 * the title, items and listener directly to the new instance, while onCreate may take the title
 * from the arguments bundle instead. A tap on a row goes from ContentViewHolder to the adapter's
 * OnAdapterListener, then to the fragment's OnDialogListener, after which the dialog dismisses
 * itself.
 */
package com.realsil.sdk.support.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.realsil.sdk.support.R;
import com.realsil.sdk.support.recyclerview.BaseRecyclerViewAdapter;
import com.realsil.sdk.support.recyclerview.LineItemDecoration;

import java.util.ArrayList;

public final class SingleChoiceDialogFragment extends DialogFragment {
    public static final String TAG = "SingleChoiceDialogFragment";

    public static final String EXTRA_KEY_TITLE = "title";

    public RecyclerView recyclerView;
    public TextView titleView;

    public ChoiceAdapter adapter;
    /**
     * Items and listener live only in these fields, set by getInstance; they are not placed in the
     * arguments bundle.
     */
    public ArrayList<ChoiceItem> items;
    public OnDialogListener listener;
    public String title;

    /**
     * The bundle becomes the fragment's arguments; the title parameter holds only until onCreate
     * reads those arguments.
     */
    public static SingleChoiceDialogFragment getInstance(Bundle bundle, String title,
                                                         ArrayList<ChoiceItem> items, OnDialogListener listener) {
        SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        fragment.title = title;
        fragment.items = items;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Any arguments bundle replaces the title with its "title" entry, so a bundle without that
        // key leaves title null and the header hidden.
        if (args != null) {
            title = args.getString(EXTRA_KEY_TITLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the dialog builder supplies the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.rtk_support_fragment_single_choice, null);
        titleView = view.findViewById(R.id.tv_title);

        recyclerView = view.findViewById(R.id.listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that item changes do not alter its own size.
        recyclerView.setHasFixedSize(true);

        LineItemDecoration itemDecoration = new LineItemDecoration(getContext(), 1, 8);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new ChoiceAdapter(getContext(), items);
        adapter.setOnAdapterListener(new ChoiceAdapter.OnAdapterListener() {
            @Override
            public void onDataSetChanged() {

            }

            @Override
            public void onItemClick(ChoiceItem item) {
                if (item != null) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
                // Runs even when the item is null, so any row tap closes the dialog.
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        // A null or empty title hides the header view entirely.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        // The custom view becomes the whole dialog body; no buttons are added, so a choice is made
        // by tapping a row.
        return new MaterialAlertDialogBuilder(getActivity()).setView(view).create();
    }

    public interface OnDialogListener {
        void onItemClick(ChoiceItem item);
    }

    /**
     * Item storage and getEntity come from BaseRecyclerViewAdapter; this class adds the row
     * layout, label binding and click forwarding.
     */
    public static class ChoiceAdapter extends BaseRecyclerViewAdapter<ChoiceItem, ChoiceAdapter.ContentViewHolder> {
        public OnAdapterListener adapterListener;

        public ChoiceAdapter(Context context, ArrayList<ChoiceItem> items) {
            super(context, items);
        }

        public void setOnAdapterListener(OnAdapterListener listener) {
            this.adapterListener = listener;
        }

        @Override
        public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.rtk_support_itemview_single_choice, parent, false);
            return new ContentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ContentViewHolder holder, int position) {
            ChoiceItem entity = getEntity(position);

            // name takes priority; resId is used only when name is null or empty.
            if (!TextUtils.isEmpty(entity.name)) {
                holder.nameView.setText(entity.name);
            } else {
                holder.nameView.setText(entity.resId);
            }
        }

        public class ContentViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;

            public ContentViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.name);
                itemView.setOnClickListener(v -> {
                    // getAdapterPosition can return RecyclerView.NO_POSITION while the list is
                    // being updated; a null entity from getEntity ends the click here.
                    int position = getAdapterPosition();
                    ChoiceItem entity = getEntity(position);
                    if (entity == null) return;
                    if (adapterListener != null) {
                        adapterListener.onItemClick(entity);
                    }
                });
            }
        }

        /**
         * onDataSetChanged is part of the contract, but the fragment's implementation does
         * nothing.
         */
        public interface OnAdapterListener {
            void onDataSetChanged();

            void onItemClick(ChoiceItem item);
        }
    }
}
