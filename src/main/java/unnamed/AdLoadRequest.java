/*
 * An immutable value carrying the cache key, position id, tag, push flag and ad handler of one
 * load request. All fields are set once in the constructor and exposed directly and through
 * getters.
 */
package unnamed;

import com.xiang.yun.major.adcore.core.XYAdHandler;

/**
 * 业务方发起的广告加载请求。
 */
public class AdLoadRequest {
    public final String key;
    public final String posId;
    public final String tag;
    public final boolean needPush;
    public final XYAdHandler handler;

    public AdLoadRequest(String key, String posId, String tag, boolean needPush, XYAdHandler handler) {
        this.key = key;
        this.posId = posId;
        this.tag = tag;
        this.needPush = needPush;
        this.handler = handler;
    }

    public String getKey() {
        return key;
    }

    public boolean isNeedPush() {
        return needPush;
    }

    public XYAdHandler getHandler() {
        return handler;
    }
}
