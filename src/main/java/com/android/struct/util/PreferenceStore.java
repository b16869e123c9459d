package com.android.struct.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.struct.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Wraps one named shared-preferences file reached through the application context. Each instance
 * gets the preferences and a single editor when it is built. Every put writes through that editor
 * and applies at once, and every get reads straight from the preferences and falls back to a
 * default when the key is absent.
 */
public class PreferenceStore {

    private static final Set<String> keys = new HashSet<>();

    private SharedPreferences prefs;


    private SharedPreferences.Editor editor;

    public PreferenceStore() {
        this(Context.MODE_PRIVATE);
    }


    public PreferenceStore(int mode) {
        // Every instance opens the same file name, so all of them see the same stored values
        // whichever mode is passed.
        prefs = BaseApplication.getContext().getSharedPreferences("my_prfrence", mode);
        editor = prefs.edit();
    }


    public void putString(String key, String value) {
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after the put already sees the new value.
        editor.apply();

    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * @param key the key
     * @return if the key stored, return the value which stored before, if not return 0
     */
    public long getLong(String key) {
        // A key that was never stored reads as 0.
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        // A key that was never stored reads as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }


}
