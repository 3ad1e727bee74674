/*
 * Drives the details page's video player under Robolectric. Each test builds a record from an
 * empty local video file, registered with ShadowMediaPlayer, and a real 4x8 PNG poster. It then
 * opens a page and moves the main looper's clock to fire the media events scheduled in MediaInfo.
 * The tests cover how info codes drive poster and loading visibility, completion and error
 * handling, release of the texture surface, and that an empty source is ignored. resource_base_url
 * is cleared after every test so relative-URL resolution does not carry over.
 */
package com.renrilin.wallpaper.realpage.details.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.renrilin.wallpaper.bean.SearchBean;
import com.renrilin.wallpaper.realpage.details.WallpaperDetailsActivity;
import com.renrilin.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A record with a real local video (registered with ShadowMediaPlayer) and a real local PNG poster. */
    public static SearchBean.RecordsDTO localRecord(File dir, ShadowMediaPlayer.MediaInfo info) throws IOException {
        // The file URI registered with the shadow is the same one placed in the record, so the
        // player's data source finds this MediaInfo and its scheduled events.
        Context context = RuntimeEnvironment.getApplication();
        File video = new File(dir, "wallpaper.mp4");
        // The video file only has to exist; its bytes are never decoded, because playback comes
        // from the registered MediaInfo.
        video.createNewFile();
        File poster = new File(dir, "poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            // 4 wide by 8 high, so other tests can recognise the decoded poster by an intrinsic
            // height of 8.
            Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(video.toURI().toString())), info);
        SearchBean.RecordsDTO record = new SearchBean.RecordsDTO();
        record.setSourceUrl(video.toURI().toString());
        record.setSourceUrlSmall(poster.toURI().toString());
        return record;
    }

    /**
     * setup() runs create, start, postCreate, resume and makes the window visible, so the returned
     * page is fully started.
     */
    public static ActivityController<WallpaperDetailsActivity> openPage(SearchBean.RecordsDTO record) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailsActivity.class)
                .putExtra(WallpaperDetailsActivity.EXTRA_RECORD, record);
        return Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup();
    }

    private ActivityController<WallpaperDetailsActivity> openPage(ShadowMediaPlayer.MediaInfo info) throws IOException {
        return openPage(localRecord(folder.getRoot(), info));
    }

    /**
     * The property is global to the JVM; clearing it keeps a test that sets a base URL from
     * affecting the next test.
     */
    @After
    public void clearBaseUrl() {
        System.clearProperty("resource_base_url");
    }

    /**
     * Moves the main looper's clock forward, running every task and media event due in that span.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsTheRecordFromTheBaseUrlAndTurnsItsEventsIntoPosterAndLoading() throws Exception {
        // 5000 ms video with info codes at 200, 1000 and 1500 ms. By 1200 ms the poster is hidden
        // and loading still shows; by 1700 ms the 1500 ms event has hidden loading.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(5000, 0);
        info.scheduleInfoAtOffset(200, 3, 0);
        info.scheduleInfoAtOffset(1000, 701, 0);
        info.scheduleInfoAtOffset(1500, 702, 0);
        SearchBean.RecordsDTO record = localRecord(folder.getRoot(), info);
        // A relative source. The page resolves it against resource_base_url, which File.toURI
        // gives with a trailing slash for the temp folder, so it resolves to the registered
        // wallpaper.mp4.
        record.setSourceUrl("wallpaper.mp4");
        System.setProperty("resource_base_url", folder.getRoot().toURI().toString());
        ActivityController<WallpaperDetailsActivity> page = openPage(record);
        LazyDynamicWallpaperView item = page.get().wallpaperView;
        VideoPlayView player = item.getVideoPlayView();

        // The player sits in the item's video container and starts at once, with its play button
        // hidden and loading shown.
        assertSame(item.binding.videoContainer, player.getParent());
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(View.GONE, player.playButton.getVisibility());
        assertEquals(View.VISIBLE, item.binding.loadingView.getVisibility());
        advance(1200);
        assertEquals(View.GONE, item.binding.posterView.getVisibility());
        assertEquals(View.VISIBLE, item.binding.loadingView.getVisibility());
        advance(500);
        assertEquals(View.GONE, item.binding.loadingView.getVisibility());

        // Pausing the page pauses the player, and the full stop, restart, start, resume cycle sets
        // it playing again.
        page.pause();
        assertFalse(player.mediaPlayer.isPlaying());
        page.stop().restart().start().resume();
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void completionWithoutLoopingExitsAll() throws Exception {
        // A plain Activity hosts the item without the details page, so the test itself calls bind,
        // setupVideoView and playVideoItem.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LazyDynamicWallpaperView item = new LazyDynamicWallpaperView(activity);
        activity.setContentView(item);
        item.bind(localRecord(folder.getRoot(), new ShadowMediaPlayer.MediaInfo(1000, 0)), 0);
        item.setupVideoView(new VideoPlayView(activity), 0);
        // Video lasts 1000 ms. At 500 ms the activity is still running, and by 1500 ms completion
        // has fired and the activity is finishing.
        item.playVideoItem(0, false);
        advance(500);
        assertFalse(activity.isFinishing());
        advance(1000);

        assertTrue(activity.isFinishing());
        // the registry names "" for the app's exit uri: nothing is started
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void errorCodeReachesOnErrorAndHidesLoading() throws Exception {
        // A single code of -1004 at 100 ms; by 300 ms it must have hidden loading and been logged
        // under the Wallpaper tag.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(5000, 0);
        info.scheduleInfoAtOffset(100, -1004, 0);
        LazyDynamicWallpaperView item = openPage(info).get().wallpaperView;
        assertEquals(View.VISIBLE, item.binding.loadingView.getVisibility());
        advance(300);

        assertEquals(View.GONE, item.binding.loadingView.getVisibility());
        // Takes the first Wallpaper log entry, so any earlier log under that tag would fail this
        // check.
        assertEquals("-1004", ShadowLog.getLogsForTag("Wallpaper").get(0).msg);
    }

    @Test
    public void onlyRotationAndSeekCompleteCodesReachTheirCallbacks() throws Exception {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(5000, 0);
        info.scheduleInfoAtOffset(100, 10005, 0); // the input opens
        info.scheduleInfoAtOffset(200, 702, 0);
        info.scheduleInfoAtOffset(300, 10004, 0); // video decoding starts
        info.scheduleInfoAtOffset(400, 10100, 0); // a seek completes
        info.scheduleInfoAtOffset(500, 10001, 0); // the video rotates
        LazyDynamicWallpaperView item = openPage(info).get().wallpaperView;
        // At 150 ms only the input-open event has run and loading still shows. At 350 ms the 702
        // event has hidden it, and decoding start at 300 ms leaves it hidden. At 450 ms the seek
        // completion shows loading again. At 550 ms the rotation has hidden it.
        advance(150);
        assertEquals(View.VISIBLE, item.binding.loadingView.getVisibility());
        advance(200);
        assertEquals(View.GONE, item.binding.loadingView.getVisibility());
        advance(100);
        assertEquals(View.VISIBLE, item.binding.loadingView.getVisibility());
        advance(100);
        assertEquals(View.GONE, item.binding.loadingView.getVisibility());
    }

    @Test
    public void aDestroyedTextureReleasesThePlayersSurface() throws Exception {
        // The test calls the texture listener by hand. A 4x8 texture makes the player create
        // videoSurface, and destroying the texture must release that surface.
        VideoPlayView player = openPage(new ShadowMediaPlayer.MediaInfo(5000, 0)).get().wallpaperView.getVideoPlayView();
        TextureView.SurfaceTextureListener listener = player.textureView.getSurfaceTextureListener();
        SurfaceTexture texture = new SurfaceTexture(0);
        listener.onSurfaceTextureAvailable(texture, 4, 8);
        Surface surface = player.videoSurface;
        assertTrue(surface.isValid());
        listener.onSurfaceTextureDestroyed(texture);

        assertFalse(surface.isValid());
    }

    @Test
    public void emptySourceUrlLeavesThePlayerUntouched() throws Exception {
        // setSource with an empty URL must leave the first video loaded: its 5000 ms duration
        // remains, and it is still playing after 6000 ms.
        VideoPlayView player = openPage(new ShadowMediaPlayer.MediaInfo(5000, 0)).get().wallpaperView.getVideoPlayView();
        SearchBean.RecordsDTO empty = new SearchBean.RecordsDTO();
        empty.setSourceUrl("");
        player.setSource(empty, 1, false);
        advance(6000);

        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(5000, player.getDuration());
    }

    @Test
    public void previewLayoutInflates() {
        // Building the preview on its own must not throw, and the new view holds no children.
        WallpaperPreviewView preview = new WallpaperPreviewView(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(0, preview.getChildCount());
    }
}
