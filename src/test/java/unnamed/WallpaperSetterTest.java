/*
 * Drives the set-wallpaper flow of a wallpaper details page under Robolectric and checks what each
 * choice leaves behind. setUp opens the page for a local record with id 7, which gets
 * ShadowMediaPlayer.MediaInfo(1000, 0), a 1000 ms duration with no preparation delay. choose opens
 * the three-item dialog and picks an item or dismisses it. playLiveWallpaper then plays the
 * system's part for the started intent and returns the engine's player for volume checks. Other
 * tests read the wallpaper bitmaps, the setter's preferences and the favorite id set.
 */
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
import android.media.MediaPlayer;
import android.os.Looper;

import com.renrilin.wallpaper.bean.SearchBean;
import com.renrilin.wallpaper.realpage.details.WallpaperDetailsActivity;
import com.renrilin.wallpaper.realpage.details.view.VideoPlayViewTest;
import com.renrilin.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;
import com.renrilin.wallpaper.service.VideoWallpaperService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSetterTest {
    private Activity activity;
    private LazyDynamicWallpaperView view;
    /**
     * Source url of the record, and the data source the live-wallpaper player must be given.
     */
    private String videoPath;

    /**
     * Its root is handed to localRecord; JUnit makes a new folder for each test and deletes it
     * afterward.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        SearchBean.RecordsDTO record = VideoPlayViewTest.localRecord(folder.getRoot(), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Id 7 is what the favorite test looks for, as the string "7", in the saved id set.
        record.setId(7);
        videoPath = record.getSourceUrl();
        WallpaperDetailsActivity page = VideoPlayViewTest.openPage(record).get();
        activity = page;
        view = page.wallpaperView;
    }

    /**
     * item is the dialog index to click, or null to dismiss without choosing; going by the tests,
     * 0 sets the video, 1 the muted video and 2 the still poster.
     */
    private void choose(Integer item) {
        view.binding.controlView.setWallpaperIcon.performClick();
        assertEquals(3, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        if (item == null) {
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        } else {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
        // Idling the main looper runs whatever the click posted, so the started intent, toast or
        // preferences exist before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric only records a started intent, so this checks that it asks to change the live
     * wallpaper to VideoWallpaperService, then builds that service's engine itself and fires
     * onSurfaceCreated as the system would.
     */
    private MediaPlayer playLiveWallpaper(Intent intent) {
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoWallpaperService.class.getName(), service.getClassName());
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine)
                Robolectric.buildService(VideoWallpaperService.class).create().get().onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Work posted by onSurfaceCreated must have run before the player's source and state are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertEquals(DataSource.toDataSource(videoPath), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The engine must be playing this record's video, started and looping.
        assertTrue(engine.mediaPlayer.isLooping());
        return engine.mediaPlayer;
    }

    @Test
    public void videoChoiceOpensLiveWallpaperThatPlaysTheVideo() {
        choose(0);
        // On the dialog path the intent is taken from the activity's shadow; the applyWallpaper
        // test reads the application's instead.
        MediaPlayer player = playLiveWallpaper(shadowOf(activity).getNextStartedActivity());
        // Full volume 1f, matched exactly with delta 0f, marks the sound-on choice.
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(activity.getString(com.renrilin.wallpaper.R.string.wallpaper_set_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mutedChoicePlaysWithoutSound() {
        choose(1);
        MediaPlayer player = playLiveWallpaper(shadowOf(activity).getNextStartedActivity());
        // The muted choice must give 0f on both the left and right channels.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
    }

    @Test
    public void applyWallpaperOpensLiveWallpaperWithoutDialog() {
        // applyWallpaper skips the dialog entirely, and no toast may be shown on this path.
        view.applyWallpaper(ApplyTarget.HOME, false);
        playLiveWallpaper(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void stillChoiceSetsPosterOnBothScreens() throws Exception {
        choose(2);
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // The poster is set by work that the looper idle does not wait for, so this polls up to
        // 100 times at 50 ms, about 5 s, until a lock-screen bitmap appears.
        for (int i = 0; i < 100 && shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(4, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        // Both the lock and home screens must get a bitmap, and this choice must start no
        // live-wallpaper intent.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dismissedDialogSetsNothing() {
        choose(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A dismissed dialog starts nothing and must not store the video url key in
        // WallpaperSetter's preferences.
        assertFalse(activity.getSharedPreferences(WallpaperSetter.PREFS, Context.MODE_PRIVATE).contains(WallpaperSetter.KEY_VIDEO_URL));
    }

    @Test
    public void favoriteIconKeepsAndShowsThenRemoves() {
        // The first click must add "7" to FavoriteRepository's id set and select the icon; the
        // second click must remove it and clear the selection.
        view.binding.controlView.favoriteIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSharedPreferences(FavoriteRepository.PREFS, Context.MODE_PRIVATE)
                .getStringSet(FavoriteRepository.KEY_IDS, null).contains("7"));
        assertTrue(view.binding.controlView.favoriteIcon.isSelected());
        view.binding.controlView.favoriteIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getStringSet falls back to null here, so after removal the key must still hold a set,
        // even an empty one, or contains would throw.
        assertFalse(activity.getSharedPreferences(FavoriteRepository.PREFS, Context.MODE_PRIVATE)
                .getStringSet(FavoriteRepository.KEY_IDS, null).contains("7"));
        assertFalse(view.binding.controlView.favoriteIcon.isSelected());
    }
}
