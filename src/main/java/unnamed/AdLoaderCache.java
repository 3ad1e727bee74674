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

public abstract class AdLoaderCache {

    public String prefix = StringDecoder.decode("");
    public boolean disabled = false;

    public final Map<String, NavigableSet<AdCacheEntry>> entries = new ConcurrentHashMap<>();

    public AdLoaderCache() {
    }

    public static AdSettings defaultSettings() {
        long startTime = System.currentTimeMillis();
        AdSettings settings = Providers.getSettings();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return settings;
    }

    public static AdStore newStore(String str) {
        long startTime = System.currentTimeMillis();
        KeyedStore keyedStore = new KeyedStore(StringDecoder.decode("") + str);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return keyedStore;
    }

    public static AdSink defaultSink() {
        long startTime = System.currentTimeMillis();
        AdSink sink = Providers.getSink();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return sink;
    }

    public static AdStore defaultStore() {
        long startTime = System.currentTimeMillis();
        AdStore store = Providers.getStore();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return store;
    }

    public static AdSink newSink(String str) {
        long startTime = System.currentTimeMillis();
        KeyedSink keyedSink = new KeyedSink(StringDecoder.decode("") + str);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return keyedSink;
    }

    public static AdBiddingLoaderManager defaultLoaderManager() {
        long startTime = System.currentTimeMillis();
        AdBiddingLoaderManager factory = Providers.getFactory();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return factory;
    }

    public static AdSettings newSettings(String str) {
        long startTime = System.currentTimeMillis();
        DefaultSettings defaultSettings = new DefaultSettings(str, true);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return defaultSettings;
    }

    public final void rebuildWithout(String str, NavigableSet<AdCacheEntry> set, AdCacheEntry vm) {
        long startTime = System.currentTimeMillis();
        if (vm == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        String str2 = StringDecoder.decode("") + vm.loader.getAdCode();
        List<AdCacheEntry> arrayList = new ArrayList<>(set);
        AdCacheEntry remove = null;
        for (AdCacheEntry vm2 : arrayList) {
            if (vm2.loader == vm.loader) {
                remove = vm2;
                break;
            }
        }
        if (remove != null) {
            arrayList.remove(remove);
        }
        this.entries.put(str, new ConcurrentSkipListSet<>(arrayList));
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322456L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
    }

    public boolean isIdle(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        boolean z = adLoader != null && adLoader.getLoadMode() == 0 && !adLoader.isLocked();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return z;
    }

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
            if (adLoader == null) {
                other = set.first().loader;
            } else {
                other = adLoader;
            }
            int maxCount = AdConfig.getInstance().getMaxCount();
            if (set.size() > maxCount) {
                ConcurrentSkipListSet<AdCacheEntry> concurrentSkipListSet = new ConcurrentSkipListSet<>();
                StringDecoder.decode("");
                String str = StringDecoder.decode("") + maxCount + StringDecoder.decode("") + set.size();
                AdCacheEntry first = set.first();
                List<AdCacheEntry> arrayList = new ArrayList<>();
                for (AdCacheEntry next : set) {
                    AdLoader adLoader2 = next.loader;
                    if (!adLoader2.isCacheable()) {
                        concurrentSkipListSet.add(next);
                        continue;
                    }
                    if (next.isExpired()) {
                        boolean remove = set.remove(next);
                        StringDecoder.decode("");
                        String str2 = StringDecoder.decode("") + adLoader2.getAdPosId() + StringDecoder.decode("") + adLoader2.getAdCode() + StringDecoder.decode("") + adLoader2.getEcpm() + StringDecoder.decode("") + remove + StringDecoder.decode("") + Integer.toHexString(next.hashCode());
                        handleEvicted(adLoader2, first.loader);
                    } else if (adLoader2.getLoadMode() == 0 && !adLoader2.isConsumed()) {
                        arrayList.add(next);
                    } else {
                        concurrentSkipListSet.add(next);
                    }
                }
                // Highest sort price first; on equal price the later entry comes first
                Collections.sort(arrayList, (vmVar, vmVar2) -> {
                    long compareStart = System.currentTimeMillis();
                    double price = vmVar.loader.getSortPrice();
                    double price2 = vmVar2.loader.getSortPrice();
                    int i = -1;
                    if (price > price2) {
                        long cost = System.currentTimeMillis() - compareStart;
                        if (cost > 1739449322457L) {
                            System.out.println(cost + StringDecoder.decode(""));
                        }
                        return -1;
                    }
                    if (vmVar.loader.getSortPrice() < vmVar2.loader.getSortPrice()) {
                        long cost2 = System.currentTimeMillis() - compareStart;
                        if (cost2 > 1739449322457L) {
                            System.out.println(cost2 + StringDecoder.decode(""));
                        }
                        return 1;
                    }
                    if (vmVar.getTimestamp() <= vmVar2.getTimestamp()) {
                        i = 1;
                    }
                    long cost3 = System.currentTimeMillis() - compareStart;
                    if (cost3 > 1739449322457L) {
                        System.out.println(cost3 + StringDecoder.decode(""));
                    }
                    return i;
                });
                StringDecoder.decode("");
                String str3 = StringDecoder.decode("") + arrayList.size();
                if (arrayList.size() > maxCount) {
                    int i = 0;
                    for (AdCacheEntry vm2 : arrayList) {
                        if (++i <= maxCount) {
                            concurrentSkipListSet.add(vm2);
                        } else {
                            AdLoader adLoader3 = vm2.loader;
                            boolean z = other.getAdHandler() != null && other.getAdHandler().holdsLoader(adLoader3);
                            boolean z2 = adLoader3.getParentHandler() != null && adLoader3.getParentHandler().holdsLoader(adLoader3);
                            if (!z && !z2 && adLoader3.getHoldCount() <= 0) {
                                boolean remove2 = set.remove(vm2);
                                StringDecoder.decode("");
                                String str5 = StringDecoder.decode("") + adLoader3.getAdPosId() + StringDecoder.decode("") + adLoader3.getAdCode() + StringDecoder.decode("") + adLoader3.getEcpm() + StringDecoder.decode("") + remove2 + StringDecoder.decode("") + Integer.toHexString(vm2.hashCode());
                                handleEvicted(adLoader3, first.loader);
                            } else {
                                concurrentSkipListSet.add(vm2);
                                StringDecoder.decode("");
                                String str4 = StringDecoder.decode("") + adLoader3.getAdPosId() + StringDecoder.decode("") + adLoader3.getAdCode() + StringDecoder.decode("") + adLoader3.getEcpm() + StringDecoder.decode("") + Integer.toHexString(vm2.hashCode());
                            }
                        }
                    }
                } else {
                    concurrentSkipListSet.addAll(arrayList);
                }
                if (concurrentSkipListSet.size() > 0 && concurrentSkipListSet.size() != set.size()) {
                    set.clear();
                    set.addAll(concurrentSkipListSet);
                }
                if (AppContext.isDebug()) {
                    for (AdCacheEntry vm3 : set) {
                        AdLoader adLoader4 = vm3.loader;
                        StringDecoder.decode("");
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader4.getAdPosId());
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader4.getAdCode());
                        sb.append(StringDecoder.decode(""));
                        sb.append(Integer.toHexString(vm3.hashCode()));
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader4.getLoadMode() == 0);
                        sb.append(StringDecoder.decode(""));
                        sb.append((SystemClock.elapsedRealtime() - vm3.getTimestamp()) / 1000L);
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader4.getSortPrice());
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

    public String describeKey(String str) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<AdCacheEntry> navigableSet = this.entries.get(str);
        if (navigableSet != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(str);
            sb.append(StringDecoder.decode(""));
            for (AdCacheEntry vm : navigableSet) {
                sb.append(vm.loader.getAdCode());
                sb.append(StringDecoder.decode(""));
            }
        }
        String sb2 = sb.toString();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return sb2;
    }

    public boolean isFeatureEnabled() {
        long startTime = System.currentTimeMillis();
        boolean isEnabled = AdConfig.getInstance().isEnabled();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return isEnabled;
    }

    public final void reportRemoval(AdLoader adLoader, int i, int i2) {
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
        if (handler != null) {
            cacheKey = adLoader.getAdHandler().getCacheKey();
        } else {
            cacheKey = null;
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            statisticsAdBean.setDescription(describeKey(cacheKey));
        }
        if (i == 3) {
            if (i2 == 4 || i2 == 8) {
                reason = StringDecoder.decode("");
            } else if (i2 == 2) {
                reason = StringDecoder.decode("");
            } else if (i2 == 16) {
                reason = StringDecoder.decode("");
            }
        }
        AdReporter.report(statisticsAdBean, cacheKey, i, adLoader.getAdCode(), reason);
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322455L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
    }

    public AdLoader findLoader(String str, String str2, int i) {
        long startTime = System.currentTimeMillis();
        if (str2 == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322455L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return null;
        } else if (!this.entries.containsKey(str)) {
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1739449322455L) {
                System.out.println(cost2 + StringDecoder.decode(""));
            }
            return null;
        } else {
            NavigableSet<AdCacheEntry> navigableSet = this.entries.get(str);
            if (navigableSet == null) {
                long cost3 = System.currentTimeMillis() - startTime;
                if (cost3 > 1739449322455L) {
                    System.out.println(cost3 + StringDecoder.decode(""));
                }
                return null;
            }
            for (AdCacheEntry vm : navigableSet) {
                if (!vm.isExpired()) {
                    AdLoader adLoader = vm.loader;
                    if (adLoader != null && !adLoader.isConsumed() && str2.equals(adLoader.getRequestKey()) && matchesMode(adLoader, i)) {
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

    public void addLoader(String str, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        boolean loaded = adLoader.isLoaded();
        String str2 = "";
        if (!loaded) {
            if (AppContext.isDebug()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                sb.append(str);
                sb.append(StringDecoder.decode(""));
                sb.append(adLoader.getAdCode());
                sb.append(StringDecoder.decode(""));
                sb.append(adLoader.getAdHandler() != null ? adLoader.getAdHandler().getPositionKey() : str2);
                sb.append(StringDecoder.decode(""));
                sb.toString();
            }
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1739449322456L) {
                System.out.println(cost2 + StringDecoder.decode(""));
            }
            return;
        }
        if (adLoader.isConsumed()) {
            if (AppContext.isDebug()) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(StringDecoder.decode(""));
                sb2.append(str);
                sb2.append(StringDecoder.decode(""));
                sb2.append(adLoader.getAdCode());
                sb2.append(StringDecoder.decode(""));
                sb2.append(adLoader.getAdHandler() != null ? adLoader.getAdHandler().getPositionKey() : str2);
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
        boolean z;
        if (handler != null) {
            if (!handler.isBiddingMode() && !handler.isMixedMode()) {
                if (handler.isPreloadMode()) {
                    adLoader.onPreloadCached();
                    z = false;
                } else if (!handler.isRefreshMode()) {
                    z = true;
                } else {
                    adLoader.onRefreshCached();
                    z = false;
                }
            } else {
                adLoader.onBiddingCached();
                z = true;
            }
        } else {
            z = true;
        }
        AdLoader cacheLoader = adLoader.toCacheLoader();
        NavigableSet<AdCacheEntry> concurrentSkipListSet;
        if (this.entries.containsKey(str)) {
            concurrentSkipListSet = this.entries.get(str);
            if (concurrentSkipListSet == null) {
                concurrentSkipListSet = new ConcurrentSkipListSet<>();
            }
        } else {
            concurrentSkipListSet = new ConcurrentSkipListSet<>();
            this.entries.put(str, concurrentSkipListSet);
        }
        concurrentSkipListSet.add(AdCacheEntry.of(cacheLoader));
        if (AppContext.isDebug()) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(StringDecoder.decode(""));
            sb3.append(str);
            sb3.append(StringDecoder.decode(""));
            sb3.append(cacheLoader.getAdCode());
            sb3.append(StringDecoder.decode(""));
            sb3.append(cacheLoader.getAdHandler() == null ? "" : cacheLoader.getAdHandler().getPositionKey());
            sb3.append(StringDecoder.decode(""));
            sb3.toString();
        }
        if (z) {
            trimSet(concurrentSkipListSet, adLoader);
        }
        assignOrder(concurrentSkipListSet, handler != null && handler.isOrderedMode() && adLoader.getLinkedLoader() != null ? 1 : 0);
        if (AppContext.isDebug()) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(StringDecoder.decode(""));
            sb4.append(str);
            sb4.append(StringDecoder.decode(""));
            sb4.append(cacheLoader.getAdCode());
            sb4.append(StringDecoder.decode(""));
            sb4.append(cacheLoader.getEcpm());
            sb4.append(StringDecoder.decode(""));
            sb4.append(cacheLoader.getAdHandler() != null ? cacheLoader.getAdHandler().getPositionKey() : str2);
            sb4.append(StringDecoder.decode(""));
            sb4.toString();
        }
        this.entries.put(str, concurrentSkipListSet);
        if (AppContext.isDebug()) {
            String str3 = StringDecoder.decode("") + str + StringDecoder.decode("") + concurrentSkipListSet.toString();
        }
        long cost4 = System.currentTimeMillis() - startTime;
        if (cost4 > 1739449322456L) {
            System.out.println(cost4 + StringDecoder.decode(""));
        }
    }

    public final void handleEvicted(AdLoader adLoader, AdLoader adLoader2) {
        long startTime = System.currentTimeMillis();
        if (!AdConfig.getInstance().isEnabled()) {
            StringDecoder.decode("");
            String str = StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getAdPosId() + " " + adLoader.getAdCode() + " " + adLoader.getEcpm() + StringDecoder.decode("");
            StringDecoder.decode("");
            String str2 = StringDecoder.decode("") + adLoader.getAdPosId() + " " + adLoader.getAdCode() + StringDecoder.decode("");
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
            String str3 = StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getAdPosId() + " " + adLoader.getAdCode() + " " + adLoader.getEcpm() + StringDecoder.decode("");
            if (adLoader.getAdHandler() != null) {
                BidHelper.process(adLoader, adLoader2);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            String str5 = StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getAdPosId() + " " + adLoader.getAdCode() + " " + adLoader.getEcpm() + StringDecoder.decode("");
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1739449322456L) {
                System.out.println(cost2 + StringDecoder.decode(""));
            }
            return;
        }
        StringDecoder.decode("");
        String str4 = StringDecoder.decode("") + adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getAdPosId() + " " + adLoader.getAdCode() + " " + adLoader.getEcpm() + StringDecoder.decode("");
        long cost3 = System.currentTimeMillis() - startTime;
        if (cost3 > 1739449322456L) {
            System.out.println(cost3 + StringDecoder.decode(""));
        }
    }

    public void removeExpired(NavigableSet<AdCacheEntry> navigableSet) {
        long startTime = System.currentTimeMillis();
        if (navigableSet == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322455L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        int i = -1;
        boolean z = false;
        for (AdCacheEntry next : navigableSet) {
            AdLoader adLoader = next.loader;
            i = adLoader.getWaterfallIndex();
            if (next.isExpired()) {
                boolean remove = navigableSet.remove(next);
                StringDecoder.decode("");
                String str = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("") + remove;
                if (!remove) {
                    continue;
                }
                AdCacheEntry findFallback = findFallback(next);
                AdLoader fallbackLoader = findFallback != null ? findFallback.loader : null;
                handleEvicted(next.loader, fallbackLoader);
                reportRemoval(adLoader, 1, 0);
            } else if (adLoader.hasFlag(4)) {
                reportRemoval(adLoader, 3, 4);
                navigableSet.remove(next);
                StringDecoder.decode("");
                String str2 = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
            } else if (adLoader.hasFlag(8)) {
                reportRemoval(adLoader, 3, 8);
                navigableSet.remove(next);
                StringDecoder.decode("");
                String str3 = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
            } else if (adLoader.hasFlag(2)) {
                reportRemoval(adLoader, 3, 2);
                navigableSet.remove(next);
                StringDecoder.decode("");
                String str4 = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
            } else if (adLoader.hasFlag(16)) {
                reportRemoval(adLoader, 3, 16);
                navigableSet.remove(next);
                StringDecoder.decode("");
                String str5 = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
            } else {
                if (!adLoader.isConsumed() || !navigableSet.remove(next)) {
                    continue;
                }
                reportRemoval(adLoader, 2, 0);
                StringDecoder.decode("");
                String str6 = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
            }
            z = true;
        }
        if (z) {
            if (navigableSet.size() == 0) {
                notifyEmpty(i);
            }
            CacheSets.refresh(navigableSet, false);
        }
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322455L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
    }

    public boolean canShow(String str, PositionConfigBean dkVar) {
        long startTime = System.currentTimeMillis();
        if (dkVar == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return false;
        } else if (!dkVar.hasHelperBiddingGroup()) {
            boolean matches = matchesPosition(str, dkVar.getAdPosId());
            boolean hasCachedEntry = hasCachedEntry(str, dkVar.getAdPosId(), dkVar.getVAdPosId(), matches);
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1739449322456L) {
                System.out.println(cost2 + StringDecoder.decode(""));
            }
            return hasCachedEntry;
        } else {
            List<PositionConfigBean> arrayList = new ArrayList<>(dkVar.getMultiBidPositionConfigList());
            arrayList.add(dkVar);
            boolean z = false;
            for (PositionConfigBean dkVar2 : arrayList) {
                boolean hasHelperBiddingGroup = dkVar2.hasHelperBiddingGroup();
                String str2 = StringDecoder.decode("") + dkVar2.getAdPositionType();
                boolean z2 = !hasHelperBiddingGroup || matchesPosition(str2, dkVar2.getAdPosId());
                z |= hasCachedEntry(str2, dkVar2.getAdPosId(), dkVar2.getVAdPosId(), z2);
                if (z) {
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

    public void notifyEmpty(int i) {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322457L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
    }

    public void removeLoader(String str, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        String str1 = StringDecoder.decode("") + str;
        if (str == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        if (this.entries.containsKey(str)) {
            NavigableSet<AdCacheEntry> navigableSet = this.entries.get(str);
            if (AppContext.isDebug()) {
                String str2 = StringDecoder.decode("") + str + StringDecoder.decode("") + navigableSet.toString();
            }
            if (!navigableSet.isEmpty()) {
                AdCacheEntry of = AdCacheEntry.of(adLoader);
                boolean remove = navigableSet.remove(of);
                String str3 = StringDecoder.decode("") + remove;
                if (remove) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(StringDecoder.decode(""));
                    sb4.append(str);
                    sb4.append(StringDecoder.decode(""));
                    sb4.append(adLoader.getAdCode());
                    sb4.append(StringDecoder.decode(""));
                    sb4.append(adLoader.getAdHandler() == null ? "" : adLoader.getAdHandler().getPositionKey());
                    sb4.append(StringDecoder.decode(""));
                    sb4.toString();
                    if (AppContext.isDebug()) {
                        String str4 = StringDecoder.decode("") + str + StringDecoder.decode("") + navigableSet.toString();
                    }
                } else {
                    rebuildWithout(str, navigableSet, of);
                    if (AppContext.isDebug()) {
                        String str5 = StringDecoder.decode("") + str + StringDecoder.decode("") + this.entries.get(str).toString();
                    }
                }
                CacheSets.refresh(navigableSet, false);
            }
        }
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322456L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
    }

    public final AdCacheEntry selectPreferred(AdRequest adRequest, AdCacheEntry vm, NavigableSet<AdCacheEntry> set) {
        AdCacheEntry selected = vm;
        long startTime = System.currentTimeMillis();
        String keyed = adRequest.getKey();
        String platform = adRequest.getPlatformId();
        String subId = adRequest.getSubId();
        boolean strict = adRequest.isStrict();
        boolean enableFilter = adRequest.isFilterEnabled();
        if (!TextUtils.isEmpty(platform) || !TextUtils.isEmpty(subId)) {
            List<AdCacheEntry> list = new ArrayList<>();
            double ecpm = vm.loader.getEcpm();
            for (AdCacheEntry vm3 : set) {
                AdLoader adLoader = vm3.loader;
                if (adLoader == null || vm3.isExpired() || adLoader.isConsumed() || vm3 == vm) {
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
                if (list.size() == 0) {
                    list.add(vm);
                }
                list.add(vm3);
            }
            if (list.size() > 0) {
                // Exact position id first, then virtual position id; otherwise the older entry first
                Collections.sort(list, (vm4, vm5) -> {
                    long compareStart = System.currentTimeMillis();
                    boolean equals = vm4.loader.getAdPosId().equals(platform);
                    boolean equals1 = vm5.loader.getAdPosId().equals(platform);
                    String virtualId = vm4.loader.getVAdPosId();
                    boolean rightVirtual = false;
                    int result = 1;
                    boolean leftVirtual;
                    if (virtualId != null && vm4.loader.getVAdPosId().equals(subId)) {
                        leftVirtual = true;
                    } else {
                        leftVirtual = false;
                    }
                    if (vm5.loader.getVAdPosId() != null && vm5.loader.getVAdPosId().equals(subId)) {
                        rightVirtual = true;
                    }
                    if (equals && equals1) {
                        if (vm4.getTimestamp() < vm5.getTimestamp()) {
                            result = -1;
                        }
                        long cost = System.currentTimeMillis() - compareStart;
                        if (cost > 1739449322457L) {
                            System.out.println(cost + StringDecoder.decode(""));
                        }
                        return result;
                    }
                    if (equals) {
                        long cost2 = System.currentTimeMillis() - compareStart;
                        if (cost2 > 1739449322457L) {
                            System.out.println(cost2 + StringDecoder.decode(""));
                        }
                        return -1;
                    }
                    if (equals1) {
                        long cost3 = System.currentTimeMillis() - compareStart;
                        if (cost3 > 1739449322457L) {
                            System.out.println(cost3 + StringDecoder.decode(""));
                        }
                        return 1;
                    }
                    if (leftVirtual && rightVirtual) {
                        if (vm4.getTimestamp() < vm5.getTimestamp()) {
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
                    if (vm4.getTimestamp() < vm5.getTimestamp()) {
                        result = -1;
                    }
                    long cost7 = System.currentTimeMillis() - compareStart;
                    if (cost7 > 1739449322457L) {
                        System.out.println(cost7 + StringDecoder.decode(""));
                    }
                    return result;
                });
                logCandidates(list, keyed, platform, subId);
                selected = list.get(0);
                String str = StringDecoder.decode("") + keyed + StringDecoder.decode("") + selected.loader.getAdPosId() + StringDecoder.decode("") + selected.loader.getAdCode();
            } else {
                String str = StringDecoder.decode("") + keyed + StringDecoder.decode("") + vm.loader.getAdCode();
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return selected;
    }

    public void putAll(String str, Set<AdCacheEntry> set) {
        long startTime = System.currentTimeMillis();
        mergeEntries(str, set, null);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
    }

    public AdLoader[] pickLoaders(AdRequest adRequest) {
        long startTime = System.currentTimeMillis();
        String keyed = adRequest.getKey();
        boolean usePreferred = adRequest.isPreferred();
        String platform = adRequest.getPlatformId();
        String subId = adRequest.getSubId();
        AdLoader preferredLoader = adRequest.getPreferredLoader();
        boolean enableFilter = adRequest.isFilterEnabled();
        AdLoader[] adLoaderArr = new AdLoader[2];
        if (!this.entries.containsKey(keyed)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322455L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return adLoaderArr;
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
                return adLoaderArr;
            }
            Iterator<AdCacheEntry> it = navigableSet.iterator();
            StringDecoder.decode("");
            int count = 0;
            picked = 0;
            while (it.hasNext() && count < 2) {
                String str = StringDecoder.decode("") + count;
                AdCacheEntry next = it.next();
                AdLoader adLoader = next.loader;
                if ((adRequest.isLocal() || matchesPosition(keyed, platform)) && count == 0) {
                    boolean matches = !TextUtils.isEmpty(adLoader.getAdPosId()) && adLoader.getAdPosId().equals(platform)
                            || !TextUtils.isEmpty(adLoader.getVAdPosId()) && adLoader.getVAdPosId().equals(subId);
                    if (!matches) {
                        continue;
                    }
                }
                if (enableFilter && AdFilter.isFiltered(adLoader)) {
                    String str2 = StringDecoder.decode("") + keyed + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("") + adLoader.getWaterfallIndex() + StringDecoder.decode("") + adLoader.getRequestKey() + StringDecoder.decode("");
                    if (preferredLoader != null && adLoader == preferredLoader) {
                        StringDecoder.decode("");
                        String str3 = StringDecoder.decode("") + adLoader.getAdPosId() + StringDecoder.decode("") + adLoader.getAdCode() + StringDecoder.decode("");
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
                        String str4 = StringDecoder.decode("") + keyed + StringDecoder.decode("") + navigableSet.toString();
                    }
                    if (!CacheSets.isConflicting(prefix, adLoaderArr[0], adLoader)) {
                        adLoader.getStatisticsAdBean().setScore(-1.0);
                        picked = count + 1;
                        adLoaderArr[count] = adLoader;
                        count = picked;
                        lastPicked = next;
                    }
                }
            }
        } else {
            picked = 0;
        }
        if (picked > 0 && (!TextUtils.isEmpty(platform) || !TextUtils.isEmpty(subId))) {
            AdLoader selected = selectPreferred(adRequest, lastPicked, navigableSet).loader;
            if (picked == 2) {
                AdLoader first = adLoaderArr[0];
                AdLoader second = adLoaderArr[1];
                if (selected != first && selected != second) {
                    if (first.getEcpm() == second.getEcpm()) {
                        adLoaderArr[0] = selected;
                        adLoaderArr[1] = first;
                    } else {
                        adLoaderArr[1] = selected;
                    }
                } else if (first.getEcpm() == second.getEcpm() && second == selected) {
                    AdLoader swap = adLoaderArr[0];
                    adLoaderArr[0] = adLoaderArr[1];
                    adLoaderArr[1] = swap;
                }
            } else {
                adLoaderArr[0] = selected;
            }
        }
        if (!usePreferred) {
            for (int i = 0; i < 2; i++) {
                AdLoader adLoader2 = adLoaderArr[i];
                if (adLoader2 != null) {
                    adLoader2.markUsed();
                }
            }
        }
        long cost3 = System.currentTimeMillis() - startTime;
        if (cost3 > 1739449322455L) {
            System.out.println(cost3 + StringDecoder.decode(""));
        }
        return adLoaderArr;
    }

    public final boolean matchesPosition(String str, String str2) {
        long startTime = System.currentTimeMillis();
        boolean z = str.startsWith(StringDecoder.decode("")) && AdConfig.getInstance().isAllowed(str2);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return z;
    }

    public void mergeEntries(String str, Set<AdCacheEntry> set, Set<AdCacheEntry> set2) {
        long startTime = System.currentTimeMillis();
        String str2 = StringDecoder.decode("") + str + StringDecoder.decode("");
        if (set != null && !set.isEmpty()) {
            String str3 = StringDecoder.decode("") + str + StringDecoder.decode("") + set.toString();
            NavigableSet<AdCacheEntry> navigableSet = this.entries.get(str);
            if (navigableSet == null) {
                navigableSet = new ConcurrentSkipListSet<>();
                this.entries.put(str, navigableSet);
            }
            if (set2 != null && set2.size() != 0) {
                for (AdCacheEntry vm : set) {
                    if (!set2.contains(vm)) {
                        navigableSet.add(vm);
                        continue;
                    }
                    String str4 = StringDecoder.decode("") + str + StringDecoder.decode("") + vm.loader.getAdCode() + StringDecoder.decode("");
                }
            } else {
                navigableSet.addAll(set);
            }
            trimSet(navigableSet, set.iterator().next().loader);
            String str5 = StringDecoder.decode("") + str + StringDecoder.decode("") + navigableSet.toString();
            set.clear();
            String str6 = StringDecoder.decode("") + str + StringDecoder.decode("") + set.toString();
            CacheSets.refresh(navigableSet, true);
        } else {
            String str3 = StringDecoder.decode("") + str + StringDecoder.decode("");
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
    }

    public Set<AdCacheEntry> getEntries(String str) {
        long startTime = System.currentTimeMillis();
        Set<AdCacheEntry> fetchEntries = fetchEntries(str, false);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return fetchEntries;
    }

    public final boolean matchesMode(AdLoader adLoader, int i) {
        long startTime = System.currentTimeMillis();
        boolean z = false;
        if (i == 1) {
            if (adLoader.isVideoAd() || adLoader.isFullScreenAd()) {
                z = true;
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322455L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return z;
        }
        if (!adLoader.isVideoAd() && !adLoader.isFullScreenAd()) {
            z = true;
        }
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322455L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
        return z;
    }

    public boolean hasCached(String str) {
        long startTime = System.currentTimeMillis();
        boolean matching = hasMatching(str, null, null, !isFeatureEnabled(), false);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return matching;
    }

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
        for (AdCacheEntry vm : list) {
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            sb.append(vm.loader.getAdPosId());
            sb.append(StringDecoder.decode(""));
            sb.append(vm.loader.getVAdPosId());
            sb.append(StringDecoder.decode(""));
            sb.append(vm.loader.getAdCode());
            sb.append(StringDecoder.decode(""));
            sb.append(vm.loader.getSource().getSourceType());
            sb.append(StringDecoder.decode(""));
            sb.append(vm.loader.getSortPrice());
            sb.append(StringDecoder.decode(""));
            sb.append(vm.getTimestamp());
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode("")).toString();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
    }

    public boolean hasCachedEntry(String str, String str2, String str3, boolean z) {
        long startTime = System.currentTimeMillis();
        boolean matching = hasMatching(str, str2, str3, !isFeatureEnabled(), z);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return matching;
    }

    public Set<AdCacheEntry> fetchEntries(String str, boolean z) {
        long startTime = System.currentTimeMillis();
        if (str == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return null;
        } else if (!this.entries.containsKey(str)) {
            long cost2 = System.currentTimeMillis() - startTime;
            if (cost2 > 1739449322456L) {
                System.out.println(cost2 + StringDecoder.decode(""));
            }
            return null;
        } else {
            NavigableSet<AdCacheEntry> navigableSet2 = this.entries.get(str);
            if (z && navigableSet2 != null && navigableSet2.size() > 0) {
                removeExpired(navigableSet2);
            }
            long cost3 = System.currentTimeMillis() - startTime;
            if (cost3 > 1739449322456L) {
                System.out.println(cost3 + StringDecoder.decode(""));
            }
            return navigableSet2;
        }
    }

    public final AdCacheEntry findFallback(AdCacheEntry vm) {
        long startTime = System.currentTimeMillis();
        XYAdHandler handler = vm.loader.getAdHandler();
        String str3 = "";
        String str = handler != null
                ? StringDecoder.decode("") + vm.loader.getAdHandler().getMainPositionId() : "";
        String str2 = vm.loader.getAdHandler() != null
                ? StringDecoder.decode("") + vm.loader.getAdHandler().getAltPositionId() : "";
        if (vm.loader.getAdHandler() != null) {
            str3 = vm.loader.getAdHandler().getPositionKey();
        }
        AdCacheEntry vm2 = null;
        try {
            for (String str4 : this.entries.keySet()) {
                if (!str4.equals(str) && !str4.equals(str2) && !str4.equals(str3)) {
                    continue;
                }
                NavigableSet<AdCacheEntry> set = this.entries.get(str4);
                if (set != null && set.size() != 0) {
                    if (vm2 == null) {
                        vm2 = set.first();
                        continue;
                    }
                    if (vm2.loader.getSortPrice() < set.first().loader.getSortPrice()) {
                        vm2 = set.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // a set may be emptied concurrently between size() and first()
        }
        if (vm2 == null || !(vm2.loader.getSortPrice() < vm.loader.getSortPrice())) {
            vm = vm2;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322455L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return vm;
    }

    public boolean hasMatching(String str, String str2, String str3, boolean acceptIdle, boolean requirePositionMatch) {
        long startTime = System.currentTimeMillis();
        if (str == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return false;
        }
        if (this.entries.containsKey(str)) {
            NavigableSet<AdCacheEntry> navigableSet = this.entries.get(str);
            if (navigableSet != null && !navigableSet.isEmpty()) {
                removeExpired(navigableSet);
            }
            if (navigableSet != null && !navigableSet.isEmpty()) {
                boolean matchesPosition = matchesPosition(str, str2);
                if (!requirePositionMatch && !matchesPosition) {
                    if (acceptIdle) {
                        long cost2 = System.currentTimeMillis() - startTime;
                        if (cost2 > 1739449322456L) {
                            System.out.println(cost2 + StringDecoder.decode(""));
                        }
                        return true;
                    }
                    for (AdCacheEntry vm : navigableSet) {
                        if (vm.loader.getLoadMode() > 0) {
                            long cost3 = System.currentTimeMillis() - startTime;
                            if (cost3 > 1739449322456L) {
                                System.out.println(cost3 + StringDecoder.decode(""));
                            }
                            return true;
                        }
                    }
                } else {
                    for (AdCacheEntry vm : navigableSet) {
                        AdLoader adLoader = vm.loader;
                        boolean matches = !TextUtils.isEmpty(adLoader.getAdPosId()) && adLoader.getAdPosId().equals(str2)
                                || !TextUtils.isEmpty(adLoader.getVAdPosId()) && adLoader.getVAdPosId().equals(str3);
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
                if (!adRequest.isLocal() && !matchesPosition || matches) {
                    adLoader.getWaterfallIndex();
                    String str = StringDecoder.decode("") + platform + StringDecoder.decode("") + subId;
                    String positionKey = "";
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
                                String str2 = StringDecoder.decode("") + keyed + StringDecoder.decode("") + navigableSet.toString();
                            }
                            if (!usePreferred) {
                                selected.markUsed();
                            }
                            selected.getStatisticsAdBean().setScore(-1.0);
                            long cost3 = System.currentTimeMillis() - startTime;
                            if (cost3 > 1739449322455L) {
                                System.out.println(cost3 + StringDecoder.decode(""));
                            }
                            return selected;
                        }
                        String str3 = StringDecoder.decode("") + keyed + StringDecoder.decode("") + selected.getAdCode() + StringDecoder.decode("") + selected.getWaterfallIndex() + StringDecoder.decode("") + selected.getRequestKey() + StringDecoder.decode("");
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

    public int countLoaders(String str, boolean z) {
        long startTime = System.currentTimeMillis();
        if (str == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return 0;
        } else if (this.entries.containsKey(str)) {
            NavigableSet<AdCacheEntry> navigableSet = this.entries.get(str);
            if (navigableSet != null && !navigableSet.isEmpty()) {
                removeExpired(navigableSet);
            }
            List<AdCacheEntry> arrayList = new ArrayList<>();
            if (navigableSet != null) {
                for (AdCacheEntry vm : navigableSet) {
                    AdLoader adLoader = vm.loader;
                    if (adLoader != null) {
                        if (z) {
                            arrayList.add(vm);
                        } else if (!isIdle(adLoader)) {
                            arrayList.add(vm);
                        }
                    }
                }
            }
            int size = arrayList.size();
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

    public Collection<? extends SortedSet<AdCacheEntry>> getAllSets() {
        long startTime = System.currentTimeMillis();
        Collection<NavigableSet<AdCacheEntry>> values = this.entries.values();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1739449322456L) {
            System.out.println(cost + StringDecoder.decode(""));
        }
        return values;
    }

    public final void assignOrder(NavigableSet<AdCacheEntry> navigableSet, int i) {
        long startTime = System.currentTimeMillis();
        if (navigableSet == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322456L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return;
        }
        for (AdCacheEntry vm : navigableSet) {
            vm.loader.setOrder(i);
            i++;
        }
        long cost2 = System.currentTimeMillis() - startTime;
        if (cost2 > 1739449322456L) {
            System.out.println(cost2 + StringDecoder.decode(""));
        }
    }

    public AdLoaderCache(String str) {
        this.prefix = this.prefix + StringDecoder.decode("") + str;
    }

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

        public static AdBiddingLoaderManager getFactory() {
            long startTime = System.currentTimeMillis();
            AdBiddingLoaderManager factory = LOADER_MANAGER;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1739449322454L) {
                System.out.println(cost + StringDecoder.decode(""));
            }
            return factory;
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
