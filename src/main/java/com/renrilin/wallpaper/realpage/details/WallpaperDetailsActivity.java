/*
 * Builds the details screen in code: a FrameLayout stacks the wallpaper view under a hidden guide
 * overlay. The record from the intent is bound at position 0 and its video starts at once. The
 * lifecycle callbacks pause, resume and release that single video, and each one checks
 * wallpaperView for null because onCreate can finish early without creating it.
 */
package com.renrilin.wallpaper.realpage.details;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.renrilin.wallpaper.bean.SearchBean;
import com.renrilin.wallpaper.realpage.details.view.VideoPlayView;
import com.renrilin.wallpaper.realpage.details.view.real.LazyControlView;
import com.renrilin.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;
import com.renrilin.wallpaper.realpage.details.view.real.UserGuideView;

import unnamed.ApplyTarget;

/**
 * 壁纸详情页：展示 Intent 传入的动态壁纸，播放其视频，并在上层显示新手引导；控制栏的收藏、设为壁纸交给该条目
 */
public class WallpaperDetailsActivity extends Activity {
    public static final String EXTRA_RECORD = "record";

    public LazyDynamicWallpaperView wallpaperView;
    public UserGuideView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put a serializable SearchBean.RecordsDTO under EXTRA_RECORD. Without it
        // there is nothing to show, so the activity closes before any view exists.
        SearchBean.RecordsDTO record = (SearchBean.RecordsDTO) getIntent().getSerializableExtra(EXTRA_RECORD);
        if (record == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        wallpaperView = new LazyDynamicWallpaperView(this);
        guideView = new UserGuideView(this);
        guideView.setVisibility(View.GONE);
        // Adding order sets drawing order, so the guide, added second, draws above the wallpaper.
        root.addView(wallpaperView);
        root.addView(guideView);
        setContentView(root);

        // This screen shows a single item, so position 0 is used in all three calls. They run in
        // this order: the record first, then the player view, then playback of that same position.
        wallpaperView.bind(record, 0);
        wallpaperView.setupVideoView(new VideoPlayView(this), 0);
        wallpaperView.playVideoItem(0, true);
        guideView.setGuideEnabled(true, null);

        LazyControlView controlView = wallpaperView.binding.controlView;
        // The icon's current selected state is taken as the existing favorite flag, so a click
        // requests the opposite.
        controlView.favoriteIcon.setOnClickListener(v -> wallpaperView.setFavorite(!v.isSelected()));
        controlView.setWallpaperIcon.setOnClickListener(v -> {
            // Lets the control view handle the click first, then opens the set-wallpaper options
            // targeting both home and lock screens.
            controlView.onSetWallpaperClick(v);
            wallpaperView.showSetWallpaperOptions(ApplyTarget.BOTH, true, 3);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wallpaperView != null) {
            wallpaperView.pauseVideo();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (wallpaperView != null) {
            wallpaperView.getVideoPlayView().play();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player when the screen goes away. The null guard covers the early-finish
        // path in onCreate.
        super.onDestroy();
        if (wallpaperView != null) {
            wallpaperView.releaseVideo();
        }
    }
}
