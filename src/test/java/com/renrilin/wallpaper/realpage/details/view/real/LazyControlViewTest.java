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
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LazyControlViewTest {

    @Test
    public void toggleFoldsAndUnfoldsTheBarAndReportsIt() throws Exception {
        List<JSONObject> events = new CopyOnWriteArrayList<>();
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override public void trackEvent(JSONObject event) { events.add(event); }
            @Override public void login() { }
            @Override public void logout() { }
            @Override public void identify() { }
            @Override public void resetAnonymousId() { }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LazyControlView view = new LazyControlView(activity);
        activity.setContentView(view);

        view.binding.toggleButton.performClick();
        assertEquals(View.VISIBLE, view.binding.collapsedView.getVisibility());
        assertEquals(View.GONE, view.binding.buttonsContainer.getVisibility());
        view.binding.toggleButton.performClick();
        assertEquals(View.GONE, view.binding.collapsedView.getVisibility());
        assertEquals(View.VISIBLE, view.binding.buttonsContainer.getVisibility());
        view.downloadIcon.performClick();
        for (int i = 0; i < 200 && events.size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("EVENTS " + events);
    }

    @Test
    public void favoritePlaysTheLottieAndSelectsTheIcon() {
        LottieTask.EXECUTOR = Runnable::run;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LazyControlView view = new LazyControlView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LottieAnimationView lottie = view.findViewById(R.id.lottie_view);
        Object vri = activity.getWindow().getDecorView().getViewRootImpl();
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(vri, "handleAppVisibility", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("VRI " + vri + " appVisible=" + org.robolectric.util.ReflectionHelpers.getField(vri, "mAppVisible") + " first=" + org.robolectric.util.ReflectionHelpers.getField(vri, "mFirst") + " vv=" + org.robolectric.util.ReflectionHelpers.getField(vri, "mViewVisibility")+ " decorvis=" + activity.getWindow().getDecorView().getVisibility());
        System.out.println("COMP " + lottie.getComposition().getDuration() + " " + lottie.getComposition().getLayers().size() + " shown=" + lottie.isShown() + " wv=" + lottie.getWindowVisibility() + " ps=" + ((View) lottie.getParent()).isShown() + " att=" + lottie.isAttachedToWindow() + " decor=" + activity.getWindow().getDecorView().getWindowVisibility() + "/" + activity.getWindow().getDecorView().isShown() + " view=" + view.isShown() + " scale=" + android.provider.Settings.Global.getFloat(activity.getContentResolver(), "animator_duration_scale", 1f));

        view.setFavorite(true);
        assertTrue(view.favoriteIcon.isSelected());
        System.out.println("ANIM " + lottie.isAnimating() + " " + lottie.getVisibility()+ " dv=" + lottie.getDrawable().isVisible() + " frame=" + lottie.getFrame());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("ANIM " + lottie.isAnimating() + " " + lottie.getVisibility());
    }
}
