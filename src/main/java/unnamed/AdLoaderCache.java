/*
 * Caches ad loaders per string key, each key mapping to a sorted concurrent set of AdCacheEntry
 * wrappers, and hands loaders back out on request. addLoader accepts only loaded, unconsumed
 * loaders, stores their cache form, may cap the set with trimSet and then renumbers the entries
 * with assignOrder. Readers such as pickLoaders, pollLoader, hasMatching and countLoaders first
 * purge the set through removeExpired, which reports each removal and passes evicted loaders to
 * handleEvicted. selectPreferred breaks equal-ecpm ties by position-id match and age. The static
 * factories return shared Providers instances or new keyed ones, and most methods time themselves
 * against a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Instances share nothing but the static Providers singletons; each instance owns its own entries
 * map, so two caches never see each other's loaders.
 */
public abstract class AdLoaderCache {

    /**
     * Starts as the decoded base value and gets a separator and key appended by the keyed
     * constructor; pickLoaders passes it to CacheSets.isConflicting when deciding whether a second
     * loader may join the first.
     */
    public String prefix = StringDecoder.decode("");
    /**
     * When true, trimSet returns at once, so sets are never capped or cleared of expired entries
     * on that path; removeExpired still runs.
     */
    public boolean disabled = false;

    /**
     * ConcurrentHashMap accepts no null keys or values, which is why lookups check the key for
     * null first and why a null from get right after containsKey can only mean a concurrent
     * removal. Every set this class creates is a ConcurrentSkipListSet, whose weakly consistent
     * iterator lets the loops below remove entries while iterating without
     * ConcurrentModificationException.
     */
    public final Map<String, NavigableSet<AdCacheEntry>> entries = new ConcurrentHashMap<>();

    public AdLoaderCache() {
    }

    public static AdSettings defaultSettings() {
        // The elapsed-time check compares against a fixed constant and prints only when it is
        // exceeded; the same wrapper surrounds most methods here and never changes what they
        // return.
        long startTime = System.currentTimeMillis();
        // Returns the one DefaultSettings held by Providers, so every caller shares and sees
        // changes to the same object.
        AdSettings settings = Providers.getSettings();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return settings;
    }

    /**
     * Unlike defaultStore, builds a fresh KeyedStore on every call, named by a decoded prefix
     * followed by key; two calls with the same key give two distinct objects.
     */
    public static AdStore newStore(String key) {
        long startTime = System.currentTimeMillis();
        KeyedStore keyedStore = new KeyedStore(StringDecoder.decode("") + key);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return keyedStore;
    }

    public static AdSink defaultSink() {
        long startTime = System.currentTimeMillis();
        // Shared KeyedSink created once when Providers is first loaded.
        AdSink sink = Providers.getSink();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return sink;
    }

    public static AdStore defaultStore() {
        long startTime = System.currentTimeMillis();
        // Shared KeyedStore created once when Providers is first loaded; compare newStore, which
        // never returns this instance.
        AdStore store = Providers.getStore();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return store;
    }

    public static AdSink newSink(String key) {
        long startTime = System.currentTimeMillis();
        // A new KeyedSink per call, named like newStore by a decoded prefix plus key.
        KeyedSink keyedSink = new KeyedSink(StringDecoder.decode("") + key);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return keyedSink;
    }

    public static AdBiddingLoaderManager defaultLoaderManager() {
        long startTime = System.currentTimeMillis();
        // The single DefaultLoaderManager held by Providers.
        AdBiddingLoaderManager loaderManager = Providers.getLoaderManager();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return loaderManager;
    }

    public static AdSettings newSettings(String key) {
        long startTime = System.currentTimeMillis();
        // A new DefaultSettings per call; the key is passed as is, without the prefix that
        // newStore and newSink add.
        DefaultSettings defaultSettings = new DefaultSettings(key, true);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return defaultSettings;
    }

    /**
     * Fallback removal used by removeLoader when the set's own remove found nothing: it matches by
     * loader identity rather than by the set's ordering. It copies the set, drops the first entry
     * whose loader is the same instance as entry's, and stores a brand-new skip-list set of the
     * rest under key; the passed set itself is left unchanged. For example, a set holding entries
     * for loaders A, B and C with entry wrapping B leaves key mapped to a new set of A and C. With
     * no match the map still receives a new set with the same contents.
     */
    public final void rebuildWithout(String key, NavigableSet<AdCacheEntry> set, AdCacheEntry entry) {
        long startTime = System.currentTimeMillis();
        // A null entry leaves both the map and the set as they are.
        if (entry == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        String message = StringDecoder.decode("") + entry.loader.getAdCode();
        List<AdCacheEntry> remaining = new ArrayList<>(set);
        AdCacheEntry match = null;
        for (AdCacheEntry candidate : remaining) {
            // Reference equality on purpose: two entries could compare equal in the set yet wrap
            // different loaders, and the caller wants exactly this loader gone.
            if (candidate.loader == entry.loader) {
                match = candidate;
                break;
            }
        }
        if (match != null) {
            remaining.remove(match);
        }
        this.entries.put(key, new ConcurrentSkipListSet<>(remaining));
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322456L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
    }

    /**
     * True only for a non-null loader whose load mode is 0 and which is not locked; a null loader
     * is never idle. selectPreferred and pollLoader use it to skip loaders, hasMatching and
     * countLoaders to leave them out of their answers.
     */
    public boolean isIdle(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        boolean idle = adLoader != null && adLoader.getLoadMode() == 0 && !adLoader.isLocked();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return idle;
    }

    /**
     * Caps the number of idle cacheable entries in set at AdConfig's max count. Entries are sorted
     * into three groups: non-cacheable and busy or consumed ones are always kept, expired ones are
     * removed at once and handed to handleEvicted, and idle unconsumed ones become candidates
     * ranked by sort price. Candidates beyond the cap are removed unless some handler still holds
     * them or their hold count is positive. A disabled cache, a null set or an empty set returns
     * untouched.
     */
    public final void trimSet(NavigableSet<AdCacheEntry> set, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (this.disabled) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        if (set != null && set.size() >= 1) {
            AdLoader other;
            // The reference loader whose handler is asked, for each surplus candidate, whether it
            // still holds that candidate; without a caller-given loader the set's first entry
            // serves.
            if (adLoader == null) {
                other = set.first().loader;
            } else {
                other = adLoader;
            }
            // Read fresh on every call; trimming happens only when the set is strictly larger than
            // the cap, so a set of exactly maxCount entries is left alone, expired ones included.
            int maxCount = AdConfig.getInstance().getMaxCount();
            if (set.size() > maxCount) {
                ConcurrentSkipListSet<AdCacheEntry> kept = new ConcurrentSkipListSet<>();
                StringDecoder.decode("");
                String sizeMessage = StringDecoder.decode("") + maxCount + StringDecoder.decode("") + set.size();
                // Captured before any removal, so every loader evicted in this pass is handed to
                // handleEvicted with the same winner, even if that first entry is itself removed
                // later in the loop.
                AdCacheEntry first = set.first();
                List<AdCacheEntry> candidates = new ArrayList<>();
                for (AdCacheEntry next : set) {
                    AdLoader loader = next.loader;
                    // Non-cacheable loaders are kept whatever their count and are not counted as
                    // candidates, so the cap applies to candidates only: with a cap of 2, three
                    // non-cacheable entries plus two candidates lose nothing.
                    if (!loader.isCacheable()) {
                        kept.add(next);
                        continue;
                    }
                    // Removed straight from the live set while iterating, which the skip-list
                    // iterator tolerates; the removal happens whether or not the loader is held by
                    // a handler.
                    if (next.isExpired()) {
                        boolean removed = set.remove(next);
                        StringDecoder.decode("");
                        String expiredMessage = StringDecoder.decode("") + loader.getAdPosId() + StringDecoder.decode("") + loader.getAdCode() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("") + removed + StringDecoder.decode("") + Integer.toHexString(next.hashCode());
                        handleEvicted(loader, first.loader);
                    } else if (loader.getLoadMode() == 0 && !loader.isConsumed()) {
                        candidates.add(next);
                    } else {
                        kept.add(next);
                    }
                }
                // Highest sort price first; on equal price the later entry comes first
                Collections.sort(candidates, (left, right) -> {
                    long compareStart = System.currentTimeMillis();
                    double leftPrice = left.loader.getSortPrice();
                    double rightPrice = right.loader.getSortPrice();
                    int result = -1;
                    if (leftPrice > rightPrice) {
                        long cost = System.currentTimeMillis() - compareStart;
                        if (cost > 1739449322457L) {
                            System.out.println(cost + StringDecoder.decode(""));
                        }
                        return -1;
                    }
                    if (left.loader.getSortPrice() < right.loader.getSortPrice()) {
                        long cost2 = System.currentTimeMillis() - compareStart;
                        if (cost2 > 1739449322457L) {
                            System.out.println(cost2 + StringDecoder.decode(""));
                        }
                        return 1;
                    }
                    // Reached only for equal sort prices: a left entry with timestamp 100 against
                    // a right one with 200 yields 1, placing the right, later entry first.
                    if (left.getTimestamp() <= right.getTimestamp()) {
                        result = 1;
                    }
                    long cost3 = System.currentTimeMillis() - compareStart;
                    if (cost3 > 1739449322457L) {
                        System.out.println(cost3 + StringDecoder.decode(""));
                    }
                    return result;
                });
                StringDecoder.decode("");
                String candidatesMessage = StringDecoder.decode("") + candidates.size();
                // When the candidates fit within the cap, they are all kept and nothing else is
                // evicted; the overall set may still exceed maxCount because of the kept
                // non-cacheable and busy entries.
                if (candidates.size() > maxCount) {
                    int i = 0;
                    for (AdCacheEntry entry : candidates) {
                        // The pre-increment makes i count from 1, so with a cap of 2 the two
                        // highest-priced candidates are kept and the third onward are eviction
                        // targets. For prices 5, 4, 3 and 2 the entries at 3 and 2 are removed if
                        // nobody holds them.
                        if (++i <= maxCount) {
                            kept.add(entry);
                        } else {
                            AdLoader loader = entry.loader;
                            // A surplus candidate survives if the reference loader's handler holds
                            // it, its own parent handler holds it, or its hold count is above
                            // zero; any one of the three is enough.
                            boolean heldByHandler = other.getAdHandler() != null && other.getAdHandler().holdsLoader(loader);
                            boolean heldByParent = loader.getParentHandler() != null && loader.getParentHandler().holdsLoader(loader);
                            if (!heldByHandler && !heldByParent && loader.getHoldCount() <= 0) {
                                boolean removed = set.remove(entry);
                                StringDecoder.decode("");
                                String evictedMessage = StringDecoder.decode("") + loader.getAdPosId() + StringDecoder.decode("") + loader.getAdCode() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("") + removed + StringDecoder.decode("") + Integer.toHexString(entry.hashCode());
                                handleEvicted(loader, first.loader);
                            } else {
                                kept.add(entry);
                                StringDecoder.decode("");
                                String keptMessage = StringDecoder.decode("") + loader.getAdPosId() + StringDecoder.decode("") + loader.getAdCode() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("") + Integer.toHexString(entry.hashCode());
                            }
                        }
                    }
                } else {
                    kept.addAll(candidates);
                }
                // Surplus and expired entries were already removed from the set directly, so the
                // set is rebuilt from kept only when the two differ in size; an empty kept list
                // never clears the set.
                if (kept.size() > 0 && kept.size() != set.size()) {
                    set.clear();
                    set.addAll(kept);
                }
                // Debug-only summary per remaining entry; the age is computed as
                // SystemClock.elapsedRealtime minus the entry timestamp in whole seconds, so a
                // difference of 65000 ms shows 65.
                if (AppContext.isDebug()) {
                    for (AdCacheEntry entry : set) {
                        AdLoader loader = entry.loader;
                        StringDecoder.decode("");
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(""));
                        sb.append(loader.getAdPosId());
                        sb.append(StringDecoder.decode(""));
                        sb.append(loader.getAdCode());
                        sb.append(StringDecoder.decode(""));
                        sb.append(Integer.toHexString(entry.hashCode()));
                        sb.append(StringDecoder.decode(""));
                        sb.append(loader.getLoadMode() == 0);
                        sb.append(StringDecoder.decode(""));
                        sb.append((SystemClock.elapsedRealtime() - entry.getTimestamp()) / 1000L);
                        sb.append(StringDecoder.decode(""));
                        sb.append(loader.getSortPrice());
                        sb.toString();
                    }
                }
            }
            long cost3 = System.currentTimeMillis() - startTime;
            if (cost3 > 1739449322457L) {
                System.out.println(cost3 + StringDecoder.decode(""));
            }
            return;
        }
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322456L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
    }

    /**
     * Builds one line naming key and then the ad code of every entry in set order; an absent key
     * yields only the opening text. reportRemoval attaches it to statistics so a report shows what
     * else was cached under the same key.
     */
    public String describeKey(String key) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<AdCacheEntry> navigableSet = this.entries.get(key);
        if (navigableSet != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            for (AdCacheEntry entry : navigableSet) {
                sb.append(entry.loader.getAdCode());
                sb.append(StringDecoder.decode(""));
            }
        }
        String description = sb.toString();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return description;
    }

    /**
     * Read from AdConfig on every call rather than cached. hasCached and hasCachedEntry pass its
     * negation as acceptIdle, while selectPreferred and pollLoader skip idle loaders only when it
     * is true.
     */
    public boolean isFeatureEnabled() {
        long startTime = System.currentTimeMillis();
        boolean isEnabled = AdConfig.getInstance().isEnabled();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return isEnabled;
    }

    /**
     * Sends one removal report for adLoader through AdReporter. The type codes come from
     * removeExpired: 1 for an expired entry, 2 for a consumed one and 3 for a flagged one, where
     * flag names the flag that caused removal. A null loader reports nothing.
     */
    public final void reportRemoval(AdLoader adLoader, int type, int flag) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322455L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        AdStatistics statisticsAdBean = adLoader.getStatisticsAdBean();
        XYAdHandler handler = adLoader.getAdHandler();
        String reason = null;
        String cacheKey;
        // With no handler, or a handler whose cache key is empty, the report carries a null or
        // empty key and no cache description.
        if (handler != null) {
            cacheKey = adLoader.getAdHandler().getCacheKey();
        } else {
            cacheKey = null;
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            statisticsAdBean.setDescription(describeKey(cacheKey));
        }
        // A reason is set only for type 3 with flag 4, 8, 2 or 16, and flags 4 and 8 share one
        // reason; all other combinations report a null reason.
        if (type == 3) {
            if (flag == 4 || flag == 8) {
                reason = StringDecoder.decode("");
            } else if (flag == 2) {
                reason = StringDecoder.decode("");
            } else if (flag == 16) {
                reason = StringDecoder.decode("");
            }
        }
        AdReporter.report(statisticsAdBean, cacheKey, type, adLoader.getAdCode(), reason);
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322455L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
    }

    /**
     * Returns the first loader, in set order, that is unexpired, unconsumed, carries the given
     * request key and fits mode according to matchesMode. Nothing is purged or marked used, so the
     * same loader can be returned again on the next call. A null request key returns null before
     * the map is touched.
     */
    public AdLoader findLoader(String key, String requestKey, int mode) {
        long startTime = System.currentTimeMillis();
        if (requestKey == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322455L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return null;
        } else if (!this.entries.containsKey(key)) {
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1739449322455L) {
                System.out.println(cost2 + StringDecoder.decode(""));
            }
            return null;
        } else {
            NavigableSet<AdCacheEntry> navigableSet = this.entries.get(key);
            // The key can disappear between containsKey and get, since the map rejects null
            // values; a null here means just that.
            if (navigableSet == null) {
                long cost3 = System.currentTimeMillis() - startTime;
                if (cost3 > 1739449322455L) {
                    System.out.println(cost3 + StringDecoder.decode(""));
                }
                return null;
            }
            for (AdCacheEntry entry : navigableSet) {
                if (!entry.isExpired()) {
                    AdLoader adLoader = entry.loader;
                    // The mode test runs last, so the cheaper consumed and request-key checks
                    // screen entries first.
                    if (adLoader != null && !adLoader.isConsumed() && requestKey.equals(adLoader.getRequestKey()) && matchesMode(adLoader, mode)) {
                        long cost4 = System.currentTimeMillis() - startTime;
                        if (cost4 > 1739449322455L) {
                            System.out.println(cost4 + StringDecoder.decode(""));
                        }
                        return adLoader;
                    }
                }
            }
            long cost5 = System.currentTimeMillis() - startTime;
            if (cost5 > 1739449322455L) {
                System.out.println(cost5 + StringDecoder.decode(""));
            }
            return null;
        }
    }

    /**
     * Stores a loader under key. Only a loaded, unconsumed loader is accepted; other loaders are
     * dropped after a debug trace. The handler's mode chooses which cached callback fires and
     * whether trimSet runs afterwards. The stored entry wraps toCacheLoader() rather than adLoader
     * itself, while trimSet still receives adLoader as its reference loader.
     */
    public void addLoader(String key, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        boolean loaded = adLoader.isLoaded();
        String positionKey = "";
        if (!loaded) {
            if (AppContext.isDebug()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(key);
                sb.append(StringDecoder.decode(""));
                sb.append(adLoader.getAdCode());
                sb.append(StringDecoder.decode(""));
                sb.append(adLoader.getAdHandler() != null ? adLoader.getAdHandler().getPositionKey() : positionKey);
                sb.append(StringDecoder.decode(""));
                sb.toString();
            }
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1739449322456L) {
                System.out.println(cost2 + StringDecoder.decode(""));
            }
            return;
        }
        // A consumed loader is never cached, so a shown ad cannot re-enter the set through this
        // path.
        if (adLoader.isConsumed()) {
            if (AppContext.isDebug()) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(StringDecoder.decode(""));
                sb2.append(key);
                sb2.append(StringDecoder.decode(""));
                sb2.append(adLoader.getAdCode());
                sb2.append(StringDecoder.decode(""));
                sb2.append(adLoader.getAdHandler() != null ? adLoader.getAdHandler().getPositionKey() : positionKey);
                sb2.append(StringDecoder.decode(""));
                sb2.toString();
            }
            long cost3 = System.currentTimeMillis() - startTime;
            if (cost3 > 1739449322456L) {
                System.out.println(cost3 + StringDecoder.decode(""));
            }
            return;
        }
        XYAdHandler handler = adLoader.getAdHandler();
        boolean trim;
        if (handler != null) {
            // Bidding and mixed modes are checked first and always trim; preload is checked before
            // refresh, so a handler in both modes takes the preload path. Preload and refresh
            // caching skip trimSet, letting those sets grow past the cap.
            if (!handler.isBiddingMode() && !handler.isMixedMode()) {
                if (handler.isPreloadMode()) {
                    adLoader.onPreloadCached();
                    trim = false;
                } else if (!handler.isRefreshMode()) {
                    trim = true;
                } else {
                    adLoader.onRefreshCached();
                    trim = false;
                }
            } else {
                adLoader.onBiddingCached();
                trim = true;
            }
        } else {
            trim = true;
        }
        AdLoader cacheLoader = adLoader.toCacheLoader();
        NavigableSet<AdCacheEntry> set;
        if (this.entries.containsKey(key)) {
            set = this.entries.get(key);
            // A key removed concurrently after containsKey yields null here; the fresh set is then
            // stored by the final put.
            if (set == null) {
                set = new ConcurrentSkipListSet<>();
            }
        } else {
            set = new ConcurrentSkipListSet<>();
            this.entries.put(key, set);
        }
        // Set semantics apply: if an entry comparing equal to the new one is already present, add
        // leaves the set unchanged.
        set.add(AdCacheEntry.of(cacheLoader));
        if (AppContext.isDebug()) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(StringDecoder.decode(""));
            sb3.append(key);
            sb3.append(StringDecoder.decode(""));
            sb3.append(cacheLoader.getAdCode());
            sb3.append(StringDecoder.decode(""));
            sb3.append(cacheLoader.getAdHandler() == null ? "" : cacheLoader.getAdHandler().getPositionKey());
            sb3.append(StringDecoder.decode(""));
            sb3.toString();
        }
        if (trim) {
            trimSet(set, adLoader);
        }
        // Renumbers every entry after trimming; with an ordered-mode handler and a linked loader,
        // three entries get orders 1, 2 and 3, otherwise 0, 1 and 2.
        assignOrder(set, handler != null && handler.isOrderedMode() && adLoader.getLinkedLoader() != null ? 1 : 0);
        if (AppContext.isDebug()) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(StringDecoder.decode(""));
            sb4.append(key);
            sb4.append(StringDecoder.decode(""));
            sb4.append(cacheLoader.getAdCode());
            sb4.append(StringDecoder.decode(""));
            sb4.append(cacheLoader.getEcpm());
            sb4.append(StringDecoder.decode(""));
            sb4.append(cacheLoader.getAdHandler() != null ? cacheLoader.getAdHandler().getPositionKey() : positionKey);
            sb4.append(StringDecoder.decode(""));
            sb4.toString();
        }
        // Stores the set again so that a fresh set created after a concurrent removal ends up in
        // the map; for an existing set it rewrites the same reference.
        this.entries.put(key, set);
        if (AppContext.isDebug()) {
            String setMessage = StringDecoder.decode("") + key + StringDecoder.decode("") + set.toString();
        }
        long cost4 = System.currentTimeMillis() - startTime;
        if (cost4 > 1739449322456L) {
            System.out.println(cost4 + StringDecoder.decode(""));
        }
    }

    /**
     * Hands a loader that was evicted from the cache to BidHelper.process together with the winner
     * chosen by the caller. That happens only when AdConfig is enabled, the loader's load mode is
     * 0 and it has a handler; in every other case only messages are built. trimSet passes its
     * first entry's loader as winner, removeExpired the result of findFallback, which may be null.
     */
    public final void handleEvicted(AdLoader adLoader, AdLoader winner) {
        long startTime = System.currentTimeMillis();
        if (!AdConfig.getInstance().isEnabled()) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getAdPosId() + " " + adLoader.getAdCode() + " " + adLoader.getEcpm() + StringDecoder.decode("");
            StringDecoder.decode("");
            String detail = StringDecoder.decode("") + adLoader.getAdPosId() + " " + adLoader.getAdCode() + StringDecoder.decode("");
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (adLoader != null && adLoader.getLoadMode() == 0) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getAdPosId() + " " + adLoader.getAdCode() + " " + adLoader.getEcpm() + StringDecoder.decode("");
            if (adLoader.getAdHandler() != null) {
                BidHelper.process(adLoader, winner);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            String resultMessage = StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getAdPosId() + " " + adLoader.getAdCode() + " " + adLoader.getEcpm() + StringDecoder.decode("");
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1739449322456L) {
                System.out.println(cost2 + StringDecoder.decode(""));
            }
            return;
        }
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getAdPosId() + " " + adLoader.getAdCode() + " " + adLoader.getEcpm() + StringDecoder.decode("");
        long cost3 = System.currentTimeMillis() - startTime;
        if (cost3 > 1739449322456L) {
            System.out.println(cost3 + StringDecoder.decode(""));
        }
    }

    /**
     * Purges a set in one pass, checking each entry in priority order: expired, then flag 4, 8, 2
     * and 16, then consumed; entries that meet none stay. A loader carrying both flag 4 and flag 2
     * is therefore reported once, under flag 4. When anything changed, an emptied set triggers
     * notifyEmpty and the set is handed to CacheSets.refresh.
     */
    public void removeExpired(NavigableSet<AdCacheEntry> navigableSet) {
        long startTime = System.currentTimeMillis();
        if (navigableSet == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322455L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        int waterfallIndex = -1;
        boolean changed = false;
        for (AdCacheEntry next : navigableSet) {
            AdLoader adLoader = next.loader;
            // Overwritten for every visited entry, so notifyEmpty receives the waterfall index of
            // the last entry in set order: two expired entries with indexes 3 and 5 leave an empty
            // set and a call with 5.
            waterfallIndex = adLoader.getWaterfallIndex();
            if (next.isExpired()) {
                boolean removed = navigableSet.remove(next);
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("") + removed;
                // Another thread may have removed this entry first; then no fallback, eviction or
                // report happens and the entry does not count as a change.
                if (!removed) {
                    continue;
                }
                // The winner for handleEvicted comes from related keys, looked up only after
                // removal so the expired entry cannot be its own set's first entry.
                AdCacheEntry fallback = findFallback(next);
                AdLoader fallbackLoader = fallback != null ? fallback.loader : null;
                handleEvicted(next.loader, fallbackLoader);
                reportRemoval(adLoader, 1, 0);
            } else if (adLoader.hasFlag(4)) {
                // Flagged entries are reported before their removal, so the report is sent and the
                // entry counts as a change even if the removal finds it already gone.
                reportRemoval(adLoader, 3, 4);
                navigableSet.remove(next);
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
            } else if (adLoader.hasFlag(8)) {
                reportRemoval(adLoader, 3, 8);
                navigableSet.remove(next);
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
            } else if (adLoader.hasFlag(2)) {
                reportRemoval(adLoader, 3, 2);
                navigableSet.remove(next);
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
            } else if (adLoader.hasFlag(16)) {
                reportRemoval(adLoader, 3, 16);
                navigableSet.remove(next);
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
            } else {
                // Unlike the flagged cases, a consumed loader is reported only when this thread's
                // removal succeeds; untouched entries skip the change mark.
                if (!adLoader.isConsumed() || !navigableSet.remove(next)) {
                    continue;
                }
                reportRemoval(adLoader, 2, 0);
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
            }
            changed = true;
        }
        if (changed) {
            if (navigableSet.size() == 0) {
                notifyEmpty(waterfallIndex);
            }
            // Refreshed only when at least one entry counted as a change, so a pass over an
            // all-valid set leaves CacheSets alone.
            CacheSets.refresh(navigableSet, false);
        }
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322455L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
    }

    /**
     * Answers whether something is cached that could be shown for config. A null config is false.
     * Without a helper bidding group the position match of key decides whether hasCachedEntry must
     * also match the position ids.
     */
    public boolean canShow(String key, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        if (config == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return false;
        } else if (!config.hasHelperBiddingGroup()) {
            boolean matches = matchesPosition(key, config.getAdPosId());
            boolean hasCachedEntry = hasCachedEntry(key, config.getAdPosId(), config.getVAdPosId(), matches);
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1739449322456L) {
                System.out.println(cost2 + StringDecoder.decode(""));
            }
            return hasCachedEntry;
        } else {
            // With a group, the multi-bid configs are checked first and the config itself last,
            // each under a key built from the decoded prefix and its own position type rather than
            // key.
            List<PositionConfigBean> configs = new ArrayList<>(config.getMultiBidPositionConfigList());
            configs.add(config);
            boolean cached = false;
            for (PositionConfigBean member : configs) {
                boolean hasHelperBiddingGroup = member.hasHelperBiddingGroup();
                String memberKey = StringDecoder.decode("") + member.getAdPositionType();
                // A member without a group counts as position-matched, forcing the id comparison
                // in hasMatching; a member with a group needs matchesPosition to force it.
                boolean positionMatched = !hasHelperBiddingGroup || matchesPosition(memberKey, member.getAdPosId());
                cached |= hasCachedEntry(memberKey, member.getAdPosId(), member.getVAdPosId(), positionMatched);
                // Returns on the first member with a cached entry, so the remaining members are
                // not examined.
                if (cached) {
                    long cost3 = System.currentTimeMillis() - startTime;
                    if (cost3 > 1739449322456L) {
                        System.out.println(cost3 + StringDecoder.decode(""));
                    }
                    return true;
                }
            }
            long cost4 = System.currentTimeMillis() - startTime;
            if (cost4 > 1739449322456L) {
                System.out.println(cost4 + StringDecoder.decode(""));
            }
            return false;
        }
    }

    /**
     * Hook called by removeExpired when a purge leaves a set empty; here its body only times
     * itself, and it is not final so subclasses can override it.
     */
    public void notifyEmpty(int waterfallIndex) {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322457L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
    }

    /**
     * Removes the entry for adLoader from key's set. A null key or an absent key changes nothing.
     * ConcurrentSkipListSet.remove finds entries through the set's ordering, not by identity, so a
     * lookup by a new wrapper can miss; rebuildWithout then retries by loader identity.
     */
    public void removeLoader(String key, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        String keyMessage = StringDecoder.decode("") + key;
        if (key == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        if (this.entries.containsKey(key)) {
            NavigableSet<AdCacheEntry> set = this.entries.get(key);
            if (AppContext.isDebug()) {
                String setMessage = StringDecoder.decode("") + key + StringDecoder.decode("") + set.toString();
            }
            // An empty set is skipped entirely, including the CacheSets refresh.
            if (!set.isEmpty()) {
                AdCacheEntry entry = AdCacheEntry.of(adLoader);
                boolean removed = set.remove(entry);
                String removedMessage = StringDecoder.decode("") + removed;
                if (removed) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(StringDecoder.decode(""));
                    sb4.append(key);
                    sb4.append(StringDecoder.decode(""));
                    sb4.append(adLoader.getAdCode());
                    sb4.append(StringDecoder.decode(""));
                    sb4.append(adLoader.getAdHandler() == null ? "" : adLoader.getAdHandler().getPositionKey());
                    sb4.append(StringDecoder.decode(""));
                    sb4.toString();
                    if (AppContext.isDebug()) {
                        String setMessage = StringDecoder.decode("") + key + StringDecoder.decode("") + set.toString();
                    }
                } else {
                    rebuildWithout(key, set, entry);
                    if (AppContext.isDebug()) {
                        String setMessage = StringDecoder.decode("") + key + StringDecoder.decode("") + this.entries.get(key).toString();
                    }
                }
                // After the fallback the map holds a new set built by rebuildWithout, yet the
                // refresh still receives the set read before removal.
                CacheSets.refresh(set, false);
            }
        }
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322456L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
    }

    /**
     * Among entries tying with entry on ecpm, picks the one that best fits the request's position
     * ids; if the request names no platform and no sub id, entry is returned unchanged.
     * Competitors must be unexpired and unconsumed, not idle unless the request is strict or the
     * feature is off, and not filtered when filtering is on. entry itself is never checked against
     * these rules.
     */
    public final AdCacheEntry selectPreferred(AdRequest adRequest, AdCacheEntry entry, NavigableSet<AdCacheEntry> set) {
        AdCacheEntry selected = entry;
        long startTime = System.currentTimeMillis();
        String keyed = adRequest.getKey();
        String platform = adRequest.getPlatformId();
        String subId = adRequest.getSubId();
        boolean strict = adRequest.isStrict();
        boolean enableFilter = adRequest.isFilterEnabled();
        if (!TextUtils.isEmpty(platform) || !TextUtils.isEmpty(subId)) {
            List<AdCacheEntry> list = new ArrayList<>();
            double ecpm = entry.loader.getEcpm();
            for (AdCacheEntry candidate : set) {
                AdLoader adLoader = candidate.loader;
                if (adLoader == null || candidate.isExpired() || adLoader.isConsumed() || candidate == entry) {
                    continue;
                }
                if (!strict && isFeatureEnabled() && isIdle(adLoader)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode(""));
                    sb.append(keyed);
                    sb.append(StringDecoder.decode(""));
                    sb.append(adLoader.getAdCode());
                    sb.append(StringDecoder.decode(""));
                    sb.append(adLoader.getAdHandler() == null ? "" : adLoader.getAdHandler().getPositionKey());
                    sb.append(StringDecoder.decode(""));
                    sb.toString();
                    continue;
                }
                if (enableFilter && AdFilter.isFiltered(adLoader)) {
                    continue;
                }
                // Only entries sharing the ecpm of the given entry compete with it
                if (ecpm != adLoader.getEcpm()) {
                    continue;
                }
                // entry joins the list only once a competitor is found, so with no competitors the
                // list stays empty and entry is returned.
                if (list.size() == 0) {
                    list.add(entry);
                }
                list.add(candidate);
            }
            if (list.size() > 0) {
                // Exact position id first, then virtual position id; otherwise the older entry first
                Collections.sort(list, (left, right) -> {
                    long compareStart = System.currentTimeMillis();
                    boolean leftExact = left.loader.getAdPosId().equals(platform);
                    boolean rightExact = right.loader.getAdPosId().equals(platform);
                    String virtualId = left.loader.getVAdPosId();
                    boolean rightVirtual = false;
                    int result = 1;
                    boolean leftVirtual;
                    if (virtualId != null && left.loader.getVAdPosId().equals(subId)) {
                        leftVirtual = true;
                    } else {
                        leftVirtual = false;
                    }
                    if (right.loader.getVAdPosId() != null && right.loader.getVAdPosId().equals(subId)) {
                        rightVirtual = true;
                    }
                    if (leftExact && rightExact) {
                        if (left.getTimestamp() < right.getTimestamp()) {
                            result = -1;
                        }
                        long cost = System.currentTimeMillis() - compareStart;
                        if (cost > 1739449322457L) {
                            System.out.println(cost + StringDecoder.decode(""));
                        }
                        return result;
                    }
                    if (leftExact) {
                        long cost2 = System.currentTimeMillis() - compareStart;
                        if (cost2 > 1739449322457L) {
                            System.out.println(cost2 + StringDecoder.decode(""));
                        }
                        return -1;
                    }
                    if (rightExact) {
                        long cost3 = System.currentTimeMillis() - compareStart;
                        if (cost3 > 1739449322457L) {
                            System.out.println(cost3 + StringDecoder.decode(""));
                        }
                        return 1;
                    }
                    if (leftVirtual && rightVirtual) {
                        if (left.getTimestamp() < right.getTimestamp()) {
                            result = -1;
                        }
                        long cost4 = System.currentTimeMillis() - compareStart;
                        if (cost4 > 1739449322457L) {
                            System.out.println(cost4 + StringDecoder.decode(""));
                        }
                        return result;
                    }
                    if (leftVirtual) {
                        long cost5 = System.currentTimeMillis() - compareStart;
                        if (cost5 > 1739449322457L) {
                            System.out.println(cost5 + StringDecoder.decode(""));
                        }
                        return -1;
                    }
                    if (rightVirtual) {
                        long cost6 = System.currentTimeMillis() - compareStart;
                        if (cost6 > 1739449322457L) {
                            System.out.println(cost6 + StringDecoder.decode(""));
                        }
                        return 1;
                    }
                    if (left.getTimestamp() < right.getTimestamp()) {
                        result = -1;
                    }
                    long cost7 = System.currentTimeMillis() - compareStart;
                    if (cost7 > 1739449322457L) {
                        System.out.println(cost7 + StringDecoder.decode(""));
                    }
                    return result;
                });
                logCandidates(list, keyed, platform, subId);
                // The first element after sorting wins; it may be entry itself.
                selected = list.get(0);
                String message = StringDecoder.decode("") + keyed + StringDecoder.decode("") + selected.loader.getAdPosId() + StringDecoder.decode("") + selected.loader.getAdCode();
            } else {
                String message = StringDecoder.decode("") + keyed + StringDecoder.decode("") + entry.loader.getAdCode();
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return selected;
    }

    public void putAll(String key, Set<AdCacheEntry> set) {
        long startTime = System.currentTimeMillis();
        mergeEntries(key, set, null);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
    }

    /**
     * Returns up to two loaders for the request in a two-slot array, with null in unused slots; an
     * unknown key or a set emptied by the purge returns both slots null. Entries are walked in set
     * order. Only the first slot can demand a position-id match, filtered loaders are skipped, and
     * a second loader must not conflict with the first. Afterwards selectPreferred may reorder the
     * picks, and unless the request is preferred every returned loader is marked used.
     */
    public AdLoader[] pickLoaders(AdRequest adRequest) {
        long startTime = System.currentTimeMillis();
        String keyed = adRequest.getKey();
        boolean usePreferred = adRequest.isPreferred();
        String platform = adRequest.getPlatformId();
        String subId = adRequest.getSubId();
        AdLoader preferredLoader = adRequest.getPreferredLoader();
        boolean enableFilter = adRequest.isFilterEnabled();
        AdLoader[] loaders = new AdLoader[2];
        if (!this.entries.containsKey(keyed)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322455L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return loaders;
        }
        NavigableSet<AdCacheEntry> navigableSet = this.entries.get(keyed);
        AdCacheEntry lastPicked = null;
        int picked;
        if (navigableSet != null && !navigableSet.isEmpty()) {
            removeExpired(navigableSet);
            if (navigableSet.isEmpty()) {
                long cost2 = System.currentTimeMillis() - startTime;
                if (cost2 > 1739449322455L) {
                    System.out.println(cost2 + StringDecoder.decode(""));
                }
                return loaders;
            }
            Iterator<AdCacheEntry> it = navigableSet.iterator();
            StringDecoder.decode("");
            int count = 0;
            picked = 0;
            while (it.hasNext() && count < 2) {
                String countMessage = StringDecoder.decode("") + count;
                AdCacheEntry next = it.next();
                AdLoader adLoader = next.loader;
                // The position requirement applies only while count is 0: when the request is
                // local or the key matches the position, the first pick must match the platform by
                // position id or the sub id by virtual id, whereas the second slot accepts any
                // unfiltered, non-conflicting loader.
                if ((adRequest.isLocal() || matchesPosition(keyed, platform)) && count == 0) {
                    boolean matches = !TextUtils.isEmpty(adLoader.getAdPosId()) && adLoader.getAdPosId().equals(platform)
                            || !TextUtils.isEmpty(adLoader.getVAdPosId()) && adLoader.getVAdPosId().equals(subId);
                    if (!matches) {
                        continue;
                    }
                }
                if (enableFilter && AdFilter.isFiltered(adLoader)) {
                    String filteredMessage = StringDecoder.decode("") + keyed + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getWaterfallIndex() + StringDecoder.decode("") + adLoader.getRequestKey() + StringDecoder.decode("");
                    // A filtered loader that is the request's preferred loader is skipped without
                    // an event; any other filtered loader is reported with event 1.
                    if (preferredLoader != null && adLoader == preferredLoader) {
                        StringDecoder.decode("");
                        String preferredMessage = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("");
                    } else {
                        AdReporter.reportEvent(adLoader.getStatisticsAdBean(), 1);
                    }
                } else {
                    if (AppContext.isDebug()) {
                        String positionKey = "";
                        if (usePreferred) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(StringDecoder.decode(""));
                            sb.append(keyed);
                            sb.append(StringDecoder.decode(""));
                            sb.append(adLoader.getAdCode());
                            sb.append(StringDecoder.decode(""));
                            if (adLoader.getAdHandler() != null) {
                                positionKey = adLoader.getAdHandler().getPositionKey();
                            }
                            sb.append(positionKey);
                            sb.append(StringDecoder.decode(""));
                            sb.toString();
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(StringDecoder.decode(""));
                            sb2.append(keyed);
                            sb2.append(StringDecoder.decode(""));
                            sb2.append(adLoader.getAdCode());
                            sb2.append(StringDecoder.decode(""));
                            if (adLoader.getAdHandler() != null) {
                                positionKey = adLoader.getAdHandler().getPositionKey();
                            }
                            sb2.append(positionKey);
                            sb2.append(StringDecoder.decode(""));
                            sb2.toString();
                        }
                    }
                    if (AppContext.isDebug()) {
                        String setMessage = StringDecoder.decode("") + keyed + StringDecoder.decode("") + navigableSet.toString();
                    }
                    // For the first pick loaders[0] is still null, so the conflict check compares
                    // against an empty slot; for the second it compares against the first pick.
                    if (!CacheSets.isConflicting(prefix, loaders[0], adLoader)) {
                        adLoader.getStatisticsAdBean().setScore(-1.0);
                        // picked and count always move together, so picked ends as the number of
                        // filled slots.
                        picked = count + 1;
                        loaders[count] = adLoader;
                        count = picked;
                        lastPicked = next;
                    }
                }
            }
        } else {
            picked = 0;
        }
        // selectPreferred works on the last picked entry's ecpm. Example with picks A and B: if
        // selected C is neither pick and A and B share an ecpm, the result is C then A, dropping
        // B; if A's ecpm is 9 and B's is 8, C replaces B. If selected is B and their ecpms match,
        // A and B swap.
        if (picked > 0 && (!TextUtils.isEmpty(platform) || !TextUtils.isEmpty(subId))) {
            AdLoader selected = selectPreferred(adRequest, lastPicked, navigableSet).loader;
            if (picked == 2) {
                AdLoader first = loaders[0];
                AdLoader second = loaders[1];
                if (selected != first && selected != second) {
                    if (first.getEcpm() == second.getEcpm()) {
                        loaders[0] = selected;
                        loaders[1] = first;
                    } else {
                        loaders[1] = selected;
                    }
                } else if (first.getEcpm() == second.getEcpm() && second == selected) {
                    AdLoader swap = loaders[0];
                    loaders[0] = loaders[1];
                    loaders[1] = swap;
                }
            } else {
                loaders[0] = selected;
            }
        }
        // A preferred request only peeks: its loaders stay unmarked and can be handed out again.
        if (!usePreferred) {
            for (int i = 0; i < 2; i++) {
                AdLoader loader = loaders[i];
                if (loader != null) {
                    loader.markUsed();
                }
            }
        }
        long cost3 = System.currentTimeMillis() - startTime;
        if (cost3 > 1739449322455L) {
            System.out.println(cost3 + StringDecoder.decode(""));
        }
        return loaders;
    }

    /**
     * True only when key starts with the decoded prefix and AdConfig allows posId; callers treat a
     * false result as a key whose entries need no position-id match.
     */
    public final boolean matchesPosition(String key, String posId) {
        long startTime = System.currentTimeMillis();
        boolean matches = key.startsWith(StringDecoder.decode("")) && AdConfig.getInstance().isAllowed(posId);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return matches;
    }

    /**
     * Moves the entries of set into the cached set for key, creating that set if needed. Entries
     * contained in excluded are skipped; a null or empty excluded admits all. The merged set is
     * then trimmed, using the first incoming entry's loader as reference, and the caller's set is
     * cleared, so ownership of the entries passes to the cache. A null or empty set changes
     * nothing.
     */
    public void mergeEntries(String key, Set<AdCacheEntry> set, Set<AdCacheEntry> excluded) {
        long startTime = System.currentTimeMillis();
        String message = StringDecoder.decode("") + key + StringDecoder.decode("");
        if (set != null && !set.isEmpty()) {
            String setMessage = StringDecoder.decode("") + key + StringDecoder.decode("") + set.toString();
            NavigableSet<AdCacheEntry> navigableSet = this.entries.get(key);
            if (navigableSet == null) {
                navigableSet = new ConcurrentSkipListSet<>();
                this.entries.put(key, navigableSet);
            }
            if (excluded != null && excluded.size() != 0) {
                for (AdCacheEntry entry : set) {
                    if (!excluded.contains(entry)) {
                        navigableSet.add(entry);
                        continue;
                    }
                    String skipMessage = StringDecoder.decode("") + key + StringDecoder.decode("") + entry.loader.getAdCode() + StringDecoder.decode("");
                }
            } else {
                navigableSet.addAll(set);
            }
            // Called while set still holds the incoming entries, so iterator().next() always finds
            // one here; clearing must come after this line.
            trimSet(navigableSet, set.iterator().next().loader);
            String mergedMessage = StringDecoder.decode("") + key + StringDecoder.decode("") + navigableSet.toString();
            set.clear();
            String clearedMessage = StringDecoder.decode("") + key + StringDecoder.decode("") + set.toString();
            // Unlike removeExpired and removeLoader, this refresh passes true.
            CacheSets.refresh(navigableSet, true);
        } else {
            String setMessage = StringDecoder.decode("") + key + StringDecoder.decode("");
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
    }

    /**
     * Returns the live cached set, not a copy, and without purging, so expired or consumed entries
     * may still be inside and changes made through it affect the cache.
     */
    public Set<AdCacheEntry> getEntries(String key) {
        long startTime = System.currentTimeMillis();
        Set<AdCacheEntry> set = fetchEntries(key, false);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return set;
    }

    /**
     * Mode 1 accepts only video or full-screen loaders; every other mode accepts only loaders that
     * are neither. Example: a video loader with mode 0 gives false.
     */
    public final boolean matchesMode(AdLoader adLoader, int mode) {
        long startTime = System.currentTimeMillis();
        boolean matches = false;
        if (mode == 1) {
            if (adLoader.isVideoAd() || adLoader.isFullScreenAd()) {
                matches = true;
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322455L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return matches;
        }
        if (!adLoader.isVideoAd() && !adLoader.isFullScreenAd()) {
            matches = true;
        }
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322455L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
        return matches;
    }

    public boolean hasCached(String key) {
        long startTime = System.currentTimeMillis();
        // No position ids are passed and no position match is required, so hasMatching answers
        // whether the key holds any usable entry.
        boolean matching = hasMatching(key, null, null, !isFeatureEnabled(), false);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return matching;
    }

    /**
     * Builds a summary of the sorted tie candidates, with the request's key, platform and sub id
     * followed by each entry's position ids, ad code, source type, sort price and timestamp, in
     * the order selectPreferred will choose from.
     */
    public final void logCandidates(List<AdCacheEntry> list, String keyed, String platform, String subId) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(keyed);
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(platform);
        sb.append(StringDecoder.decode(""));
        sb.append(subId);
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
        for (AdCacheEntry entry : list) {
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            sb.append(entry.loader.getAdPosId());
            sb.append(StringDecoder.decode(""));
            sb.append(entry.loader.getVAdPosId());
            sb.append(StringDecoder.decode(""));
            sb.append(entry.loader.getAdCode());
            sb.append(StringDecoder.decode(""));
            sb.append(entry.loader.getSource().getSourceType());
            sb.append(StringDecoder.decode(""));
            sb.append(entry.loader.getSortPrice());
            sb.append(StringDecoder.decode(""));
            sb.append(entry.getTimestamp());
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode("")).toString();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
    }

    public boolean hasCachedEntry(String key, String posId, String vPosId, boolean requirePositionMatch) {
        long startTime = System.currentTimeMillis();
        // When the feature is off, idle loaders count as cached; when it is on, only loaders that
        // are not idle do.
        boolean matching = hasMatching(key, posId, vPosId, !isFeatureEnabled(), requirePositionMatch);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return matching;
    }

    /**
     * Returns the live set for key, purged first only when purge is true and the set is non-empty.
     * A null or absent key yields null, as can a key removed between the two map calls.
     */
    public Set<AdCacheEntry> fetchEntries(String key, boolean purge) {
        long startTime = System.currentTimeMillis();
        if (key == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return null;
        } else if (!this.entries.containsKey(key)) {
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1739449322456L) {
                System.out.println(cost2 + StringDecoder.decode(""));
            }
            return null;
        } else {
            NavigableSet<AdCacheEntry> set = this.entries.get(key);
            if (purge && set != null && set.size() > 0) {
                removeExpired(set);
            }
            long cost3 = System.currentTimeMillis() - startTime;
            if (cost3 > 1739449322456L) {
                System.out.println(cost3 + StringDecoder.decode(""));
            }
            return set;
        }
    }

    /**
     * Finds the best entry among the sets under the loader handler's main position key,
     * alternative position key and position key, comparing only each set's first entry and keeping
     * the highest sort price. The best found is returned unless its price is strictly lower than
     * entry's, in which case entry itself comes back; with no candidate the result is null.
     * Example: entry at price 5 and best at 7 returns best, best at 3 returns entry. In
     * removeExpired entry is the one just removed, so handleEvicted may then get that loader as
     * its own winner.
     */
    public final AdCacheEntry findFallback(AdCacheEntry entry) {
        long startTime = System.currentTimeMillis();
        XYAdHandler handler = entry.loader.getAdHandler();
        String positionKey = "";
        String mainKey = handler != null
                ? StringDecoder.decode("") + entry.loader.getAdHandler().getMainPositionId() : "";
        String altKey = entry.loader.getAdHandler() != null
                ? StringDecoder.decode("") + entry.loader.getAdHandler().getAltPositionId() : "";
        if (entry.loader.getAdHandler() != null) {
            positionKey = entry.loader.getAdHandler().getPositionKey();
        }
        AdCacheEntry best = null;
        try {
            // If a set empties between size and first, the exception ends the whole scan and the
            // best entry found so far is kept.
            for (String key : this.entries.keySet()) {
                if (!key.equals(mainKey) && !key.equals(altKey) && !key.equals(positionKey)) {
                    continue;
                }
                NavigableSet<AdCacheEntry> set = this.entries.get(key);
                if (set != null && set.size() != 0) {
                    if (best == null) {
                        best = set.first();
                        continue;
                    }
                    if (best.loader.getSortPrice() < set.first().loader.getSortPrice()) {
                        best = set.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // a set may be emptied concurrently between size() and first()
        }
        if (best == null || !(best.loader.getSortPrice() < entry.loader.getSortPrice())) {
            entry = best;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return entry;
    }

    /**
     * Answers whether key holds a usable entry after a purge. A null key, an absent key or an
     * empty set is false. When no position match is required and the key does not match the
     * position, acceptIdle alone makes it true, otherwise any entry with load mode above 0 does.
     * Otherwise an entry must match posId or vPosId and, unless acceptIdle, not be idle.
     */
    public boolean hasMatching(String key, String posId, String vPosId, boolean acceptIdle, boolean requirePositionMatch) {
        long startTime = System.currentTimeMillis();
        if (key == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return false;
        }
        if (this.entries.containsKey(key)) {
            NavigableSet<AdCacheEntry> navigableSet = this.entries.get(key);
            if (navigableSet != null && !navigableSet.isEmpty()) {
                removeExpired(navigableSet);
            }
            if (navigableSet != null && !navigableSet.isEmpty()) {
                boolean matchesPosition = matchesPosition(key, posId);
                if (!requirePositionMatch && !matchesPosition) {
                    if (acceptIdle) {
                        long cost2 = System.currentTimeMillis() - startTime;
                        if (cost2 > 1739449322456L) {
                            System.out.println(cost2 + StringDecoder.decode(""));
                        }
                        return true;
                    }
                    for (AdCacheEntry entry : navigableSet) {
                        // This branch tests only the load mode, while the other uses isIdle, which
                        // also lets a locked loader with mode 0 count.
                        if (entry.loader.getLoadMode() > 0) {
                            long cost3 = System.currentTimeMillis() - startTime;
                            if (cost3 > 1739449322456L) {
                                System.out.println(cost3 + StringDecoder.decode(""));
                            }
                            return true;
                        }
                    }
                } else {
                    for (AdCacheEntry entry : navigableSet) {
                        AdLoader adLoader = entry.loader;
                        boolean matches = !TextUtils.isEmpty(adLoader.getAdPosId()) && adLoader.getAdPosId().equals(posId)
                                || !TextUtils.isEmpty(adLoader.getVAdPosId()) && adLoader.getVAdPosId().equals(vPosId);
                        // Example: with acceptIdle false, a matching loader with mode 0 that is
                        // locked is not idle and returns true, while the same loader unlocked is
                        // skipped.
                        if (!acceptIdle && isIdle(adLoader) || !matches) {
                            continue;
                        }
                        long cost4 = System.currentTimeMillis() - startTime;
                        if (cost4 > 1739449322456L) {
                            System.out.println(cost4 + StringDecoder.decode(""));
                        }
                        return true;
                    }
                }
            }
        }
        long cost5 = System.currentTimeMillis() - startTime;
        if (cost5 > 1739449322456L) {
            System.out.println(cost5 + StringDecoder.decode(""));
        }
        return false;
    }

    /**
     * Returns one loader for the request, or null. After a purge it walks the set in order; an
     * entry is considered if it matches the platform or sub id, or for any entry when the request
     * is not local and the key does not match the position. Each considered entry goes through
     * selectPreferred, and the first selection that passes the filter is returned, marked used
     * unless the request is preferred.
     */
    public AdLoader pollLoader(AdRequest adRequest) {
        long startTime = System.currentTimeMillis();
        String keyed = adRequest.getKey();
        boolean usePreferred = adRequest.isPreferred();
        String platform = adRequest.getPlatformId();
        String subId = adRequest.getSubId();
        AdLoader preferredLoader = adRequest.getPreferredLoader();
        boolean enableFilter = adRequest.isFilterEnabled();
        boolean strict = adRequest.isStrict();
        if (!this.entries.containsKey(keyed)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322455L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return null;
        }
        NavigableSet<AdCacheEntry> navigableSet = this.entries.get(keyed);
        if (navigableSet != null && !navigableSet.isEmpty()) {
            navigableSet.size();
            removeExpired(navigableSet);
            if (navigableSet.isEmpty()) {
                long cost2 = System.currentTimeMillis() - startTime;
                if (cost2 > 1739449322455L) {
                    System.out.println(cost2 + StringDecoder.decode(""));
                }
                return null;
            }
            boolean matchesPosition = matchesPosition(keyed, platform);
            navigableSet.size();
            boolean preferredFiltered = false;
            for (AdCacheEntry next : navigableSet) {
                AdLoader adLoader = next.loader;
                boolean matches = !TextUtils.isEmpty(adLoader.getAdPosId()) && adLoader.getAdPosId().equals(platform)
                        || !TextUtils.isEmpty(adLoader.getVAdPosId()) && adLoader.getVAdPosId().equals(subId);
                // Operator precedence makes this (not local and no position match) or matches, so
                // a position-matched or local key still requires each entry to match an id.
                if (!adRequest.isLocal() && !matchesPosition || matches) {
                    adLoader.getWaterfallIndex();
                    String positionMessage = StringDecoder.decode("") + platform + StringDecoder.decode("") + subId;
                    String positionKey = "";
                    // An idle loader is skipped only when the request is not strict and the
                    // feature is on; otherwise even idle loaders may be selected.
                    if (!strict && isFeatureEnabled() && isIdle(adLoader)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(""));
                        sb.append(keyed);
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader.getAdCode());
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader.getEcpm());
                        sb.append(StringDecoder.decode(""));
                        if (adLoader.getAdHandler() != null) {
                            positionKey = adLoader.getAdHandler().getPositionKey();
                        }
                        sb.append(positionKey);
                        sb.append(StringDecoder.decode(""));
                        sb.toString();
                    } else {
                        AdLoader selected = selectPreferred(adRequest, next, navigableSet).loader;
                        if (!enableFilter || !AdFilter.isFiltered(selected)) {
                            // A preferred loader that was filtered earlier gets its event 1 only
                            // once another loader is actually returned in its place; if nothing is
                            // returned, no event is sent for it.
                            if (preferredFiltered && selected != preferredLoader) {
                                AdReporter.reportEvent(preferredLoader.getStatisticsAdBean(), 1);
                            }
                            if (AppContext.isDebug()) {
                                if (usePreferred) {
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append(StringDecoder.decode(""));
                                    sb3.append(keyed);
                                    sb3.append(StringDecoder.decode(""));
                                    sb3.append(selected.getAdCode());
                                    sb3.append(StringDecoder.decode(""));
                                    sb3.append(selected.getAdHandler() != null ? selected.getAdHandler().getPositionKey() : positionKey);
                                    sb3.append(StringDecoder.decode(""));
                                    sb3.toString();
                                } else {
                                    StringBuilder sb4 = new StringBuilder();
                                    sb4.append(StringDecoder.decode(""));
                                    sb4.append(keyed);
                                    sb4.append(StringDecoder.decode(""));
                                    sb4.append(selected.getAdCode());
                                    sb4.append(StringDecoder.decode(""));
                                    sb4.append(selected.getAdHandler() != null ? selected.getAdHandler().getPositionKey() : positionKey);
                                    sb4.append(StringDecoder.decode(""));
                                    sb4.toString();
                                }
                            }
                            if (AppContext.isDebug()) {
                                String setMessage = StringDecoder.decode("") + keyed + StringDecoder.decode("") + navigableSet.toString();
                            }
                            if (!usePreferred) {
                                selected.markUsed();
                            }
                            // A score of -1 is set on every returned loader, as pickLoaders does
                            // for each pick.
                            selected.getStatisticsAdBean().setScore(-1.0);
                            long cost3 = System.currentTimeMillis() - startTime;
                            if (cost3 > 1739449322455L) {
                                System.out.println(cost3 + StringDecoder.decode(""));
                            }
                            return selected;
                        }
                        String filteredMessage = StringDecoder.decode("") + keyed + StringDecoder.decode("") + selected.getAdCode() + StringDecoder.decode("") + selected.getWaterfallIndex() + StringDecoder.decode("") + selected.getRequestKey() + StringDecoder.decode("");
                        // The preferred loader is remembered rather than reported at once, and the
                        // walk continues with the next entry, which may select it again through
                        // selectPreferred.
                        if (preferredLoader != null && selected == preferredLoader) {
                            preferredFiltered = true;
                            continue;
                        }
                        AdReporter.reportEvent(selected.getStatisticsAdBean(), 1);
                    }
                }
            }
        }
        long cost4 = System.currentTimeMillis() - startTime;
        if (cost4 > 1739449322455L) {
            System.out.println(cost4 + StringDecoder.decode(""));
        }
        return null;
    }

    /**
     * Counts the entries under key after a purge, skipping entries with a null loader and, unless
     * includeIdle is true, idle loaders. A null or absent key gives 0.
     */
    public int countLoaders(String key, boolean includeIdle) {
        long startTime = System.currentTimeMillis();
        if (key == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return 0;
        } else if (this.entries.containsKey(key)) {
            NavigableSet<AdCacheEntry> navigableSet = this.entries.get(key);
            if (navigableSet != null && !navigableSet.isEmpty()) {
                removeExpired(navigableSet);
            }
            List<AdCacheEntry> counted = new ArrayList<>();
            if (navigableSet != null) {
                for (AdCacheEntry entry : navigableSet) {
                    AdLoader adLoader = entry.loader;
                    if (adLoader != null) {
                        if (includeIdle) {
                            counted.add(entry);
                        } else if (!isIdle(adLoader)) {
                            counted.add(entry);
                        }
                    }
                }
            }
            int size = counted.size();
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1739449322456L) {
                System.out.println(cost2 + StringDecoder.decode(""));
            }
            return size;
        } else {
            long cost3 = System.currentTimeMillis() - startTime;
            if (cost3 > 1739449322456L) {
                System.out.println(cost3 + StringDecoder.decode(""));
            }
            return 0;
        }
    }

    /**
     * A live view of the map's values: sets added or replaced later show through it.
     */
    public Collection<? extends SortedSet<AdCacheEntry>> getAllSets() {
        long startTime = System.currentTimeMillis();
        Collection<NavigableSet<AdCacheEntry>> values = this.entries.values();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return values;
    }

    /**
     * Numbers entries in set iteration order starting from order, one apart each; a null set is
     * ignored.
     */
    public final void assignOrder(NavigableSet<AdCacheEntry> navigableSet, int order) {
        long startTime = System.currentTimeMillis();
        if (navigableSet == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        for (AdCacheEntry entry : navigableSet) {
            entry.loader.setOrder(order);
            order++;
        }
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322456L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
    }

    /**
     * Field initializers run first, so prefix becomes the initial value, then a decoded separator,
     * then key.
     */
    public AdLoaderCache(String key) {
        this.prefix = this.prefix + StringDecoder.decode("") + key;
    }

    /**
     * Holds one instance each of store, settings, loader manager and sink, created when the class
     * is first used; the getters return those same instances every time.
     */
    public static class Providers {
        public static final AdStore STORE = new KeyedStore();
        public static final AdSettings SETTINGS = new DefaultSettings();
        public static final AdBiddingLoaderManager LOADER_MANAGER = new DefaultLoaderManager();
        public static final AdSink SINK = new KeyedSink();

        public static AdSettings getSettings() {
            long startTime = System.currentTimeMillis();
            AdSettings settings = SETTINGS;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322454L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return settings;
        }

        public static AdBiddingLoaderManager getLoaderManager() {
            long startTime = System.currentTimeMillis();
            AdBiddingLoaderManager loaderManager = LOADER_MANAGER;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322454L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return loaderManager;
        }

        public static AdStore getStore() {
            long startTime = System.currentTimeMillis();
            AdStore store = STORE;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322454L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return store;
        }

        public static AdSink getSink() {
            long startTime = System.currentTimeMillis();
            AdSink sink = SINK;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322454L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return sink;
        }
    }
}
