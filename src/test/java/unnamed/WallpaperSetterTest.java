package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;

import com.renrilin.wallpaper.bean.SearchBean;
import com.renrilin.wallpaper.realpage.details.WallpaperDetailsActivity;
import com.renrilin.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;
import com.renrilin.wallpaper.service.VideoWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSetterTest {
    private Activity activity;
    private LazyDynamicWallpaperView view;
    private String videoPath;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File image = new File(context.getFilesDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        videoPath = "file://" + new File(context.getFilesDir(), "video.mp4").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        SearchBean.RecordsDTO record = new SearchBean.RecordsDTO();
        record.setId(7);
        record.setSourceUrl(videoPath);
        record.setSourceUrlSmall("file://" + image.getPath());
        Intent intent = new Intent(context, WallpaperDetailsActivity.class).putExtra(WallpaperDetailsActivity.EXTRA_RECORD, record);
        WallpaperDetailsActivity page = Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup().get();
        activity = page;
        view = page.wallpaperView;
    }

    private void choose(Integer item) {
        view.showSetWallpaperOptions(ApplyTarget.BOTH, true, 0);
        if (item == null) {
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        } else {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MediaPlayer playLiveWallpaper(Intent intent) {
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoWallpaperService.class.getName(), service.getClassName());
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine)
                Robolectric.buildService(VideoWallpaperService.class).create().get().onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertEquals(DataSource.toDataSource(videoPath), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(engine.mediaPlayer.isLooping());
        return engine.mediaPlayer;
    }

    @Test
    public void videoChoiceOpensLiveWallpaperThatPlaysTheVideo() {
        choose(0);
        MediaPlayer player = playLiveWallpaper(shadowOf(activity).getNextStartedActivity());
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(activity.getString(com.renrilin.wallpaper.R.string.wallpaper_set_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mutedChoicePlaysWithoutSound() {
        choose(1);
        MediaPlayer player = playLiveWallpaper(shadowOf(activity).getNextStartedActivity());
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
    }

    @Test
    public void applyWallpaperOpensLiveWallpaperWithoutDialog() {
        view.applyWallpaper(ApplyTarget.HOME, false);
        playLiveWallpaper(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void stillChoiceSetsPosterOnBothScreens() throws Exception {
        choose(2);
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        for (int i = 0; i < 100 && shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(4, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dismissedDialogSetsNothing() {
        choose(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences(WallpaperSetter.PREFS, Context.MODE_PRIVATE).contains(WallpaperSetter.KEY_VIDEO_URL));
    }

    @Test
    public void favoriteIsKeptAndShownThenRemoved() {
        view.setFavorite(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSharedPreferences(FavoriteRepository.PREFS, Context.MODE_PRIVATE)
                .getStringSet(FavoriteRepository.KEY_IDS, null).contains("7"));
        assertTrue(view.binding.controlView.favoriteIcon.isSelected());
        view.setFavorite(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSharedPreferences(FavoriteRepository.PREFS, Context.MODE_PRIVATE)
                .getStringSet(FavoriteRepository.KEY_IDS, null).contains("7"));
        assertFalse(view.binding.controlView.favoriteIcon.isSelected());
    }
}
