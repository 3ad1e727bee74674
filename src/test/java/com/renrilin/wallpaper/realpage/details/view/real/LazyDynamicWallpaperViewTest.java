/*
 * Tests binding a dynamic wallpaper item outside the details page and reloading its poster.
 * awaitImage is shared with other tests to wait for the image loader's background decode.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.renrilin.wallpaper.realpage.details.view.VideoPlayViewTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LazyDynamicWallpaperViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Waits for ImageLoader's background read, then lets the main thread set the image. */
    public static void awaitImage(ImageView view) throws InterruptedException {
        // Up to 200 rounds of 10 ms. Each sleep lets the loader thread finish, and idle runs the
        // main-thread callback that sets the drawable. The loop stops early once a drawable exists
        // and returns quietly on timeout, leaving the caller's assertion to fail.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bindShowsThePosterAndModeTwoHidesFavoriteAndDownload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LazyDynamicWallpaperView item = new LazyDynamicWallpaperView(activity);
        activity.setContentView(item);
        // Binds with data index 2, the mode that hides favourite and download while keeping
        // set-wallpaper.
        item.bind(VideoPlayViewTest.localRecord(folder.getRoot(), new ShadowMediaPlayer.MediaInfo(1000, 0)), 2);
        awaitImage(item.binding.posterView);

        // The poster file is 4x8, so a height of 8 shows the real file was decoded.
        assertEquals(8, item.binding.posterView.getDrawable().getIntrinsicHeight());
        LazyControlView controls = item.binding.controlView;
        assertEquals(View.GONE, controls.favoriteIcon.getVisibility());
        assertEquals(View.GONE, controls.downloadText.getVisibility());
        assertEquals(View.VISIBLE, controls.setWallpaperIcon.getVisibility());

        // Folds the controls and clears the poster before reloadImage, so the checks below show
        // that reloading restores the poster and unfolds the controls.
        controls.binding.toggleButton.performClick();
        item.binding.posterView.setVisibility(View.GONE);
        item.binding.posterView.setImageDrawable(null);
        item.reloadImage();
        awaitImage(item.binding.posterView);

        assertNotNull(item.binding.posterView.getDrawable());
        assertEquals(View.VISIBLE, item.binding.posterView.getVisibility());
        assertEquals(View.VISIBLE, controls.binding.buttonsContainer.getVisibility());
        assertEquals(View.GONE, controls.binding.collapsedView.getVisibility());
    }
}
