/*
 * Logs error messages to logcat at error level under a fixed tag.
 */
package unnamed;

import android.util.Log;

/**
 * 错误日志
 */
public final class ErrorLogger {
    private static final String TAG = "Wallpaper";

    private ErrorLogger() {
    }

    public static void log(String msg) {
        Log.e(TAG, msg);
    }
}
