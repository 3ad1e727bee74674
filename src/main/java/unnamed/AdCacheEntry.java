/*
 * Wraps an ad loader with the time it entered the cache and a global sequence number. Together
 * these give sorted sets a total order: highest sort price first, then earliest entry time, then
 * lowest sequence. isExpired measures age against LIFETIME_MS on the monotonic elapsed-realtime
 * clock.
 */
package unnamed;

import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 缓存条目：加载器与入缓存时间。按排序价格从高到低，同价时先入缓存的在前；同一加载器的条目视为相等。
 */
public class AdCacheEntry implements Comparable<AdCacheEntry> {
    /**
     * 缓存有效期（毫秒）。
     */
    public static final long LIFETIME_MS = 30 * 60 * 1000L;
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final AdLoader loader;
    public final long timestamp;
    private final long sequence;

    private AdCacheEntry(AdLoader loader) {
        this.loader = loader;
        this.timestamp = SystemClock.elapsedRealtime();
        // Breaks ties between entries created in the same millisecond, so two distinct loaders
        // never compare as equal.
        this.sequence = SEQUENCE.incrementAndGet();
    }

    public static AdCacheEntry of(AdLoader loader) {
        return new AdCacheEntry(loader);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - timestamp > LIFETIME_MS;
    }

    @Override
    public int compareTo(AdCacheEntry other) {
        // The identity check comes first, so a sorted set treats a second entry for the same
        // loader as a duplicate.
        if (loader == other.loader) {
            return 0;
        }
        // Arguments are swapped to sort in descending order. With this loader at 2.5 and the other
        // at 1.0, the result is negative and this entry goes first.
        int byPrice = Double.compare(other.loader.getSortPrice(), loader.getSortPrice());
        if (byPrice != 0) {
            return byPrice;
        }
        if (timestamp != other.timestamp) {
            return Long.compare(timestamp, other.timestamp);
        }
        return Long.compare(sequence, other.sequence);
    }
}
