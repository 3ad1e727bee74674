/*
 * Shows a titled list dialog of wallpaper options from resources and reports the tapped row to a
 * ChoiceListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.renrilin.wallpaper.R;

/**
 * 设置壁纸的选项对话框
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * 列出该壁纸类型的选项（目前只有动态壁纸 1 调用），点中第 i 项回调 onChoice(i + 1, true) 并关闭对话框
     */
    public static void showChoiceDialog(Context ctx, WallpaperItem item, int wallpaperType, int source, ChoiceListener listener) {
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.wallpaper_choice_title)
                .setItems(R.array.wallpaper_choices_dynamic, (dialog, which) -> listener.onChoice(which + 1, true))
                .show();
    }
}
