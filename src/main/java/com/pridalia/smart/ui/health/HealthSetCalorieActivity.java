/*
 * Lets the user pick one of three calorie goals and turn the calorie reminder on or off, using the
 * layout it shares with the distance screen. initData loads the stored goal into rgCal and the
 * stored switch into remindOn and the switch view. The switch listener keeps remindOn current
 * until save maps the checked button back to a number, writes both values to SharePreferencesUtil
 * and closes.
 */
package com.pridalia.smart.ui.health;

import android.view.View;

import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityHealthCalorieKmBinding;
import com.pridalia.smart.utils.SharePreferencesUtil;

/**
 * Daily calorie goal (1500, 2000 or 2500 kcal) and its reminder switch; Save stores both.
 */
public class HealthSetCalorieActivity extends BaseActivity<ActivityHealthCalorieKmBinding> {
    /**
     * Mirrors the switch: initData sets it from storage and the listener updates it on each
     * toggle, so save writes the switch's state without asking the view.
     */
    private boolean remindOn;

    @Override
    protected ActivityHealthCalorieKmBinding getBinding() {
        return ActivityHealthCalorieKmBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.calorieKmTitle.ivBack.setOnClickListener(v -> finish());
        binding.calorieKmTitle.tvTitle.setText(R.string.health_calorie_title);
        // The shared layout holds both goal blocks, so hiding the distance block leaves only rgCal
        // on screen.
        binding.clSetDistance.setVisibility(View.GONE);
        binding.asvOffOn.setOnSwitchStateChangeListener((view, isOn) -> remindOn = isOn);
        binding.btnReminderSave.setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        SharePreferencesUtil sp = SharePreferencesUtil.getInstance();
        int goal = sp.getCalorieGoal();
        // A stored goal other than 1500, 2000 or 2500 (for example 0, written when nothing was
        // checked) maps to View.NO_ID, which leaves no button checked.
        binding.rgCal.check(goal == 1500 ? R.id.rb_cal_1500 : goal == 2000 ? R.id.rb_cal_2000 : goal == 2500 ? R.id.rb_cal_2500 : View.NO_ID);
        remindOn = sp.getCalorieRemindSwitch();
        binding.asvOffOn.setOn(remindOn);
    }

    private void save() {
        int checked = binding.rgCal.getCheckedRadioButtonId();
        SharePreferencesUtil sp = SharePreferencesUtil.getInstance();
        // With no button checked the group reports -1, so 0 is stored, and initData later shows 0
        // as no selection.
        sp.setCalorieGoal(checked == R.id.rb_cal_1500 ? 1500 : checked == R.id.rb_cal_2000 ? 2000 : checked == R.id.rb_cal_2500 ? 2500 : 0);
        sp.setCalorieRemindSwitch(remindOn);
        showToast(getString(R.string.health_saved));
        finish();
    }
}
