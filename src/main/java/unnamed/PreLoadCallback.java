/*
 * Reports a config fetch result; PreLoadFetcher calls it on the main thread.
 */
package unnamed;

/**
 * 预加载配置拉取回调。
 */
public interface PreLoadCallback {

    void onSuccess(Object result);

    void onFail(String error);
}
