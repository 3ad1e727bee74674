/*
 * A base callback whose methods do nothing, so subclasses override only the outcome they need.
 */
package unnamed;

/**
 * 广告加载结果回调基类。
 */
public class AdLoadCallback {

    public void onAdLoaded() {
    }

    public void onAdFailed(String error) {
    }
}
