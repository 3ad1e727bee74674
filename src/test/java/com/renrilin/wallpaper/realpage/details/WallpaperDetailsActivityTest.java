package com.renrilin.wallpaper.realpage.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.renrilin.wallpaper.bean.SearchBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailsActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startShowsPosterPlaysVideoAndShowsGuide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File video = folder.newFile("wallpaper.mp4");
        File poster = folder.newFile("poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri videoUri = Uri.fromFile(video);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, videoUri), new ShadowMediaPlayer.MediaInfo(5000, 0));

        SearchBean.RecordsDTO record = new SearchBean.RecordsDTO();
        record.setId(7);
        record.setType(1);
        record.setSourceUrl(videoUri.toString());
        record.setSourceUrlSmall(Uri.fromFile(poster).toString());
        Intent intent = new Intent(context, WallpaperDetailsActivity.class)
                .putExtra(WallpaperDetailsActivity.EXTRA_RECORD, record);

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
