// A plain stand-in for the XY ad SDK's XYAdHandler (an ad service, not rebuilt here): a load answers on the main
// thread through its AdLoadCallback, loaded for a non-empty position id, failed otherwise. A loaded ad goes under
// the cache key into AdLoaderCache.defaultLoaderManager() for a bidding load, into defaultSettings() for any other.
// A handler made by wrap(h) loads for h: h holds the ad too, and h's own callback hears the result after the wrapper's.
package com.xiang.yun.major.adcore.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import unnamed.AdEventTracker;
import unnamed.AdLoadCallback;
import unnamed.AdLoadStatistics;
import unnamed.AdLoaderCache;

public class XYAdHandler {
    public static final int MODE_PLAIN = 0;
    public static final int MODE_PRELOAD = 1;
    public static final int MODE_REFRESH = 2;
    public static final int MODE_BIDDING = 3;
    public static final int MODE_MIXED = 4;

    public final Context context;
    public final XYAdRequest request;
    public final AdEventTracker tracker;
    public AdLoadCallback callback;
    /** wrap 所包装的原处理器 */
    public XYAdHandler wrapped;
    public boolean bidding;
    public boolean ordered;
    public int mode;
    public String mainPositionId;
    public String altPositionId;
    /** 本处理器加载到并持有的广告 */
    public AdLoader loader;
    public AdLoadStatistics statistics;

    public XYAdHandler(Context context, XYAdRequest request, AdEventTracker tracker, AdLoadCallback callback) {
        this.context = context;
        this.request = request;
        this.tracker = tracker;
        this.callback = callback;
    }

    public static XYAdHandler wrap(XYAdHandler handler) {
        XYAdHandler wrapper = new XYAdHandler(handler.context, handler.request, handler.tracker, new AdLoadCallback());
        wrapper.wrapped = handler;
        return wrapper;
    }

    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    public void loadByPosId() {
        loadAs(MODE_PRELOAD);
    }

    public void loadByVPosId() {
        loadAs(MODE_PRELOAD);
    }

    public void load() {
        loadAs(MODE_PLAIN);
    }

    public void loadAutoPush() {
        loadAs(MODE_PLAIN);
    }

    public void loadBidding() {
        loadAs(MODE_BIDDING);
    }

    public void loadBiddingAutoPush() {
        loadAs(MODE_BIDDING);
    }

    private void loadAs(int loadMode) {
        mode = loadMode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(request.posId)) {
                callback.onAdFailed("empty position id");
                if (wrapped != null) {
                    wrapped.callback.onAdFailed("empty position id");
                }
                return;
            }
            AdLoader ad = new AdLoader();
            ad.adPosId = request.posId;
            ad.requestKey = request.posId;
            ad.adHandler = this;
            ad.loaded = true;
            loader = ad;
            (isBiddingMode() ? AdLoaderCache.defaultLoaderManager() : AdLoaderCache.defaultSettings()).addLoader(getCacheKey(), ad);
            callback.onAdLoaded();
            if (wrapped != null) {
                wrapped.loader = ad;
                wrapped.callback.onAdLoaded();
            }
        });
    }

    public void reportStatistics(AdLoadStatistics value) {
        if (wrapped != null) {
            wrapped.reportStatistics(value);
        } else {
            statistics = value;
        }
    }

    public boolean holdsLoader(AdLoader ad) {
        return ad != null && ad == loader;
    }

    public boolean isBidding() {
        return bidding;
    }

    public boolean isBiddingMode() {
        return mode == MODE_BIDDING;
    }

    public boolean isMixedMode() {
        return mode == MODE_MIXED;
    }

    public boolean isPreloadMode() {
        return mode == MODE_PRELOAD;
    }

    public boolean isRefreshMode() {
        return mode == MODE_REFRESH;
    }

    public boolean isOrderedMode() {
        return ordered;
    }

    public String getPosId() {
        return request.posId;
    }

    public String getCacheKey() {
        return request.posId;
    }

    public String getPositionKey() {
        return request.posId;
    }

    public String getMainPositionId() {
        return mainPositionId;
    }

    public String getAltPositionId() {
        return altPositionId;
    }
}
