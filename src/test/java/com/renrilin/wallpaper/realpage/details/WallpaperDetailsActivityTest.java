/*
 * Opens the details page with a local 5000 ms video and a real poster file, then checks its
 * starting state. The poster must be loaded and visible, the video playing, and the guide visible
 * on its first step.
 */
package com.renrilin.wallpaper.realpage.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renrilin.wallpaper.realpage.details.view.VideoPlayViewTest;
import com.renrilin.wallpaper.realpage.details.view.real.LazyDynamicWallpaperViewTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailsActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startShowsPosterPlaysVideoAndShowsGuide() throws Exception {
        WallpaperDetailsActivity activity = VideoPlayViewTest.openPage(
                VideoPlayViewTest.localRecord(folder.getRoot(), new ShadowMediaPlayer.MediaInfo(5000, 0))).get();
        // The poster is decoded on a background thread, so the test waits for a drawable before
        // asserting.
        LazyDynamicWallpaperViewTest.awaitImage(activity.wallpaperView.binding.posterView);

        assertNotNull(activity.wallpaperView.binding.posterView.getDrawable());
        assertEquals(View.VISIBLE, activity.wallpaperView.binding.posterView.getVisibility());
        assertTrue(activity.wallpaperView.getVideoPlayView().mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.guideView.getVisibility());
        assertEquals(View.VISIBLE, activity.guideView.binding.stepOneGuide.getVisibility());
    }
}
