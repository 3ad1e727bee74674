/*
 * Initializes process-wide state once at startup. It sets the global context first, then the
 * utility library and the analytics SDK, and then starts ad preloading and the config prefetch.
 */
package com.renrilin.wallpaper;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import unnamed.AdPreLoader;
import unnamed.AppContext;

/**
 * 应用入口：设置全局 Context，初始化工具库与神策统计，启动广告预加载与预拉取
 */
public class WallpaperApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the ad calls below, so any code they reach through AppContext.getContext()
        // gets a non-null context.
        AppContext.init(this);
        Utils.init(this);
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(System.getProperty("sensors_server_url")));
        AdPreLoader.getInstance().startLoad(true);
        AdPreLoader.getInstance().startPrefetch();
    }
}
