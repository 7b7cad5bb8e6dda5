package com.realsil.sdk.support.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Base of the preference wrappers: reads and writes one SharedPreferences file, the app's default
 * one or a named one. Writes are applied asynchronously; reads see them at once.
 */
public class BaseSharedPrefes {

    protected final SharedPreferences sharedPreferences;

    public BaseSharedPrefes(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public BaseSharedPrefes(Context context, String prefName) {
        this.sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void set(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
