/*
 * Process-wide store for start-up, consent, permission and developer flags, kept in the
 * "rtk_preference" file through BaseSharedPrefes. getInstance returns null until initialize has
 * run, and initialize keeps the application context. Each flag pairs a getter with a fixed default
 * and a setter that writes the same key. setPermissionsAllGranted writes both permission flags so
 * that they end up opposite.
 */
package com.realsil.sdk.support.settings;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.support.preference.BaseSharedPrefes;

public final class RtkSettings extends BaseSharedPrefes {

    public static final String PREF_FILE = "rtk_preference";
    public static final String PREFERENCE_KEY_FIRST_START = "first_start";
    public static final String PREFERENCE_KEY_PRIVACY_AGREEMENT_ACCEPTED = "privacy_agreement_accepted";
    public static final String PREFERENCE_KEY_PRIVACY_POPUP_ENABLED = "privacy_popup_enabled";
    public static final String PREFERENCE_KEY_PERMISSIONS_ALL_GRANTED = "permissions_all_granted";
    public static final String PREFERENCE_KEY_PERMISSIONS_DENIED = "permissions_denied ";
    public static final String PREFERENCE_KEY_DEVELOPER_OPTIONS_ENABLED = "developer_options_enabled";

    public static final String AUTO_UPGRADE_ENABLED = "switch_upgrade";
    public static final String BACKGROUND_RUN_ENABLED = "switch_background";

    /**
     * Volatile so that the double-checked locking in initialize publishes a fully built object to
     * other threads.
     */
    public static volatile RtkSettings instance;

    public boolean logEnabled;

    /**
     * When logEnabled is set, describeState runs here, and through isFirstStart it writes
     * first_start = true if that key is absent.
     */
    public RtkSettings(Context context, boolean logEnabled) {
        super(context, PREF_FILE);
        this.logEnabled = logEnabled;
        if (logEnabled) {
            ZLogger.v(describeState());
        }
    }

    public static RtkSettings getInstance() {
        return instance;
    }

    /**
     * Fields are joined in one line for logging. With every flag false it begins "RtkSettings
     * {background=falsefirstStart=false".
     */
    public final String describeState() {
        return "RtkSettings {" + String.format("background=%b", isBackgroundEnable())
                + String.format("firstStart=%b", isFirstStart())
                + String.format("privacyPopup=%b,privacyAgreementAccepted=%b", isPrivacyPopupEnabled(), isPrivacyAgreementAccepted())
                + String.format("developerOptions=%b", isDeveloperOptionsEnabled())
                + String.format("permissions: granted=%b,denied=%b", isPermissionsAllGranted(), isPermissionsDenied())
                + "\n}";
    }

    /**
     * Only the first call creates the instance, and later calls ignore both arguments, logEnabled
     * included.
     */
    public static void initialize(Context context, boolean logEnabled) {
        if (instance == null) {
            synchronized (RtkSettings.class) {
                if (instance == null) {
                    // The application context is kept so the singleton does not hold on to an
                    // Activity.
                    instance = new RtkSettings(context.getApplicationContext(), logEnabled);
                }
            }
        }
    }

    public boolean isAutoUpgrade() {
        // Reads true until the key has been written.
        return getBoolean(AUTO_UPGRADE_ENABLED, true);
    }

    public boolean isBackgroundEnable() {
        return getBoolean(BACKGROUND_RUN_ENABLED, false);
    }

    public void setBackgroundEnable(boolean enable) {
        set(BACKGROUND_RUN_ENABLED, enable);
    }

    /**
     * On a store without the key, the first call records true and returns it. The value then stays
     * true until setFirstStart(false) is called.
     */
    public boolean isFirstStart() {
        if (!contains(PREFERENCE_KEY_FIRST_START)) {
            setFirstStart(true);
            return true;
        }
        return getBoolean(PREFERENCE_KEY_FIRST_START, true);
    }

    public void setFirstStart(boolean firstStart) {
        set(PREFERENCE_KEY_FIRST_START, firstStart);
    }

    public boolean isPrivacyPopupEnabled() {
        return getBoolean(PREFERENCE_KEY_PRIVACY_POPUP_ENABLED, true);
    }

    public void setPrivacyPopupEnabled(boolean enabled) {
        set(PREFERENCE_KEY_PRIVACY_POPUP_ENABLED, enabled);
    }

    public boolean isPrivacyAgreementAccepted() {
        return getBoolean(PREFERENCE_KEY_PRIVACY_AGREEMENT_ACCEPTED, false);
    }

    public void setPrivacyAgreementAccepted(boolean accepted) {
        set(PREFERENCE_KEY_PRIVACY_AGREEMENT_ACCEPTED, accepted);
    }

    public boolean isPermissionsAllGranted() {
        return getBoolean(PREFERENCE_KEY_PERMISSIONS_ALL_GRANTED, false);
    }

    public void setPermissionsAllGranted(boolean granted) {
        set(PREFERENCE_KEY_PERMISSIONS_ALL_GRANTED, granted);
        // Keeps the denied flag the opposite of the granted flag: granting sets denied to false.
        setPermissionsDenied(!granted);
    }

    public boolean isPermissionsDenied() {
        return getBoolean(PREFERENCE_KEY_PERMISSIONS_DENIED, false);
    }

    public void setPermissionsDenied(boolean denied) {
        set(PREFERENCE_KEY_PERMISSIONS_DENIED, denied);
    }

    public boolean isDeveloperOptionsEnabled() {
        return getBoolean(PREFERENCE_KEY_DEVELOPER_OPTIONS_ENABLED, false);
    }

    public void setDeveloperOptionsEnabled(boolean enabled) {
        set(PREFERENCE_KEY_DEVELOPER_OPTIONS_ENABLED, enabled);
    }
}
