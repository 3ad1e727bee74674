/*
 * Writes ad removal and event reports to logcat at info level under a single tag.
 */
package unnamed;

import android.util.Log;

/**
 * 广告统计上报，写入日志。
 */
public final class AdReporter {
    public static final String TAG = "AdReporter";

    private AdReporter() {
    }

    public static void report(AdStatistics statistics, String cacheKey, int type, String adCode, String reason) {
        // Concatenation prints a null statistics as "null" and otherwise uses
        // AdStatistics.toString.
        Log.i(TAG, "remove " + cacheKey + " " + type + " " + adCode + " " + reason + " " + statistics);
    }

    public static void reportEvent(AdStatistics statistics, int event) {
        Log.i(TAG, "event " + event + " " + statistics);
    }
}
