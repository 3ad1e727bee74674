/*
 * Static helpers for cache sets: renumbering loaders by iteration order and detecting a
 * same-source conflict.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * 缓存集合的辅助方法。
 */
public final class CacheSets {

    private CacheSets() {
    }

    /**
     * 按集合顺序为加载器重新编号。
     */
    public static void refresh(Set<AdCacheEntry> set, boolean merged) {
        // Numbering starts at 0, so in a set sorted by AdCacheEntry the top entry gets order 0.
        int order = 0;
        for (AdCacheEntry entry : set) {
            entry.loader.setOrder(order++);
        }
    }

    /**
     * 候选加载器与已选的第一个来自同一广告源时冲突。
     */
    public static boolean isConflicting(String prefix, AdLoader first, AdLoader candidate) {
        // A null first means nothing has been picked yet, so there is no conflict. Otherwise
        // source type strings are compared, and TextUtils.equals treats two nulls as equal.
        return first != null && TextUtils.equals(first.getSource().getSourceType(), candidate.getSource().getSourceType());
    }
}
