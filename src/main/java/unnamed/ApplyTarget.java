/*
 * Maps each screen choice to WallpaperManager's which flags; BOTH is the bitwise OR of the system
 * and lock flags.
 */
package unnamed;

import android.app.WallpaperManager;

/**
 * 壁纸设置到哪块屏幕：桌面、锁屏或两者（WallpaperManager 的 which 标志）
 */
public enum ApplyTarget {
    HOME(WallpaperManager.FLAG_SYSTEM),
    LOCK(WallpaperManager.FLAG_LOCK),
    BOTH(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);

    public final int flags;

    ApplyTarget(int flags) {
        this.flags = flags;
    }
}
