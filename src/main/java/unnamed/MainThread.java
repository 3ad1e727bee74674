/*
 * Runs a task on the main thread, either immediately or by posting it.
 */
package unnamed;

import android.os.Looper;

/**
 * 在主线程执行：已在主线程则立即执行，否则投递到主线程
 */
public final class MainThread {

    private MainThread() {
    }

    public static void runOnUiThread(Runnable task) {
        // Compares loopers, so a call made on the main thread runs synchronously before this
        // method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            Scheduler.post(task);
        }
    }
}
