/*
 * Runs tasks on the main thread through one shared Handler bound to the main Looper. Tasks can run
 * as soon as possible or after a delay, and pending ones can be cancelled.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程定时任务
 */
public final class Scheduler {
    /**
     * Created when the class loads. Because it is tied to Looper.getMainLooper(), every posted
     * task runs on the UI thread, whichever thread posts it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Scheduler() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    /**
     * Handler matches pending tasks by Runnable identity, so callers must pass the same instance
     * they posted.
     */
    public static void removeCallbacks(Runnable task) {
        HANDLER.removeCallbacks(task);
    }
}
