/*
 * Tests the ad preloader and its caches. AdPreLoader fetches a position config through
 * PreLoadFetcher and loads positions a queue at a time into the default settings cache. It refills
 * on AdCacheScheduler's interval and serves bidding and request loads. AdStore caches are tested
 * for ordering, trimming, expiry and picking. Because the preloader and caches are process-wide
 * singletons, setUp first waits for work the application start began, then resets their flags,
 * queues and entries. settle() must follow every fetch: it waits for the fetcher's executor and
 * then runs the main-thread callbacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdPreLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Singletons shared with the application, emptied again in setUp before each test.
     */
    private final AdPreLoader preLoader = AdPreLoader.getInstance();
    private final AdSettings settingsCache = AdLoaderCache.defaultSettings();
    private final AdBiddingLoaderManager biddingCache = AdLoaderCache.defaultLoaderManager();

    /**
     * JUnit builds a new instance for each test, so this snapshot is taken before the test changes
     * any property and is restored afterwards.
     */
    private final Properties settings = (Properties) System.getProperties().clone();

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // the Application's own start has fetched by now: begin from a clean preloader and cache
        settle();
        // Drops any config fetched during the app's start, so the next start fetches again.
        PreLoadFetcher.getInstance(AppContext.getContext()).prefetched = null;
        // Re-initialises the helper from the restored system properties, undoing a MAX_COUNT an
        // earlier test set.
        AdPreloadHelper.init();
        // Clears in-flight keys, queued configs and start flags; otherwise a test could see loads
        // left over from another.
        preLoader.loadingKeys.clear();
        preLoader.pendingConfigs.clear();
        preLoader.started.set(false);
        preLoader.loading.set(false);
        preLoader.prefetchStarted.set(false);
        settingsCache.entries.clear();
        biddingCache.entries.clear();
    }

    @After
    public void restoreSettings() {
        System.setProperties(settings);
    }

    @Test
    public void applicationStartPreloadsConfigAndRefillsFromPrefetchUntilKeysAreFull() throws Exception {
        // Allows at most 2 loaders per key; init must run after setting the property for it to
        // apply.
        System.setProperty(AdPreloadHelper.MAX_COUNT, "2");
        AdPreloadHelper.init();
        // Three positions loaded two at a time; p2 also names a separate vAdPosId.
        File config = useConfig("{\"adLoadQueueSize\":2,\"positionList\":[{\"adPosId\":\"p1\"},"
                + "{\"adPosId\":\"p2\",\"vAdPosId\":\"v2\"},{\"adPosId\":\"p3\"}]}");
        // the app's own start, again now that ad_config_url points at the config
        RuntimeEnvironment.getApplication().onCreate();
        settle();

        assertTrue(settingsCache.hasCached("p1"));
        assertTrue(settingsCache.hasCached("p2"));
        assertTrue(settingsCache.hasCached("p3"));
        assertTrue(preLoader.isStarted());

        // the refill reads the prefetched config: the server's file is no longer needed
        assertTrue(config.delete());
        // One refill interval of looper time starts a refill from the prefetched config, and
        // settle waits for its loads. p3 then holds 2 loaders, the maximum set above.
        ShadowLooper.idleMainLooper(AdCacheScheduler.REFILL_INTERVAL_MS, TimeUnit.MILLISECONDS);
        settle();
        assertEquals(2, settingsCache.countLoaders("p3", true));

        // p3 holds the max count now: the next refill skips it
        ShadowLooper.idleMainLooper(AdCacheScheduler.REFILL_INTERVAL_MS, TimeUnit.MILLISECONDS);
        settle();
        assertEquals(2, settingsCache.countLoaders("p3", true));
    }

    @Test
    public void failedFetchLetsALaterStartFetchAgain() throws Exception {
        // A config URL pointing at a missing file makes the fetch fail. The test checks that the
        // loading flag is cleared and that a later start fetches again.
        System.setProperty(PreLoadFetcher.CONFIG_URL, new File(folder.getRoot(), "missing.json").toURI().toString());
        preLoader.startLoad(false);
        settle();
        assertFalse(preLoader.isLoading());

        useConfig("{\"adLoadQueueSize\":1,\"positionList\":[{\"adPosId\":\"p1\"}]}");
        preLoader.startLoad(false);
        settle();
        assertTrue(settingsCache.hasCached("p1"));
    }

    @Test
    public void atMostQueueSizePositionsLoadAtOnceAndEachAnswerLoadsTheNext() {
        // Queue size 2 with four configs, so only two are queued at once; the second has no
        // adPosId, only v2. After idling, the queue and the loading keys are empty and p4, the
        // last config, has a loader. Each answer, the failed v2 included, therefore started the
        // next load.
        preLoader.loadFromBean(bean(2, config("p1", ""), config("", "v2"), config("p3", ""), config("p4", "")), false);
        assertEquals(2, preLoader.pendingConfigs.size());

        ShadowLooper.idleMainLooper();
        assertTrue(preLoader.pendingConfigs.isEmpty());
        assertTrue(preLoader.loadingKeys.isEmpty());
        // p4 was loaded after the failed v2
        assertEquals(1, settingsCache.countLoaders("p4", true));
    }

    @Test
    public void fullAndLoadingKeysAreSkipped() {
        // Fills key full up to the maximum and marks busy as loading, so the load skips both and
        // only p3 gains a loader.
        for (int i = 0; i < AdConfig.getInstance().getMaxCount(); i++) {
            settingsCache.addLoader("full", loader("full", "gdt", i));
        }
        preLoader.addLoading("busy");

        preLoader.loadFromBean(bean(1, config("full", ""), config("busy", ""), config("p3", "")), false);
        ShadowLooper.idleMainLooper();

        assertEquals(AdConfig.getInstance().getMaxCount(), settingsCache.countLoaders("full", true));
        assertEquals(0, settingsCache.countLoaders("busy", true));
        assertEquals(1, settingsCache.countLoaders("p3", true));
    }

    @Test
    public void requestLoadsOnceByBiddingWhenConfigPushesAndItsAdIsReported() {
        // Registers r1 with both push flags set, so a request for it loads by bidding.
        PositionConfigBean push = new PositionConfigBean();
        push.adPosId = "r1";
        push.cacheEmptyAutoPush = true;
        push.cacheNotEmptyAutoBidding = true;
        AdPositionConfigs.put("r1", push);
        List<String> heard = new ArrayList<>();
        XYAdHandler handler = handler("r1");
        handler.setCallback(new AdLoadCallback() {
            @Override public void onAdLoaded() {
                heard.add("loaded");
            }
        });
        // In bidding mode, the request's loader lands in the bidding cache rather than the
        // settings cache.
        handler.bidding = true;
        AdLoadRequest request = new AdLoadRequest("r1", "r1", "test", true, handler);

        // The second request for the same key adds nothing: the checks below find one loader and
        // one onAdLoaded.
        preLoader.loadRequest(request);
        preLoader.loadRequest(request);
        ShadowLooper.idleMainLooper();

        assertFalse(preLoader.isKeyLoading("r1"));
        assertEquals(List.of("loaded"), heard);
        assertEquals(1, biddingCache.countLoaders("r1", true));
        AdLoader ad = biddingCache.getEntries("r1").iterator().next().loader;
        assertTrue(ad.biddingCached);
        assertTrue(handler.holdsLoader(ad));
        // reportBidding copies the cached loader's requestId into the handler's statistics.
        ad.requestId = "bid";
        preLoader.reportBidding(handler);
        assertEquals("bid", handler.statistics.requestId);

        // r2 has a default config without the push flags, so its request leaves no key loading.
        AdPositionConfigs.put("r2", new PositionConfigBean());
        preLoader.loadRequest(new AdLoadRequest("r2", "r2", "test", true, handler("r2")));
        assertFalse(preLoader.isKeyLoading("r2"));
    }

    @Test
    public void biddingReportsFactoryLoaderBeforeSettingsLoader() {
        PositionConfigBean config = new PositionConfigBean();
        config.adPosId = "b1";
        config.cacheNotEmptyAutoBidding = true;
        AdPositionConfigs.put("b1", config);
        // The factory loader prices 1, below the settings loader's 9, yet it is reported first,
        // because the bidding cache is consulted before the settings cache.
        AdLoader fromFactory = loader("b1", "gdt", 1);
        fromFactory.requestId = "factory";
        AdLoaderCache.defaultLoaderManager().addLoader("b1", fromFactory);
        AdLoader fromSettings = loader("b1", "csj", 9);
        fromSettings.requestId = "settings";
        AdLoaderCache.defaultSettings().addLoader("b1", fromSettings);
        XYAdHandler handler = handler("b1");

        preLoader.reportBidding(handler);
        assertEquals("factory", handler.statistics.requestId);
        // the factory's loader was taken: the settings cache answers next
        preLoader.reportBidding(handler);
        assertEquals("settings", handler.statistics.requestId);
        assertEquals("csj", handler.statistics.sourceType);
    }

    @Test
    public void cacheCallsAnswerOnPreloadedLoaders() {
        preLoader.loadFromBean(bean(2, config("p1", ""), config("p2", "")), false);
        ShadowLooper.idleMainLooper();
        PositionConfigBean p1 = new PositionConfigBean();
        p1.adPosId = "p1";
        assertTrue(settingsCache.canShow("p1", p1));

        // findLoader returns a loader without taking it; pollLoader then removes and returns that
        // same loader, leaving p1 empty.
        AdLoader found = settingsCache.findLoader("p1", "p1", 0);
        assertNotNull(found);
        assertSame(found, settingsCache.pollLoader(new AdRequest("p1", "p1", null)));
        assertFalse(settingsCache.hasCached("p1"));
        // Adding the already-polled loader back still leaves countLoaders(..., true) at 0.
        settingsCache.addLoader("p1", found);
        assertEquals(0, settingsCache.countLoaders("p1", true));

        // The TreeSet copy of p2's entries moves to p3, so removing the loader from p2 leaves p3's
        // entry in place.
        Set<AdCacheEntry> moved = new TreeSet<>(settingsCache.getEntries("p2"));
        AdLoader p2 = moved.iterator().next().loader;
        settingsCache.putAll("p3", moved);
        settingsCache.removeLoader("p2", p2);
        assertEquals(0, settingsCache.countLoaders("p2", true));
        // With one loader under p3, pickLoaders returns it first and null in the second slot.
        AdLoader[] picked = settingsCache.pickLoaders(new AdRequest("p3", null, null));
        assertSame(p2, picked[0]);
        assertNull(picked[1]);
    }

    @Test
    public void trimEvictsLowestPricedIdleLoadersAndTellsThemTheWinningPrice() {
        // With MAX_COUNT 2, the cache keeps entries in falling price order. pinned, at price 1 but
        // not idle, stays last, and of the idle loaders at 5, 3 and 8 only two remain. b at 3 is
        // evicted and its lossPrice is set to the winning 8.0.
        System.setProperty(AdPreloadHelper.MAX_COUNT, "2");
        AdPreloadHelper.init();
        AdStore cache = AdLoaderCache.newStore("trim");
        AdLoader pinned = loader("k", "gdt", 1);
        AdLoader a = idle(5);
        AdLoader b = idle(3);
        AdLoader c = idle(8);
        for (AdLoader loader : Arrays.asList(pinned, a, b, c)) {
            cache.addLoader("k", loader);
        }
        assertEquals(Arrays.asList(c, a, pinned), loaders(cache, "k"));
        assertEquals(8.0, b.lossPrice, 0);

        // on an equal price the newer loader stays
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // d ties a at price 5 and was added a second later, so a is evicted and d takes its place.
        AdLoader d = idle(5);
        cache.addLoader("k", d);
        assertEquals(Arrays.asList(c, d, pinned), loaders(cache, "k"));
    }

    @Test
    public void entriesExpireAfterTheirLifetime() {
        AdStore cache = AdLoaderCache.newStore("expiry");
        cache.addLoader("k", loader("k", "gdt", 5));
        // At exactly LIFETIME_MS the entry still counts; one millisecond later poll returns null
        // and the count drops to 0.
        ShadowSystemClock.advanceBy(Duration.ofMillis(AdCacheEntry.LIFETIME_MS));
        assertEquals(1, cache.countLoaders("k", true));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertNull(cache.pollLoader(new AdRequest("k", null, null)));
        assertEquals(0, cache.countLoaders("k", true));
    }

    @Test
    public void pollPrefersTheRequestedPositionAmongEqualPrices() {
        AdStore cache = AdLoaderCache.newStore("preferred");
        // Two loaders at the same price 5 under key k; the request names wanted's position, and
        // poll returns wanted.
        cache.addLoader("k", loader("other", "gdt", 5));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AdLoader wanted = loader("wanted", "csj", 5);
        cache.addLoader("k", wanted);
        assertSame(wanted, cache.pollLoader(new AdRequest("k", "wanted", null)));
    }

    @Test
    public void pickSkipsALoaderOfTheSameSourceAsTheFirst() {
        AdStore cache = AdLoaderCache.newStore("pick");
        AdLoader best = loader("k", "gdt", 9);
        AdLoader other = loader("k", "csj", 7);
        // Prices 9 and 8 share one source type and 7 has another; the second pick skips the 8 for
        // sharing the first pick's source and takes the 7.
        for (AdLoader loader : Arrays.asList(best, loader("k", "gdt", 8), other)) {
            cache.addLoader("k", loader);
        }
        AdLoader[] picked = cache.pickLoaders(new AdRequest("k", null, null));
        assertSame(best, picked[0]);
        assertSame(other, picked[1]);
    }

    /**
     * Writes the JSON to a fresh temp file and points CONFIG_URL at it; the file is returned so a
     * test can delete it.
     */
    private File useConfig(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(PreLoadFetcher.CONFIG_URL, file.toURI().toString());
        return file;
    }

    /** 等后台拉取结束，再执行主线程上的回调 */
    private static void settle() throws Exception {
        PreLoadFetcher.getInstance(AppContext.getContext()).executor.submit(() -> { }).get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * queueSize becomes adLoadQueueSize, the number of positions loadFromBean queues at once.
     */
    private static PreLoadBean bean(int queueSize, PreLoadBean.AdConfigBean... configs) {
        PreLoadBean bean = new PreLoadBean();
        bean.adLoadQueueSize = queueSize;
        bean.positionList = new ArrayList<>(Arrays.asList(configs));
        return bean;
    }

    private static PreLoadBean.AdConfigBean config(String posId, String vPosId) {
        PreLoadBean.AdConfigBean config = new PreLoadBean.AdConfigBean();
        config.adPosId = posId;
        config.vAdPosId = vPosId;
        return config;
    }

    /**
     * Each handler gets its own request, event tracker and callback object.
     */
    private static XYAdHandler handler(String posId) {
        return new XYAdHandler(AppContext.getContext(), new XYAdRequest(posId), new AdEventTracker(), new AdLoadCallback());
    }

    /** 已加载、预加载缓存模式的加载器 */
    private static AdLoader loader(String posId, String sourceType, double ecpm) {
        AdLoader loader = new AdLoader();
        loader.adPosId = posId;
        loader.source.sourceType = sourceType;
        loader.ecpm = ecpm;
        loader.loaded = true;
        // Mode 1 is the preload-cache mode that idle() switches to 0.
        loader.loadMode = 1;
        return loader;
    }

    /** 普通加载（空闲）的加载器 */
    private static AdLoader idle(double ecpm) {
        AdLoader loader = loader("k", "gdt", ecpm);
        loader.loadMode = 0;
        // Idle loaders also carry their own handler.
        loader.adHandler = handler("k");
        return loader;
    }

    /**
     * Lists loaders in the cache's iteration order, which the trim test compares against falling
     * prices.
     */
    private static List<AdLoader> loaders(AdLoaderCache cache, String key) {
        List<AdLoader> loaders = new ArrayList<>();
        for (AdCacheEntry entry : cache.getEntries(key)) {
            loaders.add(entry.loader);
        }
        return loaders;
    }
}
