package com.renrilin.wallpaper.realpage.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renrilin.wallpaper.realpage.details.view.VideoPlayViewTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailsActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startShowsPosterPlaysVideoAndShowsGuide() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailsActivity.class)
                .putExtra(WallpaperDetailsActivity.EXTRA_RECORD,
                        VideoPlayViewTest.localRecord(folder.getRoot(), new ShadowMediaPlayer.MediaInfo(5000, 0)));

        WallpaperDetailsActivity activity = Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.wallpaperView.binding.posterView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(activity.wallpaperView.binding.posterView.getDrawable());
        assertEquals(View.VISIBLE, activity.wallpaperView.binding.posterView.getVisibility());
        assertTrue(activity.wallpaperView.getVideoPlayView().mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.guideView.getVisibility());
        assertEquals(View.VISIBLE, activity.guideView.binding.stepOneGuide.getVisibility());
    }
}
