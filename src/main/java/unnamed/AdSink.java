/*
 * An abstract AdLoaderCache subtype that only forwards its constructors.
 */
package unnamed;

/**
 * 广告接收缓存。
 */
public abstract class AdSink extends AdLoaderCache {

    public AdSink() {
    }

    public AdSink(String key) {
        super(key);
    }
}
