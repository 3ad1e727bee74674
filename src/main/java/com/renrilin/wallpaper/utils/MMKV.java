/*
 * A singleton key-value store backed by a private SharedPreferences file named mmkv. Reads default
 * to false, and writes are applied asynchronously.
 */
package com.renrilin.wallpaper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContext;

/**
 * 键值存储，跨重启保留（SharedPreferences）
 */
public final class MMKV {
    public static final MMKV INSTANCE = new MMKV();

    private MMKV() {
    }

    private SharedPreferences prefs() {
        // The preferences are fetched on every call, so AppContext.init must have run first or
        // getContext() returns null.
        return AppContext.getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
