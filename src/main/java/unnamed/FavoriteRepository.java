/*
 * Stores favorite wallpaper ids as a string set in private preferences and reports each change
 * back through a FavoriteCallback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrilin.wallpaper.bean.SearchBean;

import java.util.HashSet;
import java.util.Set;

/**
 * 收藏记录：收藏的壁纸 id 保存在 SharedPreferences
 */
public class FavoriteRepository {
    public static final String PREFS = "favorites";
    public static final String KEY_IDS = "ids";

    private static final FavoriteRepository INSTANCE = new FavoriteRepository();

    public static FavoriteRepository getInstance() {
        return INSTANCE;
    }

    public void setFavorite(SearchBean.RecordsDTO record, boolean isFavorite, FavoriteCallback callback) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Copies the stored set first, because the set returned by getStringSet must not be
        // modified in place.
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_IDS, new HashSet<>()));
        if (isFavorite) {
            // Ids are stored as strings. Adding an existing id or removing a missing one leaves
            // the set unchanged.
            ids.add(String.valueOf(record.getId()));
        } else {
            ids.remove(String.valueOf(record.getId()));
        }
        // apply writes asynchronously, so the callback below runs right away with the requested
        // state rather than after the write finishes.
        prefs.edit().putStringSet(KEY_IDS, ids).apply();
        callback.onResult(isFavorite);
    }
}
