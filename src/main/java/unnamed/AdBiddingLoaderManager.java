package unnamed;

/**
 * 竞价加载器缓存。
 */
public abstract class AdBiddingLoaderManager extends AdSettings {
}
