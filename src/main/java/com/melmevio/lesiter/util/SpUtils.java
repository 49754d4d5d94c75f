/*
 * A process-wide singleton over one private SharedPreferences file named after the package. Each
 * call looks the file up again through App.getContext, so it needs App.onCreate to have run.
 */
package com.melmevio.lesiter.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melmevio.lesiter.App;

/**
 * The app's preferences, in one file named after the package.
 */
public class SpUtils {
    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = App.getContext();
        // Android caches the preferences object per name, so repeated lookups share one instance.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as the empty string.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background but updates memory at once, so a get right after
        // sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
