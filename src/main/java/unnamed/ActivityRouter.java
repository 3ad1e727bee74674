/*
 * Resolves a uri to an activity class name through ActivityProxyRegistry and starts that activity
 * from the application context. It passes one string extra under EXTRA.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.o.about.ActivityProxyRegistry;

/**
 * 页面路由：启动 ActivityProxyRegistry 为 uri 登记的 Activity
 */
public final class ActivityRouter {
    public static final String EXTRA = "extra";

    private ActivityRouter() {
    }

    public static void navigate(String uri, String extra) {
        String className = ActivityProxyRegistry.getClassName(uri);
        // An unregistered uri gives an empty or null class name, and the call then does nothing.
        if (TextUtils.isEmpty(className)) {
            return;
        }
        Context context = AppContext.getContext();
        Intent intent = new Intent().setClassName(context, className)
                .putExtra(EXTRA, extra)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
