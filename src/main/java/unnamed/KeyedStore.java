/*
 * Subclasses AdStore without adding behaviour; each constructor forwards to AdStore's matching
 * one.
 */
package unnamed;

/**
 * 按Key前缀区分的广告存储缓存。
 */
public class KeyedStore extends AdStore {

    public KeyedStore() {
    }

    public KeyedStore(String key) {
        super(key);
    }
}
