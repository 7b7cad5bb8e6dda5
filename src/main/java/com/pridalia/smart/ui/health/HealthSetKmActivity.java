/*
 * Lets the user pick one of three distance goals and turn the distance reminder on or off, using
 * the layout it shares with the calorie screen. initData loads the stored goal into rgKm and the
 * stored switch into remindOn. The switch listener keeps remindOn current, and save maps the
 * checked button back to kilometres, stores both values and closes.
 */
package com.pridalia.smart.ui.health;

import android.view.View;

import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseActivity;
import com.pridalia.smart.databinding.ActivityHealthCalorieKmBinding;
import com.pridalia.smart.utils.SharePreferencesUtil;

/**
 * Daily distance goal (5, 8 or 10 km) and its reminder switch; Save stores both.
 */
public class HealthSetKmActivity extends BaseActivity<ActivityHealthCalorieKmBinding> {
    /**
     * Starts from the stored switch in initData, follows every toggle, and is what save writes.
     */
    private boolean remindOn;

    @Override
    protected ActivityHealthCalorieKmBinding getBinding() {
        return ActivityHealthCalorieKmBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.calorieKmTitle.ivBack.setOnClickListener(v -> finish());
        binding.calorieKmTitle.tvTitle.setText(R.string.health_km_title);
        // Hiding the calorie block leaves only rgKm visible in the shared layout.
        binding.clSetCal.setVisibility(View.GONE);
        binding.asvOffOn.setOnSwitchStateChangeListener((view, isOn) -> remindOn = isOn);
        binding.btnReminderSave.setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        SharePreferencesUtil sp = SharePreferencesUtil.getInstance();
        int goal = sp.getKmGoal();
        // Any stored value other than 5, 8 or 10, such as the 0 written for an empty choice,
        // checks no button.
        binding.rgKm.check(goal == 5 ? R.id.rb_km_5 : goal == 8 ? R.id.rb_km_8 : goal == 10 ? R.id.rb_km_10 : View.NO_ID);
        remindOn = sp.getKmRemindSwitch();
        binding.asvOffOn.setOn(remindOn);
    }

    private void save() {
        int checked = binding.rgKm.getCheckedRadioButtonId();
        SharePreferencesUtil sp = SharePreferencesUtil.getInstance();
        // When no button is checked, 0 is stored; initData turns that back into no selection.
        sp.setKmGoal(checked == R.id.rb_km_5 ? 5 : checked == R.id.rb_km_8 ? 8 : checked == R.id.rb_km_10 ? 10 : 0);
        sp.setKmRemindSwitch(remindOn);
        showToast(getString(R.string.health_saved));
        finish();
    }
}
