/*
 * A concrete AdSettings whose two-argument constructor also sets the inherited disabled flag.
 */
package unnamed;

/**
 * 默认的广告设置缓存。
 */
public class DefaultSettings extends AdSettings {

    public DefaultSettings() {
    }

    /**
     * @param disabled 为 true 时不裁剪超出数量的缓存
     */
    public DefaultSettings(String key, boolean disabled) {
        super(key);
        this.disabled = disabled;
    }
}
