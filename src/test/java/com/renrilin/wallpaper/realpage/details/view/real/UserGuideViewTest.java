/*
 * Tests the guide overlay on the details page. It starts on step one, fades after 4000 ms and is
 * dismissed by a click. It shows only once across a simulated restart and stops advancing when
 * disabled. Each page open reads the preference state the guide left behind, so the restart test
 * flushes and drops the cached preferences between opens.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.QueuedWork;
import android.os.Looper;
import android.view.View;

import com.renrilin.wallpaper.realpage.details.view.VideoPlayViewTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserGuideViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The guide as the details page lays it over the wallpaper: enabled at the page's start. */
    private UserGuideView openGuide() throws IOException {
        return VideoPlayViewTest.openPage(VideoPlayViewTest.localRecord(folder.getRoot(),
                new ShadowMediaPlayer.MediaInfo(5000, 0))).get().guideView;
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void guideShowsStepOneThenFadesAndAClickDismissesIt() throws IOException {
        UserGuideView guide = openGuide();
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.VISIBLE, guide.binding.stepOneGuide.getVisibility());

        // After 4000 ms the overlay is invisible but still laid out, and step one is gone; a click
        // after further time hides the overlay completely.
        advance(4000);
        assertEquals(View.INVISIBLE, guide.getVisibility());
        assertEquals(View.GONE, guide.binding.stepOneGuide.getVisibility());
        advance(4000);
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
    }

    @Test
    public void guideIsShownOnceAcrossARestart() throws IOException {
        openGuide();
        // restart: pending writes reach the file, the in-memory SharedPreferences are dropped and read anew
        QueuedWork.waitToFinish();
        // Clearing ContextImpl's static cache makes the next getSharedPreferences read the flushed
        // file again, as a new process would.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.app.ContextImpl"),
                "sSharedPrefsCache", null);

        UserGuideView again = openGuide();
        assertEquals(View.GONE, again.getVisibility());
        assertEquals(View.GONE, again.binding.stepOneGuide.getVisibility());
    }

    @Test
    public void disabledGuideCancelsItsPendingSteps() throws IOException {
        UserGuideView guide = openGuide();
        // Disabling right after opening cancels the queued steps. After 10000 ms the overlay is
        // gone, yet step one is still visible, showing no step ran.
        guide.setGuideEnabled(false, null);
        advance(10000);

        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.VISIBLE, guide.binding.stepOneGuide.getVisibility());
    }

    @Test
    public void guideDisabledAfterStepOneAdvancesDoesNotGoOnToStepTwo() {
        int[] stepTwo = {0};
        // Built directly on the application without a page; showDetails is overridden to count how
        // often step two starts.
        UserGuideView guide = new UserGuideView(RuntimeEnvironment.getApplication()) {
            @Override
            public void showDetails() {
                stepTwo[0]++;
            }
        };
        guide.setGuideEnabled(true, null);
        // Disables between the 4000 ms step and the next one; another 4000 ms must not reach step
        // two.
        advance(4000);
        guide.setGuideEnabled(false, null);
        advance(4000);

        assertEquals(0, stepTwo[0]);
    }
}
