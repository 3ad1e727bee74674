/*
 * Decides whether a loader's ad code appears in a comma-separated block list read from a system
 * property.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Arrays;

/**
 * 屏蔽广告代码的过滤：屏蔽列表来自设置 ad_blocked_codes（逗号分隔）。
 */
public final class AdFilter {
    public static final String BLOCKED_CODES = "ad_blocked_codes";

    private AdFilter() {
    }

    public static boolean isFiltered(AdLoader loader) {
        String blocked = System.getProperty(BLOCKED_CODES);
        // The property is read and split on every call, and entries must match exactly. With no
        // property set, nothing is filtered.
        return blocked != null && Arrays.asList(blocked.split(",")).contains(loader.getAdCode());
    }
}
