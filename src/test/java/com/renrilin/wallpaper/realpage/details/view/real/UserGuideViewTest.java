package com.renrilin.wallpaper.realpage.details.view.real;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.QueuedWork;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserGuideViewTest {

    private static UserGuideView newGuide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserGuideView guide = new UserGuideView(activity);
        guide.setVisibility(View.GONE);
        activity.setContentView(guide);
        return guide;
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void guideShowsStepOneThenFadesAndAClickDismissesIt() {
        UserGuideView guide = newGuide();
        guide.setGuideEnabled(true, null);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.VISIBLE, guide.binding.stepOneGuide.getVisibility());

        advance(4000);
        assertEquals(View.INVISIBLE, guide.getVisibility());
        assertEquals(View.GONE, guide.binding.stepOneGuide.getVisibility());
        advance(4000);
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
    }

    @Test
    public void guideIsShownOnceAcrossARestart() {
        newGuide().setGuideEnabled(true, null);
        // restart: pending writes reach the file, the in-memory SharedPreferences are dropped and read anew
        QueuedWork.waitToFinish();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.app.ContextImpl"),
                "sSharedPrefsCache", null);

        UserGuideView again = newGuide();
        again.setGuideEnabled(true, null);
        assertEquals(View.GONE, again.getVisibility());
        assertEquals(View.GONE, again.binding.stepOneGuide.getVisibility());
    }

    @Test
    public void disabledGuideCancelsItsPendingSteps() {
        UserGuideView guide = newGuide();
        guide.setGuideEnabled(true, null);
        guide.setGuideEnabled(false, null);
        advance(10000);

        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.VISIBLE, guide.binding.stepOneGuide.getVisibility());
    }
}
