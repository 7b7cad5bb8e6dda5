/*
 * initData copies the saved switches, interval and drink time into fields and controls. The switch
 * listeners, pickers and seek bar then change only those fields, and nothing is written until
 * save. save refuses an enabled drink reminder without a time, writes every setting, and starts or
 * stops each service to match its switch. Date and time are kept as the strings that are stored,
 * so the pickers parse them back to seed their dialogs.
 */
package com.pridalia.smart.ui.health;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pridalia.smart.MyApplication;
import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityHealthReminderBinding;
import com.pridalia.smart.utils.SharePreferencesUtil;

import java.util.Calendar;

/**
 * Drink and sedentary reminder settings. Save stores the drink time as DrinkReminderReceiver
 * compares it ("MM/dd/yyyy H:m": month and day padded, hour and minute not) and starts or stops
 * the drink and sedentary services by their switches.
 */
public class HealthReminderActivity extends BaseActivity<ActivityHealthReminderBinding> {
    /**
     * These mirror the three switches: set from preferences in initData, changed by the switch
     * listeners and written by save.
     */
    private boolean drinkOn;
    private boolean sedentaryOn;
    private boolean voiceOn;
    /** "MM/dd/yyyy" */
    private String date;
    /** "H:m"; null until a time is chosen */
    private String time;

    @Override
    protected ActivityHealthReminderBinding getBinding() {
        return ActivityHealthReminderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        // The drink tab shows its six rows and hides the sedentary switch; the other tab does the
        // reverse.
        binding.rgTabHealth.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId == R.id.rb_health_drink));
        binding.asvOffOnDrink.setOnSwitchStateChangeListener((view, isOn) -> {
            drinkOn = isOn;
            // Turning drink on asks for the notification permission on Android 13 and later when
            // it is not yet granted; the switch stays on either way.
            if (isOn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
        });
        binding.asvOffOnSedentary.setOnSwitchStateChangeListener((view, isOn) -> sedentaryOn = isOn);
        binding.asvVoiceRemind.setOnSwitchStateChangeListener((view, isOn) -> voiceOn = isOn);
        binding.llSetData.setOnClickListener(v -> pickDate());
        binding.llSetTime.setOnClickListener(v -> pickTime());
        binding.sbRemindersTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showInterval();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.btnHealthSave.setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        SharePreferencesUtil sp = SharePreferencesUtil.getInstance();
        drinkOn = sp.getDrinkReminderSwitch();
        sedentaryOn = sp.getSedentarySwitch();
        voiceOn = sp.getDrinkVoiceSwitch();
        binding.asvOffOnDrink.setOn(drinkOn);
        binding.asvOffOnSedentary.setOn(sedentaryOn);
        binding.asvVoiceRemind.setOn(voiceOn);
        // The stored value must split on its one space into date and time; any other value leaves
        // time null and starts the date at today.
        String[] saved = sp.getDrinkReminderDate().split(" ");
        if (saved.length == 2) {
            date = saved[0];
            time = saved[1];
        } else {
            Calendar today = Calendar.getInstance();
            setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        }
        binding.tvSetData.setText(date);
        showTime();
        // setProgress notifies the listener only when the value changes, so the label is also set
        // explicitly below.
        binding.sbRemindersTime.setProgress(sp.getDrinkTimeInterval());
        showInterval();
    }

    private void showTab(boolean drink) {
        int drinkRows = drink ? View.VISIBLE : View.GONE;
        binding.asvOffOnDrink.setVisibility(drinkRows);
        binding.llSetData.setVisibility(drinkRows);
        binding.llSetTime.setVisibility(drinkRows);
        binding.clIntervalTime.setVisibility(drinkRows);
        binding.llEnableVoice.setVisibility(drinkRows);
        binding.llSetWaterIntake.setVisibility(drinkRows);
        binding.asvOffOnSedentary.setVisibility(drink ? View.GONE : View.VISIBLE);
    }

    private void setDate(int year, int month, int day) {
        // Picker and Calendar months are zero-based, so month 2 and day 7 become "03" and "07";
        // the year follows unpadded.
        date = String.format("%02d", month + 1) + "/" + String.format("%02d", day) + "/" + year;
    }

    private void pickDate() {
        // Parses the stored "MM/dd/yyyy" back: year from part 2, month from part 0 less one for
        // the zero-based picker, and day from part 1.
        String[] mdy = date.split("/");
        new DatePickerDialog(this, (view, year, month, day) -> {
            setDate(year, month, day);
            binding.tvSetData.setText(date);
        }, Integer.parseInt(mdy[2]), Integer.parseInt(mdy[0]) - 1, Integer.parseInt(mdy[1])).show();
    }

    private void pickTime() {
        Calendar now = Calendar.getInstance();
        // With no time chosen yet, the picker opens at the current hour and minute; the final true
        // forces a 24-hour picker whatever the system setting.
        String[] hm = time == null ? null : time.split(":");
        new TimePickerDialog(this, (view, hour, minute) -> {
            // Stored unpadded, so 9 and 5 give "9:5", the form the drink receiver compares.
            time = hour + ":" + minute;
            showTime();
        }, hm == null ? now.get(Calendar.HOUR_OF_DAY) : Integer.parseInt(hm[0]),
                hm == null ? now.get(Calendar.MINUTE) : Integer.parseInt(hm[1]), true).show();
    }

    private void showTime() {
        if (time == null) {
            binding.tvSetTime.setText(R.string.health_time_not_set);
        } else {
            String[] hm = time.split(":");
            // Shown padded, so the stored "9:5" reads "09:05".
            binding.tvSetTime.setText(String.format("%02d:%02d", Integer.parseInt(hm[0]), Integer.parseInt(hm[1])));
        }
    }

    /**
     * The seek bar's progress fills the health_interval string.
     */
    private void showInterval() {
        ((TextView) findViewById(R.id.tv_interval_hours)).setText(getString(R.string.health_interval, binding.sbRemindersTime.getProgress()));
    }

    private void save() {
        // Only an enabled drink reminder needs a time; with it off, settings save even when no
        // time was ever picked.
        if (drinkOn && time == null) {
            showToast(getString(R.string.health_choose_time_first));
            return;
        }
        SharePreferencesUtil sp = SharePreferencesUtil.getInstance();
        sp.setDrinkReminderSwitch(drinkOn);
        // The date is stored only together with a time, so the saved value always has the two
        // parts initData expects.
        if (time != null) {
            sp.setDrinkReminderDate(date + " " + time);
        }
        sp.setDrinkVoiceSwitch(voiceOn);
        sp.setDrinkTimeInterval(binding.sbRemindersTime.getProgress());
        sp.setSedentarySwitch(sedentaryOn);
        MyApplication app = MyApplication.getInstance();
        // Each save starts or stops both services to match their switches, even when a switch did
        // not change.
        if (drinkOn) {
            app.startDrinkService();
        } else {
            app.stopDrinkService();
        }
        if (sedentaryOn) {
            app.startSedentaryService();
        } else {
            app.stopSedentaryService();
        }
        showToast(getString(R.string.health_saved));
        finish();
    }
}
