/*
 * Stores one boolean under a key in the app's private "settings" preferences file, using the
 * context from AppContext; apply() writes to disk asynchronously.
 */
package unnamed;

import android.content.Context;

/**
 * 应用设置（SharedPreferences）
 */
public final class SharedPrefs {

    private SharedPrefs() {
    }

    public static void put(String key, boolean value) {
        AppContext.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }
}
