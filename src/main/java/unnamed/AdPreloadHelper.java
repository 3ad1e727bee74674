/*
 * Copies three system properties into the AdConfig singleton, falling back to the defaults when a
 * property is unset.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * 预加载前从设置（系统属性）加载广告缓存配置，未设置时取默认值。
 */
public final class AdPreloadHelper {
    public static final String MAX_COUNT = "ad_cache_max_count";
    public static final String ENABLED = "ad_cache_enabled";
    public static final String ALLOWED_POSITIONS = "ad_allowed_positions";

    private AdPreloadHelper() {
    }

    public static void init() {
        AdConfig config = AdConfig.getInstance();
        // Integer.getInteger also returns the default when the value is not a valid integer, so
        // "abc" gives 3.
        config.maxCount = Integer.getInteger(MAX_COUNT, AdConfig.DEFAULT_MAX_COUNT);
        // parseBoolean is true only for "true", ignoring case. Any other set value, such as "yes",
        // turns enabled off.
        config.enabled = Boolean.parseBoolean(System.getProperty(ENABLED, String.valueOf(AdConfig.DEFAULT_ENABLED)));
        String allowed = System.getProperty(ALLOWED_POSITIONS);
        // Splits on commas without trimming, so "a, b" yields "a" and " b".
        config.allowedPositions = allowed == null ? Collections.<String>emptySet() : new HashSet<>(Arrays.asList(allowed.split(",")));
    }
}
