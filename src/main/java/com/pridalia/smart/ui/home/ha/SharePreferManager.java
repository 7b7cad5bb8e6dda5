/*
 * Wraps one app-private SharedPreferences file with typed static getters and setters, each pairing
 * a key constant with a default that is returned when the key is absent. Every call fetches the
 * file again through getPreferences, so the class holds no state and callers need only a Context.
 * Writes go through apply(), which updates the in-memory copy at once and saves to disk in the
 * background. A read right after a set therefore sees the new value, but a process crash
 * immediately afterwards may lose it.
 */
package com.pridalia.smart.ui.home.ha;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferManager {

    // 默认sharePrefer名字
    private static final String DEFAULT_NAME = "config";

    /**
     * String getters return null until a value has been saved, so their callers must handle null.
     */
    private static final String STRING_UNDEFINED_VALUE = null;
    /**
     * getAppThemeConfig returns 0 before any theme has been stored.
     */
    private static final int INT_UNDEFINED_VALUE = 0;
    /**
     * Boolean settings read through this constant, such as developer mode, stay off until they are
     * set.
     */
    private static final boolean BOOL_UNDEFINED_VALUE = false;


    /**
     * These strings are the names stored in the file, so renaming one leaves any value saved under
     * the old name unreachable.
     */
    public static final String SETTINGS_APP_DEVELOPER_MODE_IS_OPEN = "settings_developer_mode_is_open";
    // 最后一次连接的设备名称
    public static final String SETTINGS_DEVICE_LAST_CONNECT_DEVICE_NAME = "settings_last_connect_device_name";
    public static final String SETTINGS_DEVICE_LAST_CONNECT_MAC_ADDRESS = "settings_last_connect_device_mac_address";
    // 开发者模式参数
    public static final String SETTINGS_DEVELOPER_OPTIONS_PARAM_0 = "settings_developer_options_param_0";
    public static final String SETTINGS_DEVELOPER_OPTIONS_PARAM_1 = "settings_developer_options_param_1";
    public static final String SETTINGS_DEVELOPER_OPTIONS_PARAM_2 = "settings_developer_options_param_2";
    public static final String SETTINGS_DEVELOPER_OPTIONS_PARAM_3 = "settings_developer_options_param_3";
    // 切换公开版本
    public static final String SETTINGS_SWITCH_PUBLIC_VERSION = "settings_switch_public_version";
    // 主题配置
    public static final String SETTINGS_APP_THEME_CONFIG = "settings_app_theme_config";
    // 开启 HA bypass
    public static final String SETTINGS_OPEN_HA_BYPASS_ALGORITHM = "settings_open_ha_bypass_algorithm";
    // 开启 HA 回采消除
    public static final String SETTINGS_OPEN_HA_FEEDBACK_CANCELLATION = "settings_open_ha_feedback_cancellation";

    // 听力测试需要的变量
    // 听力测试的状态
    public static final String SETTINGS_HEARING_TEST_STATE = "settings_hearing_test_state";
    // 听力测试所处频率
    public static final String SETTINGS_HEARING_TEST_FREQUENCY = "settings_hearing_test_frequency";

    /**
     * MODE_PRIVATE keeps the file readable only by this app, and every getter and setter here goes
     * through this one file name.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 开发者模式是否开启
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isDeveloperModeOpen(Context context) {
        return getPreferences(context).getBoolean(SETTINGS_APP_DEVELOPER_MODE_IS_OPEN, BOOL_UNDEFINED_VALUE);
    }

    public static void setDeveloperModeIsOpen(Context context, boolean isOpen) {
        // Each setter opens its own editor and applies one key, so changing several settings makes
        // separate edits rather than one atomic change.
        getPreferences(context).edit().putBoolean(SETTINGS_APP_DEVELOPER_MODE_IS_OPEN, isOpen).apply();
    }

    /**
     * 设置最后一次连接的设备名称
     *
     * @param context           上下文
     * @param lastConnectedDeviceName 设备名称
     */
    public static void setLastConnectedDeviceName(Context context, String lastConnectedDeviceName) {
        getPreferences(context).edit().putString(SETTINGS_DEVICE_LAST_CONNECT_DEVICE_NAME, lastConnectedDeviceName).apply();
    }

    public static String getLastConnectedDeviceName(Context context) {
        // Returns null if no device name has been saved yet.
        return getPreferences(context).getString(SETTINGS_DEVICE_LAST_CONNECT_DEVICE_NAME, STRING_UNDEFINED_VALUE);
    }

    public static void setLastConnectDeviceMacAddress(Context context, String lastConnectDeviceMacAddress) {
        getPreferences(context).edit().putString(SETTINGS_DEVICE_LAST_CONNECT_MAC_ADDRESS, lastConnectDeviceMacAddress).apply();
    }

    public static String getLastConnectDeviceMacAddress(Context context) {
        return getPreferences(context).getString(SETTINGS_DEVICE_LAST_CONNECT_MAC_ADDRESS, STRING_UNDEFINED_VALUE);
    }

    /**
     * 保存开发者模式最后一次设置的 param0
     *
     * @param context           上下文
     * @param developerOptionParam0 param0
     */
    public static void setDeveloperOptionsLastSetParam0(Context context, String developerOptionParam0) {
        // Per the SharedPreferences contract, putting null removes the key, so the matching getter
        // then returns null again.
        getPreferences(context).edit().putString(SETTINGS_DEVELOPER_OPTIONS_PARAM_0, developerOptionParam0).apply();
    }

    public static String getDeveloperOptionsLastSetParam0(Context context) {
        return getPreferences(context).getString(SETTINGS_DEVELOPER_OPTIONS_PARAM_0, STRING_UNDEFINED_VALUE);
    }

    public static void setDeveloperOptionsLastSetParam1(Context context, String developerOptionParam1) {
        getPreferences(context).edit().putString(SETTINGS_DEVELOPER_OPTIONS_PARAM_1, developerOptionParam1).apply();
    }

    public static String getDeveloperOptionsLastSetParam1(Context context) {
        return getPreferences(context).getString(SETTINGS_DEVELOPER_OPTIONS_PARAM_1, STRING_UNDEFINED_VALUE);
    }

    public static void setDeveloperOptionsLastSetParam2(Context context, String developerOptionParam2) {
        getPreferences(context).edit().putString(SETTINGS_DEVELOPER_OPTIONS_PARAM_2, developerOptionParam2).apply();
    }

    public static String getDeveloperOptionsLastSetParam2(Context context) {
        return getPreferences(context).getString(SETTINGS_DEVELOPER_OPTIONS_PARAM_2, STRING_UNDEFINED_VALUE);
    }

    public static void setDeveloperOptionsLastSetParam3(Context context, String developerOptionParam3) {
        getPreferences(context).edit().putString(SETTINGS_DEVELOPER_OPTIONS_PARAM_3, developerOptionParam3).apply();
    }

    public static String getDeveloperOptionsLastSetParam3(Context context) {
        return getPreferences(context).getString(SETTINGS_DEVELOPER_OPTIONS_PARAM_3, STRING_UNDEFINED_VALUE);
    }

    // 是否为公开版本
    public static void setSwitchPublicVersion(Context context, boolean isPublicVersion) {
        getPreferences(context).edit().putBoolean(SETTINGS_SWITCH_PUBLIC_VERSION, isPublicVersion).apply();
    }

    public static boolean isPublicVersion(Context context) {
        // Unlike the other boolean getters, this one defaults to true, so a fresh install counts
        // as the public version until setSwitchPublicVersion(false) is called.
        return getPreferences(context).getBoolean(SETTINGS_SWITCH_PUBLIC_VERSION, true);
    }

    public static int getAppThemeConfig(Context context) {
        // Any int is stored as given with no range check, and 0 is returned when nothing has been
        // saved.
        return getPreferences(context).getInt(SETTINGS_APP_THEME_CONFIG, INT_UNDEFINED_VALUE);
    }

    public static void setAppThemeConfig(Context context, int themeConfig) {
        getPreferences(context).edit().putInt(SETTINGS_APP_THEME_CONFIG, themeConfig).apply();
    }

    public static void setOpenHaByPassAlgorithm(Context context, boolean openHaByPassAlgorithm) {
        getPreferences(context).edit().putBoolean(SETTINGS_OPEN_HA_BYPASS_ALGORITHM, openHaByPassAlgorithm).apply();
    }

    public static boolean isOpenHaByPassAlgorithm(Context context) {
        // Defaults to false, the same value as BOOL_UNDEFINED_VALUE, so bypass stays off until it
        // is enabled.
        return getPreferences(context).getBoolean(SETTINGS_OPEN_HA_BYPASS_ALGORITHM, false);
    }

    public static void setOpenHaFeedbackCancellation(Context context, boolean isOpenHaFeedbackCancellation) {
        getPreferences(context).edit().putBoolean(SETTINGS_OPEN_HA_FEEDBACK_CANCELLATION, isOpenHaFeedbackCancellation).apply();
    }

    public static boolean isOpenHaFeedbackCancellation(Context context) {
        // Likewise false until enabled.
        return getPreferences(context).getBoolean(SETTINGS_OPEN_HA_FEEDBACK_CANCELLATION, false);
    }
}
