/*
 * A static holder for the application context. init must run before getContext, which otherwise
 * returns null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 全局 Application Context，由应用的 Application 启动时设置一次
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context appContext) {
        // Stores the application context rather than the argument, so an activity passed in is not
        // kept alive.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static boolean isDebug() {
        // Reads the debuggable flag from ApplicationInfo, and returns false before init.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
