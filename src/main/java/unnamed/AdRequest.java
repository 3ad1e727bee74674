/*
 * Describes one cache lookup. Key, platform id and sub id are fixed at construction. The strict,
 * filter, preferred and local flags and an optional preferred loader are public fields set
 * afterwards, defaulting to false and null.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 缓存取用请求。
 */
public class AdRequest {
    public final String key;
    public final String platformId;
    public final String subId;
    public boolean strict;
    public boolean filterEnabled;
    /** 为 true 时只查看，不标记已使用 */
    public boolean preferred;
    public AdLoader preferredLoader;
    public boolean local;

    public AdRequest(String key, String platformId, String subId) {
        this.key = key;
        this.platformId = platformId;
        this.subId = subId;
    }

    public String getKey() {
        return key;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getSubId() {
        return subId;
    }

    public boolean isStrict() {
        return strict;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public AdLoader getPreferredLoader() {
        return preferredLoader;
    }

    public boolean isLocal() {
        return local;
    }
}
