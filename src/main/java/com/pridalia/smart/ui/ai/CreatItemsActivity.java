/*
 * Keeps one Calendar that both pickers change and showWhen renders into the date and time labels;
 * save reads those labels back, so the stored strings are exactly the text on screen. initData
 * loads the whole list from preferences and, for an edit, seeds the calendar by parsing the stored
 * date and time. save then adds or replaces one entry, writes the whole list back and starts the
 * service.
 */
package com.pridalia.smart.ui.ai;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import com.pridalia.smart.MyApplication;
import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityCreatItemsBinding;
import com.pridalia.smart.ui.bean.TaskRemindBean;
import com.pridalia.smart.utils.SharePreferencesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Creates a task reminder, or edits the one at EXTRA_INDEX: title, remarks, and date and time
 * pickers (now until picked). Save writes the list with date "MM/dd/yyyy" and time "H:m" unpadded,
 * the form TaskReminderReceiver builds, and starts the task reminder service. An empty title is
 * refused.
 */
public class CreatItemsActivity extends BaseActivity<ActivityCreatItemsBinding> {

    /**
     * Intent key for the position of the task to edit in the stored list; without it the screen
     * makes a new task.
     */
    static final String EXTRA_INDEX = "index";

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    /**
     * H and m are unpadded, so 9 hours 5 minutes shows and is stored as "9:5", the same text
     * TaskReminderReceiver builds.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("H:m", Locale.US);
    /**
     * Starts at the current moment; each picker sets only its own fields, so choosing a date keeps
     * the chosen hour and minute.
     */
    private final Calendar when = Calendar.getInstance();
    private List<TaskRemindBean> tasks;
    private int index;

    @Override
    protected ActivityCreatItemsBinding getBinding() {
        return ActivityCreatItemsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.ciTitle.ivBack.setOnClickListener(v -> finish());
        binding.ciTitle.ivAdd.setVisibility(View.GONE);
        // DatePickerDialog months are zero-based like Calendar's, so the values pass through
        // unchanged.
        binding.llCiSetData.setOnClickListener(v -> new DatePickerDialog(this, (picker, year, month, day) -> {
            when.set(year, month, day);
            showWhen();
        }, when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH)).show());
        binding.llCiSetTime.setOnClickListener(v -> new TimePickerDialog(this, (picker, hour, minute) -> {
            when.set(Calendar.HOUR_OF_DAY, hour);
            when.set(Calendar.MINUTE, minute);
            showWhen();
        }, when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE), DateFormat.is24HourFormat(this)).show());
        binding.tvCiSave.setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        tasks = SharePreferencesUtil.getInstance().getTaskRemindList();
        // -1 marks a new task; any other value must be a valid position in the list read above.
        index = getIntent().getIntExtra(EXTRA_INDEX, -1);
        binding.ciTitle.tvTitle.setText(index < 0 ? R.string.task_new : R.string.task_edit);
        if (index >= 0) {
            TaskRemindBean task = tasks.get(index);
            binding.etCiTitle.setText(task.getTitle());
            binding.etCiRemarks.setText(task.getContent());
            try {
                // Joins the stored parts into one string, so a stored "9:5" reads as 09:05; if
                // parsing fails, the exception is printed and the calendar keeps the current
                // moment.
                when.setTime(new SimpleDateFormat("MM/dd/yyyy H:m", Locale.US).parse(task.getDate() + " " + task.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Runs for new tasks too, so both labels hold text before any picker opens and save never
        // reads empty labels.
        showWhen();
    }

    private void showWhen() {
        binding.tvSetData.setText(dateFormat.format(when.getTime()));
        binding.tvSetTime.setText(timeFormat.format(when.getTime()));
    }

    private void save() {
        // Trimmed first, so a title of only spaces counts as empty and is refused.
        String title = binding.etCiTitle.getText().toString().trim();
        if (title.isEmpty()) {
            showToast(getString(R.string.task_title_empty));
            return;
        }
        // Date and time come from the labels rather than the calendar, as the text showWhen last
        // wrote.
        TaskRemindBean task = new TaskRemindBean(title, binding.etCiRemarks.getText().toString().trim(),
                binding.tvSetData.getText().toString(), binding.tvSetTime.getText().toString());
        // A new task goes to the end; an edit replaces its entry in place, so its position is
        // kept.
        if (index < 0) {
            tasks.add(task);
        } else {
            tasks.set(index, task);
        }
        SharePreferencesUtil.getInstance().saveTaskRemindList(tasks);
        // Started after every save, edits included, once the updated list is in preferences.
        MyApplication.getInstance().startTaskReminderService();
        finish();
    }
}
