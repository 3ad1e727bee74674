/*
 * Subclasses AdSink without adding behaviour; each constructor forwards to AdSink's matching one.
 */
package unnamed;

/**
 * 按Key前缀区分的广告接收缓存。
 */
public class KeyedSink extends AdSink {

    public KeyedSink() {
    }

    public KeyedSink(String key) {
        super(key);
    }
}
