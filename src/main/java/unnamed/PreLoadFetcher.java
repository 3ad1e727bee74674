/*
 * Loads the ad preload config. fetch queues work on one background thread, which either takes the
 * bean left by AdPrefetchScheduler or downloads and parses JSON from the ad_config_url property.
 * It then posts the result or the error to the main thread. prefetched is volatile because it is
 * written on the main thread and read on the worker.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.major.adcore.ad.data.PreLoadBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 预加载配置拉取：在后台线程读取设置 ad_config_url 指向的配置 JSON，在主线程回调。
 */
public class PreLoadFetcher {
    public static final String CONFIG_URL = "ad_config_url";
    private static PreLoadFetcher instance;

    /**
     * A single thread, so fetches run in call order and never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * 预拉取到的配置，供下一次拉取直接使用。
     */
    public volatile PreLoadBean prefetched;

    /**
     * A lazy singleton; the method is synchronized so concurrent first calls create only one
     * instance.
     */
    public static synchronized PreLoadFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new PreLoadFetcher();
        }
        return instance;
    }

    public void fetch(PreLoadCallback callback) {
        executor.execute(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                // A prefetched bean is used once: it is taken here and cleared on the next line,
                // so the following fetch reads the URL again.
                PreLoadBean bean = prefetched != null ? prefetched : read(System.getProperty(CONFIG_URL));
                prefetched = null;
                main.post(() -> callback.onSuccess(bean));
            } catch (Exception e) {
                // Any failure is reported through onFail with the exception's string form.
                // Examples are an unset property (a null URL), a network error, or malformed JSON.
                main.post(() -> callback.onFail(String.valueOf(e)));
            }
        });
    }

    private static PreLoadBean read(String url) throws Exception {
        String text;
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole body before parsing and decodes it as UTF-8.
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject json = new JSONObject(text);
        PreLoadBean bean = new PreLoadBean();
        // adLoadQueueSize is required, since getInt throws if it is missing or not a number, which
        // fails the whole fetch. positionList is optional and is left untouched when absent.
        bean.adLoadQueueSize = json.getInt("adLoadQueueSize");
        JSONArray list = json.optJSONArray("positionList");
        if (list != null) {
            bean.positionList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                PreLoadBean.AdConfigBean config = new PreLoadBean.AdConfigBean();
                // optString returns an empty string for a missing field instead of throwing.
                config.adPosId = item.optString("adPosId");
                config.vAdPosId = item.optString("vAdPosId");
                bean.positionList.add(config);
            }
        }
        return bean;
    }
}
