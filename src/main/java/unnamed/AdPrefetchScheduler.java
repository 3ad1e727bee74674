/*
 * Starts one config fetch and stores the result in PreLoadFetcher.prefetched, where the next fetch
 * uses it instead of reading the URL.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PreLoadBean;

/**
 * 预拉取任务：提前拉取一次预加载配置，留给下一次拉取使用。
 */
public class AdPrefetchScheduler {
    private static final AdPrefetchScheduler INSTANCE = new AdPrefetchScheduler();

    public static AdPrefetchScheduler getInstance() {
        return INSTANCE;
    }

    public void start() {
        final PreLoadFetcher fetcher = PreLoadFetcher.getInstance(AppContext.getContext());
        fetcher.fetch(new PreLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                // Runs on the main thread. If a prefetched bean already existed, fetch hands that
                // same bean back and this line stores it again. On failure, prefetched stays null.
                fetcher.prefetched = (PreLoadBean) result;
            }

            @Override
            public void onFail(String error) {
            }
        });
    }
}
