/*
 * Reads and writes every setting through one private SharedPreferences file. Flags and numbers are
 * stored as primitives; users, device lists, step data and task lists are stored as JSON strings.
 * init builds the shared instance, and getInstance returns null until then, so any accessor used
 * too early fails. Every write uses apply, which updates the in-memory values at once and writes
 * to disk in the background. A read of an absent object key gives null for the user and an empty
 * value for lists and step data.
 */
package com.pridalia.smart.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridalia.smart.net.bean.account.User;
import com.pridalia.smart.ui.bean.DeviceSettings;
import com.pridalia.smart.ui.bean.StepData;
import com.pridalia.smart.ui.bean.TaskRemindBean;

import java.util.ArrayList;
import java.util.List;

/**
 * App settings in one SharedPreferences file; objects are kept as Gson JSON. init must run
 * first (MyApplication.onCreate).
 */
public class SharePreferencesUtil {
    /**
     * File name of every stored value. Changing it makes all previously saved settings
     * unreachable.
     */
    private static final String NAME = "pridalia_smart";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_USER = "user";
    private static final String KEY_USER_ICON = "user_icon_";
    private static final String KEY_DEVICES = "bind_devices";
    private static final String KEY_STEP_DATA = "google_step_data";
    private static final String KEY_DRINK_SWITCH = "drink_reminder_switch";
    private static final String KEY_DRINK_DATE = "drink_reminder_date";
    private static final String KEY_DRINK_VOICE = "drink_voice_switch";
    private static final String KEY_DRINK_INTERVAL = "drink_time_interval";
    private static final String KEY_SEDENTARY_SWITCH = "sedentary_reminder_switch";
    private static final String KEY_CALORIE_GOAL = "calorie_goal";
    private static final String KEY_CALORIE_REMIND = "calorie_goal_remind";
    private static final String KEY_KM_GOAL = "km_goal";
    private static final String KEY_KM_REMIND = "km_goal_remind";
    private static final String KEY_TASK_LIST = "task_remind_list";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    private static SharePreferencesUtil instance;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private SharePreferencesUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call replaces the instance. The new one opens the same file, so saved values survive.
     */
    public static void init(Context context) {
        instance = new SharePreferencesUtil(context);
    }

    /**
     * Returns null if init has not run yet.
     */
    public static SharePreferencesUtil getInstance() {
        return instance;
    }

    /**
     * The language code MyApplication maps to a locale; 100 (English) until one is chosen.
     */
    public int getLanguage() {
        return sp.getInt(KEY_LANGUAGE, 100);
    }

    public void saveLanguage(int language) {
        sp.edit().putInt(KEY_LANGUAGE, language).apply();
    }

    /**
     * True once the privacy prompt of the first start was agreed to.
     */
    public boolean isPrivacyAgreed() {
        return sp.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void savePrivacyAgreed() {
        sp.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
    }

    /**
     * Null when no user is saved or after deleteUser, because Gson returns null for a null JSON
     * string.
     */
    public User getUser() {
        return gson.fromJson(sp.getString(KEY_USER, null), User.class);
    }

    public void saveUser(User user) {
        sp.edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public void deleteUser() {
        sp.edit().remove(KEY_USER).apply();
    }

    /**
     * Null when no path has been saved for that exact email string.
     */
    public String getUserIconCachePath(String email) {
        return sp.getString(KEY_USER_ICON + email, null);
    }

    public void saveUserIconCachePath(String email, String path) {
        sp.edit().putString(KEY_USER_ICON + email, path).apply();
    }

    /**
     * Goes through getList, so callers get an empty list before the first save, not null.
     */
    public List<DeviceSettings> getDevicess() {
        return getList(KEY_DEVICES, new TypeToken<List<DeviceSettings>>() {
        });
    }

    /**
     * Replaces the whole stored list. Saving null stores the JSON text "null", which getDevicess
     * reads back as an empty list.
     */
    public void saveDevicess(List<DeviceSettings> devices) {
        sp.edit().putString(KEY_DEVICES, gson.toJson(devices)).apply();
    }

    /**
     * Never null: before the first save it is an empty StepData with time 0.
     */
    public StepData getGoogleStepData() {
        // The missing key gives a null string, which Gson turns into null. The next line replaces
        // that null.
        StepData data = gson.fromJson(sp.getString(KEY_STEP_DATA, null), StepData.class);
        return data == null ? new StepData() : data;
    }

    public void saveGoogleStepData(StepData stepData) {
        sp.edit().putString(KEY_STEP_DATA, gson.toJson(stepData)).apply();
    }

    public boolean getDrinkReminderSwitch() {
        return sp.getBoolean(KEY_DRINK_SWITCH, false);
    }

    /**
     * "MM/dd/yyyy H:m" as DrinkReminderReceiver builds it; "" when unset.
     */
    public String getDrinkReminderDate() {
        return sp.getString(KEY_DRINK_DATE, "");
    }

    public boolean getDrinkVoiceSwitch() {
        return sp.getBoolean(KEY_DRINK_VOICE, false);
    }

    /**
     * Repeat interval in hours; 0 means remind once.
     */
    public int getDrinkTimeInterval() {
        // Read as a plain int, so a negative value saved here comes back unchanged.
        return sp.getInt(KEY_DRINK_INTERVAL, 0);
    }

    public void setDrinkReminderSwitch(boolean on) {
        sp.edit().putBoolean(KEY_DRINK_SWITCH, on).apply();
    }

    public void setDrinkReminderDate(String date) {
        sp.edit().putString(KEY_DRINK_DATE, date).apply();
    }

    public void setDrinkVoiceSwitch(boolean on) {
        sp.edit().putBoolean(KEY_DRINK_VOICE, on).apply();
    }

    public void setDrinkTimeInterval(int hours) {
        sp.edit().putInt(KEY_DRINK_INTERVAL, hours).apply();
    }

    public boolean getSedentarySwitch() {
        return sp.getBoolean(KEY_SEDENTARY_SWITCH, false);
    }

    public void setSedentarySwitch(boolean on) {
        sp.edit().putBoolean(KEY_SEDENTARY_SWITCH, on).apply();
    }

    /**
     * Daily calorie goal in kcal; 0 until one is chosen.
     */
    public int getCalorieGoal() {
        return sp.getInt(KEY_CALORIE_GOAL, 0);
    }

    public void setCalorieGoal(int kcal) {
        sp.edit().putInt(KEY_CALORIE_GOAL, kcal).apply();
    }

    public boolean getCalorieRemindSwitch() {
        return sp.getBoolean(KEY_CALORIE_REMIND, false);
    }

    public void setCalorieRemindSwitch(boolean on) {
        sp.edit().putBoolean(KEY_CALORIE_REMIND, on).apply();
    }

    /**
     * Daily distance goal in km; 0 until one is chosen.
     */
    public int getKmGoal() {
        return sp.getInt(KEY_KM_GOAL, 0);
    }

    public void setKmGoal(int km) {
        sp.edit().putInt(KEY_KM_GOAL, km).apply();
    }

    public boolean getKmRemindSwitch() {
        return sp.getBoolean(KEY_KM_REMIND, false);
    }

    public void setKmRemindSwitch(boolean on) {
        sp.edit().putBoolean(KEY_KM_REMIND, on).apply();
    }

    public List<TaskRemindBean> getTaskRemindList() {
        return getList(KEY_TASK_LIST, new TypeToken<List<TaskRemindBean>>() {
        });
    }

    public void saveTaskRemindList(List<TaskRemindBean> list) {
        // Like saveDevicess, this overwrites the full list. To change one reminder, read the list,
        // edit it, and save it again.
        sp.edit().putString(KEY_TASK_LIST, gson.toJson(list)).apply();
    }

    /**
     * The TypeToken carries the element type past generic erasure, so Gson builds real T objects.
     * Both a missing key and stored "null" end as a new empty ArrayList.
     */
    private <T> List<T> getList(String key, TypeToken<List<T>> type) {
        List<T> list = gson.fromJson(sp.getString(key, null), type.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
