/*
 * Applies a record as wallpaper in one of two ways. A dynamic request with the sound or mute video
 * type stores the resolved video address and type in the video_wallpaper preferences, then opens
 * the system live-wallpaper chooser for VideoWallpaperService. Every other request downloads the
 * small image on a background thread and sets it through WallpaperManager with the target's flags.
 * Both public entry points funnel into apply, and the done toast appears only when needPopup is
 * true.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.SearchBean;
import com.renrilin.wallpaper.service.VideoWallpaperService;

/**
 * 设置壁纸：视频设为动态壁纸（VideoWallpaperService），静态图片经 WallpaperManager 设置
 */
public class WallpaperSetter {
    /**
     * videoType，与 R.array.wallpaper_choices_dynamic 的顺序一致：1 有声视频，2 静音视频，3 静态封面图
     */
    public static final int VIDEO_TYPE_SOUND = 1;
    public static final int VIDEO_TYPE_MUTE = 2;
    public static final int DEFAULT_MODE = VIDEO_TYPE_SOUND;

    /**
     * Preference file and keys written just before the chooser opens; anything reading the chosen
     * video must use these same names.
     */
    public static final String PREFS = "video_wallpaper";
    public static final String KEY_VIDEO_URL = "video_url";
    public static final String KEY_VIDEO_TYPE = "video_type";

    private static final WallpaperSetter INSTANCE = new WallpaperSetter();

    public static WallpaperSetter getInstance() {
        return INSTANCE;
    }

    /**
     * Uses the activity as context; dynamic and videoType together choose between the live-video
     * path and the static-image path.
     */
    public void setWallpaper(Activity activity, SearchBean.RecordsDTO record, boolean dynamic, int source, ApplyTarget target, boolean needPopup, int videoType) {
        apply(activity, record, dynamic, target, needPopup, videoType);
    }

    /**
     * Passes dynamic as true with the application context, so mode alone decides: 1 or 2 opens the
     * live chooser, and any other value sets the static image.
     */
    public void applyRecord(SearchBean.RecordsDTO record, ApplyTarget target, boolean needPopup, int mode) {
        apply(AppContext.getContext(), record, true, target, needPopup, mode);
    }

    private void apply(Context ctx, SearchBean.RecordsDTO record, boolean dynamic, ApplyTarget target, boolean needPopup, int videoType) {
        // Example: dynamic true with videoType 3 fails this test and takes the static-image path
        // below, as does every call with dynamic false.
        if (dynamic && (videoType == VIDEO_TYPE_SOUND || videoType == VIDEO_TYPE_MUTE)) {
            // The values are committed to the in-memory preferences before the chooser starts;
            // apply() only defers the disk write, so later reads in this process already see them.
            ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY_VIDEO_URL, UrlHelper.resolveUrl(record.getSourceUrl()))
                    .putInt(KEY_VIDEO_TYPE, videoType)
                    .apply();
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(ctx, VideoWallpaperService.class));
            // Needed because ctx may be the application context, which cannot start an activity
            // outside a task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            // The toast follows launching the chooser, not the user confirming the new wallpaper.
            popup(ctx, needPopup);
            return;
        }
        // Download and setBitmap block, so they run on a new thread. The toast is posted back to
        // the UI thread.
        new Thread(() -> {
            try {
                Bitmap bitmap = ImageLoader.read(record.getSourceUrlSmall());
                // A null crop uses the whole bitmap, true allows backup, and target.flags selects
                // which screens receive it.
                WallpaperManager.getInstance(ctx).setBitmap(bitmap, null, true, target.flags);
                MainThread.runOnUiThread(() -> popup(ctx, needPopup));
            } catch (Exception e) {
                ErrorLogger.log(e.toString());
            }
        }).start();
    }

    private void popup(Context ctx, boolean needPopup) {
        if (needPopup) {
            Toast.makeText(ctx, R.string.wallpaper_set_done, Toast.LENGTH_SHORT).show();
        }
    }
}
