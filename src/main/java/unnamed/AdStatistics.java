/*
 * A mutable stats holder whose toString joins ad id, score and description with spaces; AdReporter
 * writes that form to the log.
 */
package unnamed;

/**
 * 广告统计信息。
 */
public class AdStatistics {
    public String adId;
    public String description;
    public double score;

    public String getAdId() {
        return adId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return adId + " " + score + " " + description;
    }
}
