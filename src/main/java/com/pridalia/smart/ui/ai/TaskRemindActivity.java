/*
 * The adapter is refilled from preferences in every onResume, so returning from the create screen
 * shows the saved change. A delete rereads the stored list, removes by position, writes the list
 * back and rebinds the adapter.
 */
package com.pridalia.smart.ui.ai;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridalia.smart.MyApplication;
import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityTaskRemindBinding;
import com.pridalia.smart.ui.adapter.TaskRemindAdapter;
import com.pridalia.smart.ui.bean.TaskRemindBean;
import com.pridalia.smart.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved task reminders (SharePreferencesUtil's list, which TaskReminderReceiver checks each
 * minute). llCreateItems opens the create screen; a row's edit opens it for that task, its delete
 * removes the task, and the reminder service stops with the last one.
 */
public class TaskRemindActivity extends BaseActivity<ActivityTaskRemindBinding> {

    /**
     * Starts empty; onResume fills it the first time the screen shows.
     */
    private final TaskRemindAdapter adapter = new TaskRemindAdapter(new ArrayList<>());

    @Override
    protected ActivityTaskRemindBinding getBinding() {
        return ActivityTaskRemindBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.taskTitle.ivBack.setOnClickListener(v -> finish());
        binding.taskTitle.tvTitle.setText(R.string.task_reminders);
        binding.srvTask.setLayoutManager(new LinearLayoutManager(this));
        binding.srvTask.setAdapter(adapter);
        binding.llCreateItems.setOnClickListener(v -> startActivity(new Intent(this, CreatItemsActivity.class)));
        adapter.setListener(new TaskRemindAdapter.TaskRemindOnClickListener() {
            @Override
            public void onClickEdit(int position) {
                // The row position becomes the index into the stored list; the two match because
                // onResume binds the stored list as it is read.
                startActivity(new Intent(TaskRemindActivity.this, CreatItemsActivity.class)
                        .putExtra(CreatItemsActivity.EXTRA_INDEX, position));
            }

            @Override
            public void onClickDelete(int position) {
                // Reread from preferences, so the removal and the write work on the stored list,
                // not on what the adapter holds.
                List<TaskRemindBean> tasks = SharePreferencesUtil.getInstance().getTaskRemindList();
                tasks.remove(position);
                SharePreferencesUtil.getInstance().saveTaskRemindList(tasks);
                adapter.setNotifyDataSetChangedList(tasks);
                // The service stops only when the last task is gone; otherwise it keeps running.
                if (tasks.isEmpty()) {
                    MyApplication.getInstance().stopTaskReminderService();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setNotifyDataSetChangedList(SharePreferencesUtil.getInstance().getTaskRemindList());
    }
}
