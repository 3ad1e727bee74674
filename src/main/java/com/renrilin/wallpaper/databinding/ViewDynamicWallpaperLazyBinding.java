/*
 * Holds direct references to the poster image, control bar, loading spinner and video container of
 * a dynamic wallpaper item layout. Callers can then reach these views without repeated lookups,
 * because bind() finds each one by id once.
 */
package com.renrilin.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.realpage.details.view.real.LazyControlView;

public final class ViewDynamicWallpaperLazyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView posterView;

  /**
   * This is the custom control bar, and WallpaperDetailsActivity reaches its favorite and
   * set-wallpaper icons through this field.
   */
  @NonNull
  public final LazyControlView controlView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FrameLayout videoContainer;

  public ViewDynamicWallpaperLazyBinding(@NonNull View rootView,
      @NonNull ImageView posterView,
      @NonNull LazyControlView controlView,
      @NonNull ProgressBar loadingView,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.posterView = posterView;
    this.controlView = controlView;
    this.loadingView = loadingView;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicWallpaperLazyBinding bind(@NonNull View rootView) {
    // findViewById returns null when an id is missing from the inflated tree, so the @NonNull
    // fields hold only if the layout defines all four ids.
    return new ViewDynamicWallpaperLazyBinding(rootView,
        rootView.findViewById(R.id.poster_view),
        rootView.findViewById(R.id.control_view),
        rootView.findViewById(R.id.loading_view),
        rootView.findViewById(R.id.video_container));
  }
}
