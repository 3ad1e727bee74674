// A plain stand-in for the XY ad SDK's PreLoadBean (an ad service, not rebuilt here): the preload config
// the ad config server answers (adLoadQueueSize, positionList[{adPosId, vAdPosId}]).
package com.xiang.yun.major.adcore.ad.data;

import java.util.List;

public class PreLoadBean {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;

        @Override
        public String toString() {
            return adPosId + "/" + vAdPosId;
        }
    }
}
