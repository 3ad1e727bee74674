// A plain stand-in for the XY ad SDK's PositionConfigBean (an ad service, not rebuilt here): one ad position's
// config as plain fields, set by whoever makes it.
package com.xiang.yun.major.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

public class PositionConfigBean {
    public String adPosId;
    public String vAdPosId;
    public int adPositionType;
    public boolean cacheEmptyAutoPush;
    public boolean cacheNotEmptyAutoBidding;
    public boolean helperBiddingGroup;
    public List<PositionConfigBean> multiBidPositionConfigList = new ArrayList<>();

    public String getAdPosId() {
        return adPosId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public boolean hasHelperBiddingGroup() {
        return helperBiddingGroup;
    }

    public List<PositionConfigBean> getMultiBidPositionConfigList() {
        return multiBidPositionConfigList;
    }
}
