// A plain stand-in for the XY ad SDK's XYAdRequest (an ad service, not rebuilt here): the request's position id.
package com.xiang.yun.common.base.common.ad;

public class XYAdRequest {
    public final String posId;

    public XYAdRequest(String posId) {
        this.posId = posId;
    }
}
