/*
 * An abstract AdLoaderCache subtype that only forwards its constructors.
 */
package unnamed;

/**
 * 广告存储缓存。
 */
public abstract class AdStore extends AdLoaderCache {

    public AdStore() {
    }

    public AdStore(String key) {
        super(key);
    }
}
