/*
 * Sends analytics events to the SensorsData SDK. Each report method names one event. Events
 * without a value go out with an empty properties object. Those carrying a number go through
 * track, which wraps that single integer property in a JSONObject.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点：交给神策统计
 */
public final class StatusReporter {

    private StatusReporter() {
    }

    public static void report(int status) {
        track("GuideStatus", "status", status);
    }

    public static void reportAction() {
        SensorsDataAPI.sharedInstance().track("ActionClick", new JSONObject());
    }

    public static void reportControlsToggle(int collapsed) {
        track("ControlsToggle", "collapsed", collapsed);
    }

    public static void reportDownload() {
        SensorsDataAPI.sharedInstance().track("DownloadClick", new JSONObject());
    }

    public static void reportSetWallpaper(int source) {
        track("SetWallpaperClick", "source", source);
    }

    /**
     * Builds the properties and sends them in one step. If building them throws JSONException, the
     * exception text goes to ErrorLogger and no event is sent; callers never see the failure.
     */
    static void track(String event, String key, int value) {
        try {
            SensorsDataAPI.sharedInstance().track(event, new JSONObject().put(key, value));
        } catch (JSONException e) {
            ErrorLogger.log(e.toString());
        }
    }
}
