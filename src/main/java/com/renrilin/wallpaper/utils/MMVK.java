package com.renrilin.wallpaper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContext;

/**
 * 键值存储，跨重启保留（SharedPreferences）
 */
public final class MMVK {
    public static final MMVK INSTANCE = new MMVK();

    private MMVK() {
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("mmvk", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
