/*
 * Tests the details page's control bar: folding and unfolding it, the analytics events its buttons
 * send, and the favourite animation. setUp opens a full details page and takes its control view.
 * Lottie's executor is made synchronous first, so animation loading finishes on the calling
 * thread.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.realpage.details.WallpaperDetailsActivity;
import com.renrilin.wallpaper.realpage.details.view.VideoPlayViewTest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LazyControlViewTest {
    private Activity activity;
    private LazyControlView view;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws IOException {
        // Makes Lottie run its background tasks inline; it must be set before the page inflates
        // the Lottie view.
        LottieTask.EXECUTOR = Runnable::run;
        WallpaperDetailsActivity page = VideoPlayViewTest.openPage(VideoPlayViewTest.localRecord(folder.getRoot(),
                new ShadowMediaPlayer.MediaInfo(5000, 0))).get();
        activity = page;
        view = page.wallpaperView.binding.controlView;
    }

    @Test
    public void toggleFoldsAndUnfoldsAndClicksReachSensorsData() throws Exception {
        // The SDK calls the listener on its own thread, so the list is guarded by synchronized
        // where it is written and where it is read.
        List<String> events = new ArrayList<>();
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override public void trackEvent(JSONObject event) {
                synchronized (events) {
                    events.add(event.optString("event") + event.optJSONObject("properties").optString("collapsed")
                            + event.optJSONObject("properties").optString("source"));
                }
            }
            @Override public void login() { }
            @Override public void logout() { }
            @Override public void identify() { }
            @Override public void resetAnonymousId() { }
        });

        // The two toggle clicks send ControlsToggle once with collapsed 1 and once with 0, besides
        // switching the views checked below.
        view.binding.toggleButton.performClick();
        assertEquals(View.VISIBLE, view.binding.collapsedView.getVisibility());
        assertEquals(View.GONE, view.binding.buttonsContainer.getVisibility());
        assertEquals(View.GONE, view.binding.actionButton.getVisibility());
        view.binding.toggleButton.performClick();
        assertEquals(View.GONE, view.binding.collapsedView.getVisibility());
        assertEquals(View.VISIBLE, view.binding.buttonsContainer.getVisibility());
        assertEquals(View.VISIBLE, view.binding.actionExtraView.getVisibility());
        // These clicks send DownloadClick, SetWallpaperClick with source 3, and ActionClick.
        view.downloadIcon.performClick();
        view.setWallpaperIcon.performClick();
        view.binding.actionButton.performClick();
        // Waits up to 3 seconds, 300 rounds of 10 ms, for all five events; if time runs out, the
        // assertion below shows what arrived.
        for (int i = 0; i < 300 && events.size() < 5; i++) {
            Thread.sleep(10);
        }

        synchronized (events) {
            // SensorsData's worker may hand them on out of order
            Collections.sort(events);
            // Each string is the event name followed by its collapsed and source properties.
            // optString adds nothing for a missing property, so ActionClick and DownloadClick
            // carry no suffix.
            assertEquals(List.of("ActionClick", "ControlsToggle0", "ControlsToggle1", "DownloadClick", "SetWallpaperClick3"), events);
        }
    }

    @Test
    public void favoritePlaysTheLottieAndSelectsTheIcon() {
        // the window manager's "app visible", which Robolectric does not send: Lottie plays only in a visible window
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "handleAppVisibility", ClassParameter.from(boolean.class, true));
        // Lets the visibility change reach the view tree before Lottie's internals are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LottieAnimationView lottie = view.findViewById(R.id.lottie_view);
        // Reaches the animator's listener set by reflection, to count listeners before and after a
        // favourite.
        Object animator = ReflectionHelpers.getField(ReflectionHelpers.getField(lottie, "lottieDrawable"), "animator");
        Set<?> listeners = ReflectionHelpers.getField(animator, "listeners");
        int before = listeners.size();

        // Marking favourite selects the icon and starts the animation; after a second of looper
        // time the animation has ended and the Lottie view is gone.
        view.setFavorite(true);
        assertTrue(view.favoriteIcon.isSelected());
        assertTrue(lottie.isAnimating());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, lottie.getVisibility());
        // a finished favourite leaves no listener behind on the animation
        assertEquals(before, listeners.size());
    }
}
