/*
 * Posts a one-shot main-thread task that, after REFILL_INTERVAL_MS, clears AdPreLoader's started
 * and loading flags and calls restartLoad.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 缓存补充调度：间隔固定时间后让预加载器重新拉取配置并加载。
 */
public class AdCacheScheduler {
    /**
     * 补充缓存的间隔（毫秒）。
     */
    public static final long REFILL_INTERVAL_MS = 10 * 60 * 1000L;
    private static final AdCacheScheduler INSTANCE = new AdCacheScheduler();

    public static AdCacheScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(int count) {
        // Every call posts a new independent timer, so calling twice schedules two restarts.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            AdPreLoader loader = AdPreLoader.getInstance();
            loader.started.set(false);
            loader.loading.set(false);
            loader.restartLoad();
        }, REFILL_INTERVAL_MS);
    }
}
