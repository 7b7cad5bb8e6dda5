/*
 * Base for settings screens built on the AndroidX preference library: it gives subclasses typed
 * read and write helpers over the default SharedPreferences, toast helpers and a summary updater.
 * Writes go through getEditor, which loads mPreferences on first use; reads return their default
 * until that has happened. Between onStart and onStop the fragment listens to the screen's
 * SharedPreferences and forwards each change to handleSharedPreferenceChange. SummaryListener
 * sends preference edits through handlePreferenceChange before it rewrites a summary, and by
 * default both hooks accept everything.
 */
package com.realsil.sdk.support.settings;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;

import com.realsil.sdk.core.logger.ZLogger;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set only by getEditor. While it is null, every typed getter returns its defValue and
     * contains returns false.
     */
    public SharedPreferences mPreferences;
    /**
     * One Toast is shared by all show* methods, so a new message replaces the text of the one
     * already showing. Its duration stays whatever the method that first created it chose: a
     * showLongToast after a showShortToast still shows for the short time.
     */
    public Toast mToast;

    /**
     * Loads the default SharedPreferences for this fragment's context on first use, then returns a
     * fresh editor that the caller must apply or commit.
     */
    public final SharedPreferences.Editor getEditor() {
        if (mPreferences == null) {
            mPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        }
        return mPreferences.edit();
    }

    public void clear() {
        SharedPreferences.Editor ed = getEditor();
        ed.clear();
        ed.apply();
    }

    public boolean contains(String key) {
        if (mPreferences != null) {
            return mPreferences.contains(key);
        }
        return false;
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (mPreferences == null) {
            return defValue;
        }
        return mPreferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        if (mPreferences == null) {
            return defValue;
        }
        return mPreferences.getInt(key, defValue);
    }

    /**
     * defValue must be non-null once mPreferences is loaded, because it is unboxed to a long for
     * the SharedPreferences call.
     */
    public Long getLong(String key, Long defValue) {
        if (mPreferences == null) {
            return defValue;
        }
        return mPreferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        if (mPreferences == null) {
            return defValue;
        }
        return mPreferences.getString(key, defValue);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        handleSharedPreferenceChange(sharedPreferences, key);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits change callbacks to the time the
        // fragment is started. If the screen has no SharedPreferences, no listener is added.
        SharedPreferences sp = getPreferenceScreen().getSharedPreferences();
        if (sp != null) {
            sp.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences sp = getPreferenceScreen().getSharedPreferences();
        if (sp != null) {
            sp.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    public void set(String key, boolean value) {
        SharedPreferences.Editor ed = getEditor();
        ed.putBoolean(key, value);
        ed.apply();
    }

    /**
     * SummaryListener consults this hook before every summary update. Returning false leaves the
     * summary unchanged and makes the listener return false, which tells the preference not to
     * store the new value.
     */
    public boolean handlePreferenceChange(Preference preference, Object newValue) {
        return true;
    }

    public void handleSharedPreferenceChange(SharedPreferences sharedPreferences, String key) {

    }

    /**
     * The input type is set each time the dialog binds its EditText. A key with no matching
     * EditTextPreference does nothing.
     */
    public void setEditTextPreferenceInputType(String key, final int inputType) {
        EditTextPreference editTextPreference = findPreference(key);
        if (null != editTextPreference) {
            editTextPreference.setOnBindEditTextListener(
                    editText -> editText.setInputType(inputType)
            );
        }
    }

    public void setPreferenceEnabled(String key, boolean enabled) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setEnabled(enabled);
        }
    }

    public void showLongToast(int resId) {
        if (null == mToast) {
            mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
        }
        mToast.setText(resId);
        mToast.show();
    }

    public void showShortToast(int resId) {
        if (null == mToast) {
            mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        }
        mToast.setText(resId);
        mToast.show();
    }

    public void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    public void set(String key, String value) {
        SharedPreferences.Editor ed = getEditor();
        ed.putString(key, value);
        ed.apply();
    }

    public void showLongToast(String text) {
        if (null == mToast) {
            mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
        }
        mToast.setText(text);
        mToast.show();
    }

    public void showShortToast(String text) {
        if (null == mToast) {
            mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        }
        mToast.setText(text);
        mToast.show();
    }

    /**
     * Unlike the other set overloads, this one uses commit, which writes synchronously on the
     * calling thread.
     */
    public void set(String key, int value) {
        SharedPreferences.Editor ed = getEditor();
        ed.putInt(key, value);
        ed.commit();
    }

    public void showToast(int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resId);
        }
        mToast.show();
    }

    public void set(String key, long value) {
        SharedPreferences.Editor ed = getEditor();
        ed.putLong(key, value);
        ed.apply();
    }

    /**
     * Keeps a preference's summary showing its value. The summary text found at construction is
     * kept as a template, and each {v} in it is replaced by the value: the template "Timeout {v}
     * ms" with the value 30 gives "Timeout 30 ms".
     */
    public class SummaryListener implements Preference.OnPreferenceChangeListener {

        public String summaryTemplate = null;

        public SummaryListener(String key) {
            Preference pre = BasePreferenceFragment.this.findPreference(key);
            if (pre != null) {
                // The template is captured once, so later summaries are always rebuilt from the
                // original text. The preference must already have a summary at this point.
                summaryTemplate = pre.getSummary().toString();
                if (EditTextPreference.class.isInstance(pre)) {
                    // Runs the change path once with the stored value so the summary is filled in
                    // before any edit. For a ListPreference, the visible entry is passed rather
                    // than the stored value.
                    onPreferenceChange(pre, ((EditTextPreference) pre).getText());
                } else if (SeekBarPreference.class.isInstance(pre)) {
                    onPreferenceChange(pre, ((SeekBarPreference) pre).getValue());
                } else if (ListPreference.class.isInstance(pre)) {
                    onPreferenceChange(pre, ((ListPreference) pre).getEntry());
                } else if (MultiSelectListPreference.class.isInstance(pre)) {
                    Object o = ((MultiSelectListPreference) pre).getValues();
                    onPreferenceChange(pre, o);
                } else {
                    // Other preference types still get the listener but no initial summary.
                    ZLogger.d("不支持的Preference类型");
                }
                pre.setOnPreferenceChangeListener(this);
            }
        }

        @Override
        public boolean onPreferenceChange(Preference pre, Object newValue) {
            ZLogger.v("onPreferenceChange >>" + (newValue == null ? "" : newValue.toString()));
            if (!handlePreferenceChange(pre, newValue)) {
                return false;
            }
            // A null value becomes an empty string in the summary.
            pre.setSummary(summaryTemplate.replace("{v}", newValue == null ? "" : newValue.toString()));
            return true;
        }
    }
}
