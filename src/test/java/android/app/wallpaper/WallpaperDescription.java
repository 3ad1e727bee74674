package android.app.wallpaper;

/**
 * Stands in for the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in a
 * method signature; android-all 35 lacks it, so WallpaperManager cannot load under SDK 35 without it.
 */
public final class WallpaperDescription {
}
