/*
 * Adds two helpers on top of AdLoaderCache. One is a fullness check against AdConfig's max count.
 * The other looks up a loader, building an AdRequest from a position config when none is supplied.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告设置缓存：判断位置是否已缓存满，并按位置配置取出缓存的加载器。
 */
public abstract class AdSettings extends AdLoaderCache {

    public AdSettings() {
    }

    public AdSettings(String key) {
        super(key);
    }

    /**
     * 该Key的缓存已达到最大缓存数量时返回 true。
     */
    public boolean isKeyDisabled(String key) {
        // With the default max of 3, a key holding 3 loaders reports true and one holding 2
        // reports false.
        return countLoaders(key, true) >= AdConfig.getInstance().getMaxCount();
    }

    /**
     * 从本缓存中取出配置位置的加载器；request 为空时按配置构建请求。
     */
    public AdLoader getLoader(PositionConfigBean config, AdRequest request, boolean preferred, boolean strict) {
        if (request == null) {
            // The ad position id serves as both cache key and platform id, with the v position id
            // as sub id. The preferred and strict arguments apply only to this built request and
            // are ignored when a request is passed in.
            request = new AdRequest(config.getAdPosId(), config.getAdPosId(), config.getVAdPosId());
            request.preferred = preferred;
            request.strict = strict;
        }
        return pollLoader(request);
    }
}
