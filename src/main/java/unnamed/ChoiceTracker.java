/*
 * Sends the picked option index as a WallpaperChoice event through StatusReporter.
 */
package unnamed;

/**
 * 设置壁纸方式的选择埋点
 */
public final class ChoiceTracker {

    private ChoiceTracker() {
    }

    public static void trackChoice(int index) {
        StatusReporter.track("WallpaperChoice", "choice", index);
    }
}
