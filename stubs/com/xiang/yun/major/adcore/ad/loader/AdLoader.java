// A plain stand-in for the XY ad SDK's AdLoader (an ad service, not rebuilt here): one loaded ad, its ecpm,
// codes, flags and modes as plain fields set by whoever makes it.
package com.xiang.yun.major.adcore.ad.loader;

import com.xiang.yun.major.adcore.core.XYAdHandler;

import unnamed.AdStatistics;

public class AdLoader {
    public String adPosId;
    public String vAdPosId;
    public String adCode;
    public String requestKey;
    public String requestId;
    public String tag;
    public double ecpm;
    /** 0 为空闲；预加载缓存为 1，刷新缓存为 2 */
    public int loadMode;
    public int flags;
    public int holdCount;
    public int waterfallIndex;
    public int order;
    public boolean loaded;
    public boolean consumed;
    public boolean locked;
    public boolean cacheable = true;
    public boolean biddingCached;
    public boolean videoAd;
    public boolean fullScreenAd;
    /** 竞价失败时被告知的胜出价格 */
    public double lossPrice;
    public XYAdHandler adHandler;
    public XYAdHandler parentHandler;
    public AdLoader linkedLoader;
    public final AdSource source = new AdSource();
    public final AdStatistics statisticsAdBean = new AdStatistics();

    public static class AdSource {
        public String sourceType;

        public String getSourceType() {
            return sourceType;
        }
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getPosId() {
        return adPosId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTag() {
        return tag;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getSortPrice() {
        return ecpm;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public int getHoldCount() {
        return holdCount;
    }

    public int getWaterfallIndex() {
        return waterfallIndex;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void markUsed() {
        consumed = true;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public boolean isFullScreenAd() {
        return fullScreenAd;
    }

    public void onPreloadCached() {
        loadMode = 1;
    }

    public void onRefreshCached() {
        loadMode = 2;
    }

    /** 竞价缓存的加载器锁定，不再算空闲，竞价上报可取出 */
    public void onBiddingCached() {
        biddingCached = true;
        locked = true;
    }

    public void onBiddingLoss(double winPrice) {
        lossPrice = winPrice;
    }

    public AdLoader toCacheLoader() {
        return this;
    }

    public AdLoader getLinkedLoader() {
        return linkedLoader;
    }

    public XYAdHandler getAdHandler() {
        return adHandler;
    }

    public XYAdHandler getParentHandler() {
        return parentHandler;
    }

    public AdSource getSource() {
        return source;
    }

    public AdSource getAdSource() {
        return source;
    }

    public AdStatistics getStatisticsAdBean() {
        return statisticsAdBean;
    }
}
