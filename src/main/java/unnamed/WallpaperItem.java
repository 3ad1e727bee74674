/*
 * Defines one wallpaper entry on the details page. It is bound to a record and its index, exposes
 * that record, and can offer or apply it as wallpaper, show favourite state and reload its image.
 */
package unnamed;

import com.renrilin.wallpaper.bean.SearchBean;

/**
 * 壁纸详情页中的单个壁纸条目
 */
public interface WallpaperItem {

    int getWallpaperType();

    void bind(SearchBean.RecordsDTO item, int dataIndex);

    SearchBean.RecordsDTO getData();

    void showSetWallpaperOptions(ApplyTarget target, boolean needPopup, int source);

    void applyWallpaper(ApplyTarget target, boolean needPopup);

    void setFavorite(boolean isFavorite);

    void reloadImage();
}
