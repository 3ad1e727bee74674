package unnamed;

/**
 * 默认的竞价加载器缓存。
 */
public class DefaultLoaderManager extends AdBiddingLoaderManager {
}
