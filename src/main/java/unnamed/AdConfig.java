/*
 * A mutable singleton for ad cache settings. Its fields hold the defaults until
 * AdPreloadHelper.init overwrites them, so readers only see configured values after init has run.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * 广告缓存配置，取值由 AdPreloadHelper.init() 从设置中加载。
 */
public class AdConfig {
    public static final int DEFAULT_MAX_COUNT = 3;
    public static final boolean DEFAULT_ENABLED = true;
    private static final AdConfig INSTANCE = new AdConfig();

    /** 每个Key最多缓存的加载器数量 */
    public int maxCount = DEFAULT_MAX_COUNT;
    /** 是否开启空闲加载器竞价（取用时跳过空闲加载器，淘汰时告知竞价结果） */
    public boolean enabled = DEFAULT_ENABLED;
    /** 需按位置匹配取用的广告位 */
    public Set<String> allowedPositions = Collections.emptySet();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Exact membership test; with the default empty set, no position matches.
     */
    public boolean isAllowed(String posId) {
        return allowedPositions.contains(posId);
    }
}
