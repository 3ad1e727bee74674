package unnamed;

/**
 * 广告事件跟踪回调基类。
 */
public class AdEventTracker {
}
