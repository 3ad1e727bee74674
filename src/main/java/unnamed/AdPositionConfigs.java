/*
 * A process-wide map from key to position config. A later put replaces the earlier config for that
 * key, and unknown keys return null. ConcurrentHashMap rejects null keys and values with
 * NullPointerException.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按Key保存的广告位配置。
 */
public final class AdPositionConfigs {
    private static final Map<String, PositionConfigBean> CONFIGS = new ConcurrentHashMap<>();

    private AdPositionConfigs() {
    }

    public static PositionConfigBean getConfig(String key) {
        return CONFIGS.get(key);
    }

    public static void put(String key, PositionConfigBean config) {
        CONFIGS.put(key, config);
    }
}
