package com.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.app.AppContextBase;

/**
 * String settings kept in one SharedPreferences file of the application. The preferences are
 * looked up on every call, so nothing here outlives the application that created them.
 */
public class SharedPreferencesUtil {

    private static final String SP_NAME = "hlmwn_config";

    private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();

    private SharedPreferencesUtil() {
    }

    public static SharedPreferencesUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The stored value, or "" when the key is unset.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * The stored value, or defValue when the key is unset.
     */
    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * Saves the value asynchronously with apply(); later reads see it at once.
     */
    public void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    private static SharedPreferences getPreferences() {
        return AppContextBase.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
