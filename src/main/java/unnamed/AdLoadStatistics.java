/*
 * A mutable bean of identifiers for a cached loader, filled in one setter at a time. Nothing is
 * validated, and unset fields stay null.
 */
package unnamed;

/**
 * 回填给广告处理器的缓存加载器统计信息。
 */
public class AdLoadStatistics {
    public String posId;
    public String sourceType;
    public String requestId;
    public String adId;
    public String tag;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
