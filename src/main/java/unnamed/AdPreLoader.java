/*
 * Runs ad preloading as one shared instance: startLoad fetches a preload config once, and
 * loadFromBean then starts up to adLoadQueueSize position loads taken from the head of the fetched
 * list. Each loadConfig moves its config into pendingConfigs and marks its key in loadingKeys.
 * When that load finishes or fails, its callback clears both, starts the next head config and, in
 * retry mode, starts cache scheduling once nothing is pending. loadRequestWithMode serves single
 * AdLoadRequest loads through the same loadingKeys set, so one key is never loaded twice at once.
 * reportBidding picks a cached loader and reports its statistics through the caller's handler.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 预加载管理器
 * 负责拉取预加载配置并按队列加载广告位，同时管理缓存调度与预拉取任务。
 */
public class AdPreLoader {
    /**
     * Built once, when the class is initialized, from StringDecoder.
     */
    public static final String LOG_PREFIX = StringDecoder.decode("");

    /**
     * 正在加载中的位置Key集合，避免重复触发。
     */
    public final Set<String> loadingKeys = new HashSet<>();
    /**
     * 已发起请求、尚未完成的广告配置列表。
     */
    public final List<PreLoadBean.AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();
    /**
     * 控制 loadingKeys 集合的读写锁，保证并发安全。
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 标识缓存调度任务是否已经启动。
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * 标识预加载配置拉取是否已经发起。
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * 标识预拉取任务是否已经启动。
     */
    public final AtomicBoolean prefetchStarted = new AtomicBoolean(false);

    /**
     * 单次调度允许的最大加载数量。
     */
    public int maxLoadCount = 3;

    /**
     * 单例实例持有类，使用内部类方式实现线程安全的延迟初始化。
     */
    public static class InstanceHolder {
        /**
         * All fields of the new instance start at their declared values here, so maxLoadCount is 3
         * until loadFromBean overwrites it.
         */
        public static final AdPreLoader INSTANCE = new AdPreLoader();

        public static AdPreLoader getInstance() {
            long start = System.currentTimeMillis();
            try {
                return INSTANCE;
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1739449322424L) {
                    System.out.println(elapsed + StringDecoder.decode(""));
                }
            }

        }
    }

    /**
     * 获取预加载器单例。
     *
     * @return AdPreLoader 实例
     */
    public static AdPreLoader getInstance() {
        long start = System.currentTimeMillis();
        try {
            // The holder class, and so the instance, is initialized on the first call here rather
            // than when AdPreLoader itself is loaded.
            return InstanceHolder.getInstance();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 判断预加载调度是否已经启动。
     *
     * @return true 表示已启动，false 表示尚未启动
     */
    public boolean isStarted() {
        long start = System.currentTimeMillis();
        try {
            // Only startCaching sets this flag, and nothing in this class clears it, so once true
            // it stays true.
            return started.get();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 拉取预加载配置并启动预加载流程。
     * 拉取发起后的重复调用会被忽略，拉取失败后可再次调用。
     */
    public void startLoad(final boolean retry) {
        long start = System.currentTimeMillis();
        try {
            // Only the first caller gets past this gate. onFail clears the flag so a later call
            // can fetch again, but after a successful fetch it stays set and every later call is
            // ignored.
            if (loading.compareAndSet(false, true)) {
                // Runs once for each fetch attempt that passes the gate, so after a failure and a
                // new call it runs again.
                AdPreloadHelper.init();
                PreLoadFetcher.getInstance(AppContext.getContext()).fetch(new PreLoadCallback() {
                    public void onLoad(PreLoadBean bean) {
                        long callbackStart = System.currentTimeMillis();
                        try {
                            // The retry argument captured from startLoad is carried through to the
                            // queue logic, and it decides whether cache scheduling starts when the
                            // queue drains.
                            AdPreLoader.doLoadFromBean(AdPreLoader.this, bean, retry);
                        } finally {
                            long callbackElapsed = System.currentTimeMillis() - callbackStart;
                            if (callbackElapsed > 1739449322423L) {
                                System.out.println(callbackElapsed + StringDecoder.decode(""));
                            }
                        }

                    }

                    @Override
                    public void onFail(String error) {
                        long callbackStart = System.currentTimeMillis();
                        try {
                            // Reopens the gate without touching any other state, so a later
                            // startLoad or restartLoad call can try the fetch again.
                            AdPreLoader.getLoading(AdPreLoader.this).set(false);
                        } finally {
                            long callbackElapsed = System.currentTimeMillis() - callbackStart;
                            if (callbackElapsed > 1739449322423L) {
                                System.out.println(callbackElapsed + StringDecoder.decode(""));
                            }
                        }

                    }

                    @Override
                    public void onSuccess(Object result) {
                        long callbackStart = System.currentTimeMillis();
                        try {
                            // The result is cast to PreLoadBean unchecked; any other type would
                            // throw ClassCastException here.
                            onLoad((PreLoadBean) result);
                        } finally {
                            long callbackElapsed = System.currentTimeMillis() - callbackStart;
                            if (callbackElapsed > 1739449322423L) {
                                System.out.println(callbackElapsed + StringDecoder.decode(""));
                            }
                        }

                    }
                });
            } else {
                // A call made while a fetch is in flight, or after one has succeeded, does
                // nothing.
                StringDecoder.decode("");
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 以持续加载的方式启动预加载流程。
     */
    public void restartLoad() {
        long start = System.currentTimeMillis();
        try {
            // Passing true means that once every pending load finishes, startCaching runs. If a
            // fetch was already accepted, the earlier call's retry value stays in effect.
            startLoad(true);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 按照最大缓存数量调度预加载任务。
     */
    public final void startCaching() {
        long start = System.currentTimeMillis();
        try {
            // Schedules only once. The count passed is the fetched adLoadQueueSize if loadFromBean
            // ran first, otherwise the default 3.
            if (started.compareAndSet(false, true)) {
                StringDecoder.decode("");
                AdCacheScheduler.getInstance().schedule(maxLoadCount);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 检查指定Key是否仍在加载中。
     *
     * @param key 位置Key
     * @return true 表示加载中，false 表示未在加载
     */
    public final boolean isKeyLoading(String key) {
        long start = System.currentTimeMillis();
        try {
            // Several threads can check at once under the read lock. Add and remove use the write
            // lock because HashSet itself is not thread-safe; in this class, only these three
            // methods touch loadingKeys.
            lock.readLock().lock();
            try {
                return loadingKeys.contains(key);
            } finally {
                lock.readLock().unlock();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322425L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 将指定Key标记为加载中。
     *
     * @param key 位置Key
     */
    public final void addLoading(String key) {
        long start = System.currentTimeMillis();
        try {
            lock.writeLock().lock();
            try {
                // A second add of the same key changes nothing, so a single removeLoading always
                // clears the mark, however many times the key was added.
                loadingKeys.add(key);
            } finally {
                lock.writeLock().unlock();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322425L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 移除指定Key的加载中标记。
     *
     * @param key 位置Key
     */
    public final void removeLoading(String key) {
        long start = System.currentTimeMillis();
        try {
            lock.writeLock().lock();
            try {
                loadingKeys.remove(key);
            } finally {
                lock.writeLock().unlock();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322425L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    // 供匿名回调使用的辅助访问方法
    public static void doLoadFromBean(AdPreLoader loader, PreLoadBean bean, boolean retry) {
        long start = System.currentTimeMillis();
        try {
            loader.loadFromBean(bean, retry);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322425L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * The loadConfig callbacks call this after one load ends, so the next head config starts and
     * the number of loads in flight holds steady.
     */
    public static void doLoadFirstConfig(AdPreLoader loader, List<PreLoadBean.AdConfigBean> configs, boolean retry) {
        long start = System.currentTimeMillis();
        try {
            loader.loadFirstConfig(configs, retry);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322425L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * All four load callbacks call this, which frees the key for a new request.
     */
    public static void doRemoveLoading(AdPreLoader loader, String key) {
        long start = System.currentTimeMillis();
        try {
            loader.removeLoading(key);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322425L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * The loadConfig callbacks call this last, after pending has shrunk and the next config, if
     * any, has been added to it.
     */
    public static void doScheduleIfEmpty(AdPreLoader loader, boolean retry) {
        long start = System.currentTimeMillis();
        try {
            loader.scheduleIfEmpty(retry);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322425L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * Returns the live list rather than a copy, so a callback's remove changes the shared state
     * directly.
     */
    public static List<PreLoadBean.AdConfigBean> getPendingConfigs(AdPreLoader loader) {
        long start = System.currentTimeMillis();
        try {
            return loader.pendingConfigs;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322425L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * Returns the flag object itself, so onFail's set(false) reopens startLoad's gate.
     */
    public static AtomicBoolean getLoading(AdPreLoader loader) {
        long start = System.currentTimeMillis();
        try {
            return loader.loading;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322425L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 根据拉取到的预加载Bean开始执行预加载。
     *
     * @param bean 预加载配置
     */
    public final void loadFromBean(PreLoadBean bean, boolean retry) {
        long start = System.currentTimeMillis();
        try {
            // The fetched bean is dropped here, and loading stays set, so later startLoad calls
            // are still ignored.
            if (!AppContext.isInitialized()) {
                String message = StringDecoder.decode("") + AdPreLoader.class.getCanonicalName()
                        + StringDecoder.decode("");
                return;
            }
            // The fetched queue size replaces the default and is also the count that startCaching
            // later passes to the scheduler; a size of 0 or less starts no loads in the loop
            // below.
            maxLoadCount = bean.adLoadQueueSize;
            String sizeMessage = StringDecoder.decode("") + maxLoadCount;
            List<PreLoadBean.AdConfigBean> configs = bean.positionList;
            new StringBuilder().append(StringDecoder.decode(""))
                    .append(configs != null ? configs.toString() : "").toString();
            if (configs != null && !configs.isEmpty()) {
                // Example: queue size 3 and positions [A,B,C,D,E] give three passes. Each pass
                // loads configs.get(0), because loadConfig always removes the head from the list,
                // whether it skips it or starts it. If A is disabled, loadConfig drops A and
                // starts B itself, and the next two passes start C and D, so three loads are still
                // in flight.
                int loadCount = Math.min(maxLoadCount, configs.size());
                for (int i = 0; i < loadCount; i++) {
                    // Skipped configs trigger loadFirstConfig inside loadConfig, which can empty
                    // the list before the pass count runs out; get(0) on an empty list would
                    // throw.
                    if (configs.isEmpty()) {
                        break;
                    }
                    loadConfig(configs, configs.get(0), retry);
                }
                // Loads started above are normally still pending, so caching usually starts later
                // from the last completion callback, not here.
                scheduleIfEmpty(retry);
            } else {
                StringDecoder.decode("");
                // With no positions, retry true and nothing pending, caching starts at once.
                scheduleIfEmpty(retry);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 加载首个广告配置来维持队列。
     *
     * @param configs 当前配置列表
     */
    public final void loadFirstConfig(List<PreLoadBean.AdConfigBean> configs, boolean retry) {
        long start = System.currentTimeMillis();
        try {
            // An empty list ends the chain of follow-up loads; nothing else happens.
            if (!configs.isEmpty()) {
                loadConfig(configs, configs.get(0), retry);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 需要持续加载且进行中的队列已经为空时，启动缓存调度。
     */
    public final void scheduleIfEmpty(boolean retry) {
        long start = System.currentTimeMillis();
        try {
            // With retry false, caching is never started from here. Repeat calls when pending is
            // empty are harmless because startCaching gates itself on started.
            if (retry && pendingConfigs.isEmpty()) {
                startCaching();
            } else if (!retry) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 加载指定广告配置，并在加载结束后更新队列。
     *
     * @param configs 当前配置列表
     * @param config  需要加载的单个配置
     */
    public final void loadConfig(final List<PreLoadBean.AdConfigBean> configs, final PreLoadBean.AdConfigBean config, final boolean retry) {
        long start = System.currentTimeMillis();
        try {
            final String posId = config.adPosId;
            final String vPosId = config.vAdPosId;
            // The virtual id wins when present. Example: posId "p1" with vPosId null or "" gives
            // key "p1"; with vPosId "v1" the key is "v1". This same key is used for the disabled
            // check, the loading mark and the load method chosen below.
            final String key = TextUtils.isEmpty(vPosId) ? posId : vPosId;
            // A disabled key is dropped from the list and the next head is tried in its place. A
            // run of n disabled configs nests n calls through loadFirstConfig.
            if (AdLoaderCache.defaultSettings().isKeyDisabled(key)) {
                String message = StringDecoder.decode("") + posId + StringDecoder.decode("") + vPosId;
                configs.remove(config);
                loadFirstConfig(configs, retry);
                return;
            }
            // The key may already be in flight from this queue or from loadRequestWithMode.
            // Dropping the config avoids a duplicate load while still moving on to the next one.
            if (isKeyLoading(key)) {
                String message = StringDecoder.decode("") + posId + StringDecoder.decode("") + vPosId;
                configs.remove(config);
                loadFirstConfig(configs, retry);
                return;
            }
            // Marked before the handler exists so that either callback can clear it, even one
            // fired during the load call.
            addLoading(key);

            XYAdRequest request = new XYAdRequest(posId);
            // The request always carries posId, even when the load below goes by vPosId. Each
            // callback captures this config, its key and the shared configs list.
            final XYAdHandler handler = new XYAdHandler(AppContext.getContext(), request, new AdEventTracker(), new AdLoadCallback() {
                @Override
                public void onAdFailed(String error) {
                    long callbackStart = System.currentTimeMillis();
                    try {
                        // A failure is handled the same way as a success: the config is not
                        // retried, and the queue just moves on.
                        super.onAdFailed(error);
                        AdPreLoader.doRemoveLoading(AdPreLoader.this, key);
                        // Removed from pending before doScheduleIfEmpty runs, so the callback of
                        // the last load sees an empty list and caching can start.
                        AdPreLoader.getPendingConfigs(AdPreLoader.this).remove(config);
                        StringDecoder.decode("");
                        String result = StringDecoder.decode("") + posId + StringDecoder.decode("") + vPosId;
                        StringDecoder.decode("");
                        String pending = StringDecoder.decode("")
                                + AdPreLoader.getPendingConfigs(AdPreLoader.this).size() + StringDecoder.decode("")
                                + AdPreLoader.getPendingConfigs(AdPreLoader.this).toString();
                        // The next head config is added to pending before the empty check that
                        // follows, so caching waits while the list still has configs.
                        AdPreLoader.doLoadFirstConfig(AdPreLoader.this, configs, retry);
                        AdPreLoader.doScheduleIfEmpty(AdPreLoader.this, retry);
                    } finally {
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1739449322423L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(""));
                        }
                    }

                }

                @Override
                public void onAdLoaded() {
                    long callbackStart = System.currentTimeMillis();
                    try {
                        super.onAdLoaded();
                        AdPreLoader.doRemoveLoading(AdPreLoader.this, key);
                        AdPreLoader.getPendingConfigs(AdPreLoader.this).remove(config);
                        StringDecoder.decode("");
                        String result = StringDecoder.decode("") + posId + StringDecoder.decode("") + vPosId;
                        StringDecoder.decode("");
                        String pending = StringDecoder.decode("")
                                + AdPreLoader.getPendingConfigs(AdPreLoader.this).size() + StringDecoder.decode("")
                                + AdPreLoader.getPendingConfigs(AdPreLoader.this).toString();
                        AdPreLoader.doLoadFirstConfig(AdPreLoader.this, configs, retry);
                        AdPreLoader.doScheduleIfEmpty(AdPreLoader.this, retry);
                    } finally {
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1739449322423L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(""));
                        }
                    }

                }
            });
            // The list is updated before the load call, so a callback that fires synchronously
            // inside it finds the config in pending and does not load this same config again from
            // the list head.
            configs.remove(config);
            pendingConfigs.add(config);
            // Loads by virtual id when one is set, which matches the key chosen above.
            if (!TextUtils.isEmpty(vPosId)) {
                handler.loadByVPosId();
            } else {
                handler.loadByPosId();
            }
            String requestMessage = StringDecoder.decode("") + posId + StringDecoder.decode("") + vPosId;
            String pendingMessage = StringDecoder.decode("")
                    + pendingConfigs.size() + StringDecoder.decode("") + pendingConfigs.toString();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 启动预拉取任务，只会执行一次。
     */
    public void startPrefetch() {
        long start = System.currentTimeMillis();
        try {
            // Starts once for the instance's life; nothing in this class resets prefetchStarted.
            if (prefetchStarted.compareAndSet(false, true)) {
                StringDecoder.decode("");
                AdPrefetchScheduler.getInstance().start();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 查询预加载配置拉取是否已经发起。
     *
     * @return true 表示已发起且未失败，false 表示未发起或拉取失败
     */
    public boolean isLoading() {
        long start = System.currentTimeMillis();
        try {
            // True from an accepted startLoad until onFail clears it; a successful fetch leaves it
            // true.
            return loading.get();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 默认以自动推送缓存的方式处理 AdLoadRequest。
     *
     * @param request AdLoadRequest 请求
     */
    public void loadRequest(AdLoadRequest request) {
        long start = System.currentTimeMillis();
        try {
            // Auto-push mode applies the position's cache-empty auto-push rules before loading.
            loadRequestWithMode(request, true);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 按指定模式处理广告请求。
     *
     * @param request  AdLoadRequest 请求
     * @param autoPush 是否开启自动推送缓存
     */
    public void loadRequestWithMode(AdLoadRequest request, boolean autoPush) {
        long start = System.currentTimeMillis();
        try {
            // A null request is ignored and nothing is marked.
            if (request == null) {
                StringDecoder.decode("");
                return;
            }
            // The key is used only to look up the position config; the duplicate check and the
            // loading mark below use posId.
            String key = request.getKey();
            final String posId = request.posId;
            // In auto-push mode the request stops here if its config disables cache-empty
            // auto-push, or if auto-push is enabled but the request says it needs no push. A
            // missing config does not stop it. Manual mode skips these checks.
            if (autoPush) {
                String checkMessage = StringDecoder.decode("") + posId;
                String checkSource = request.tag + StringDecoder.decode("");
                PositionConfigBean config = AdPositionConfigs.getConfig(key);
                if (config != null) {
                    if (config.isCacheEmptyAutoPush()) {
                        String pushMessage = StringDecoder.decode("") + posId;
                        String pushSource = request.tag + StringDecoder.decode("");
                        if (!request.isNeedPush()) {
                            String skipMessage = StringDecoder.decode("") + posId;
                            String skipSource = request.tag + StringDecoder.decode("");
                            return;
                        }
                    } else {
                        String disabledMessage = StringDecoder.decode("") + posId;
                        String disabledSource = request.tag + StringDecoder.decode("");
                        return;
                    }
                } else {
                    String missingMessage = StringDecoder.decode("") + posId;
                    String missingSource = request.tag + StringDecoder.decode("");
                }
            } else {
                String manualMessage = StringDecoder.decode("") + posId;
                String manualSource = request.tag + StringDecoder.decode("");
            }
            // loadingKeys is shared with the preload queue, so a posId already loading there, or
            // from an earlier request, makes this request return without loading.
            if (isKeyLoading(posId)) {
                String duplicateMessage = StringDecoder.decode("") + posId;
                String duplicateSource = request.tag + StringDecoder.decode("");
                return;
            }
            addLoading(posId);
            String loadMessage = StringDecoder.decode("") + posId;
            String loadSource = request.tag + StringDecoder.decode("");
            XYAdHandler originalHandler = request.getHandler();
            // The callback is set on the wrapper, and the load calls below also go through the
            // wrapper, so completion clears the mark set just above.
            XYAdHandler handler = XYAdHandler.wrap(originalHandler);
            handler.setCallback(new AdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    long callbackStart = System.currentTimeMillis();
                    try {
                        super.onAdLoaded();
                        // Both outcomes only clear the posId mark. Unlike loadConfig, these
                        // callbacks start no follow-up load and never touch pendingConfigs or
                        // cache scheduling.
                        AdPreLoader.doRemoveLoading(AdPreLoader.this, posId);
                    } finally {
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1739449322423L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(""));
                        }
                    }

                }

                @Override
                public void onAdFailed(String error) {
                    long callbackStart = System.currentTimeMillis();
                    try {
                        super.onAdFailed(error);
                        AdPreLoader.doRemoveLoading(AdPreLoader.this, posId);
                    } finally {
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1739449322423L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(""));
                        }
                    }

                }
            });
            // Four paths: the original handler's bidding state picks a bidding or plain load, and
            // autoPush picks the auto-push variant of each.
            if (originalHandler.isBidding()) {
                if (autoPush) {
                    handler.loadBiddingAutoPush();
                } else {
                    handler.loadBidding();
                }
            } else {
                if (autoPush) {
                    handler.loadAutoPush();
                } else {
                    handler.load();
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 从缓存中取出可用的加载器，并将其统计信息回填给广告处理器。
     *
     * @param originalHandler 当前业务方持有的广告处理器
     */
    public void reportBidding(XYAdHandler originalHandler) {
        long start = System.currentTimeMillis();
        try {
            // Returns without reporting when the handler is null, the position has no config, the
            // config does not allow bidding with a non-empty cache, or no cached loader is found.
            if (originalHandler == null) {
                return;
            }
            String posId = originalHandler.getPosId();
            PositionConfigBean config = AdPositionConfigs.getConfig(posId);
            if (config == null) {
                return;
            }
            if (!config.isCacheNotEmptyAutoBidding()) {
                String message = StringDecoder.decode("") + posId + StringDecoder.decode("");
                return;
            }
            // The loader manager is searched first, and the settings cache is searched with the
            // same arguments only when that finds nothing.
            AdLoader loader = AdLoaderCache.defaultLoaderManager().getLoader(config, null, false, false);
            if (loader != null) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                loader = AdLoaderCache.defaultSettings().getLoader(config, null, false, false);
                if (loader != null) {
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
            }
            if (loader == null) {
                StringDecoder.decode("");
                return;
            }
            String message = StringDecoder.decode("") + posId;
            String detail = StringDecoder.decode("")
                    + loader.getAdSource().getSourceType() + StringDecoder.decode("") + loader.getPosId()
                    + StringDecoder.decode("") + loader.getRequestId();
            XYAdHandler handler = XYAdHandler.wrap(originalHandler);
            // Each statistics field comes from the chosen cached loader, not from the caller's
            // handler, which only carries the report out.
            AdLoadStatistics statistics = new AdLoadStatistics();
            statistics.setPosId(loader.getPosId());
            statistics.setSourceType(loader.getAdSource().getSourceType());
            statistics.setRequestId(loader.getRequestId());
            statistics.setAdId(loader.getStatisticsAdBean().getAdId());
            statistics.setTag(loader.getTag());
            String reportMessage = StringDecoder.decode("") + loader.getRequestId();
            handler.reportStatistics(statistics);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1739449322424L) {
                System.out.println(elapsed + StringDecoder.decode(""));
            }
        }

    }
}
