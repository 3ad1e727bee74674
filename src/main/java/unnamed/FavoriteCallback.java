/*
 * Holds one wallpaper item and pushes a favorite result into its control view. It updates views,
 * so it must run on the main thread.
 */
package unnamed;

import com.renrilin.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;

/**
 * 收藏结果回显到条目的控制栏
 */
public class FavoriteCallback {
    private final LazyDynamicWallpaperView item;

    public FavoriteCallback(LazyDynamicWallpaperView item) {
        this.item = item;
    }

    public void onResult(boolean isFavorite) {
        item.binding.controlView.setFavorite(isFavorite);
    }
}
