/*
 * Shows task reminders as item_task_remind rows with title, content, date and time text. Each row
 * also has edit and delete areas whose taps go to one registered listener with the row's position.
 * The constructor supplies the initial list; setNotifyDataSetChangedList later replaces it and
 * redraws every row.
 */
package com.pridalia.smart.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pridalia.smart.databinding.ItemTaskRemindBinding;
import com.pridalia.smart.ui.bean.TaskRemindBean;

import java.util.List;

public class TaskRemindAdapter extends BaseQuickAdapter<TaskRemindBean, TaskRemindAdapter.ViewHolder> {

    private List<TaskRemindBean> mDataList;
    private TaskRemindOnClickListener taskListener;

    public TaskRemindAdapter(List<TaskRemindBean> dataList) {
        this.mDataList = dataList;
        setItems(dataList);
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged so every visible row binds again.
     * That rebind also refreshes the positions captured by the edit and delete handlers.
     */
    public void setNotifyDataSetChangedList(List<TaskRemindBean> dataList) {
        this.mDataList = dataList;
        setItems(dataList);
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position, TaskRemindBean taskRemindBean) {
        viewHolder.tvTitle.setText(taskRemindBean.getTitle());
        viewHolder.tvContent.setText(taskRemindBean.getContent());
        viewHolder.tvDate.setText(taskRemindBean.getDate());
        viewHolder.tvTime.setText(taskRemindBean.getTime());
        // Both handlers pass the position from this bind and call taskListener without a null
        // check. setListener must therefore be called before any edit or delete area can be
        // tapped.
        viewHolder.rlItrEdit.setOnClickListener(view -> taskListener.onClickEdit(position));
        viewHolder.rlItrDelete.setOnClickListener(view -> taskListener.onClickDelete(position));
    }

    @Override
    protected TaskRemindAdapter.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ItemTaskRemindBinding vb = ItemTaskRemindBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(vb.getRoot(), vb);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvContent;
        TextView tvDate;
        TextView tvTime;
        RelativeLayout rlItrEdit;
        RelativeLayout rlItrDelete;

        /**
         * The holder copies the binding's six views once, so onBindViewHolder only sets text and
         * click handlers.
         */
        public ViewHolder(@NonNull View itemView, ItemTaskRemindBinding vb) {
            super(itemView);
            tvTitle = vb.tvItrTitle;
            tvContent = vb.tvItrContent;
            tvDate = vb.tvItrDate;
            tvTime = vb.tvItrTime;
            rlItrEdit = vb.rlItrEdit;
            rlItrDelete = vb.rlItrDelete;
        }
    }

    public void setListener(TaskRemindOnClickListener listener){
        this.taskListener = listener;
    }
    /**
     * Edit and delete callbacks. Each receives the bind-time position of the tapped row.
     */
    public interface TaskRemindOnClickListener {
        void onClickEdit(int position);
        void onClickDelete(int position);
    }
}
