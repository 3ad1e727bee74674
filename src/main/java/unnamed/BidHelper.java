/*
 * Passes bidding results to losing ad loaders.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 竞价结果通知。
 */
public final class BidHelper {

    private BidHelper() {
    }

    /**
     * 将胜出加载器的价格告知落败的加载器。
     */
    public static void process(AdLoader loser, AdLoader winner) {
        // With no winner, the loser is not notified.
        if (winner != null) {
            loser.onBiddingLoss(winner.getEcpm());
        }
    }
}
