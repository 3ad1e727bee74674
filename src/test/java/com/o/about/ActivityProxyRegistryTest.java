/*
 * Checks ActivityProxyRegistry's lookup from uri to class name and its proxy creation, and that
 * ActivityRouter starts the activity registered for a uri with its extra. The routing test writes
 * into the registry's private static classNameMap by reflection. It removes its entry afterwards
 * so later tests see the map unchanged.
 */
package com.o.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.component.IActivityLifecycle;

import com.renrilin.wallpaper.realpage.details.WallpaperDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import unnamed.ActivityRouter;
import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class ActivityProxyRegistryTest {

    /**
     * Gives the registry a class with a public no-argument constructor, which the last assertion
     * expects getProxy to instantiate from its name.
     */
    public static class DetailsLifecycle implements IActivityLifecycle {
    }

    @Test
    public void theAppsUriNamesAnEmptyClassWhoseProxyIsNull() {
        String uri = StringDecoder.decode("");
        // The decoded uri maps to an empty class name, while an unregistered uri maps to null;
        // getProxy on that empty name yields null.
        assertEquals("", ActivityProxyRegistry.getClassName(uri));
        assertNull(ActivityProxyRegistry.getClassName("app://unknown"));
        assertNull(ActivityProxyRegistry.getProxy(ActivityProxyRegistry.getClassName(uri)));
    }

    @Test
    public void routerStartsTheRegisteredActivityAndTheProxyIsMadeByReflection() {
        Map<String, String> map = ReflectionHelpers.getStaticField(ActivityProxyRegistry.class, "classNameMap");
        map.put("app://details", WallpaperDetailsActivity.class.getName());
        // The finally block removes the temporary entry even if navigate throws, keeping the
        // static map as other tests expect it.
        try {
            ActivityRouter.navigate("app://details", "from-router");
        } finally {
            map.remove("app://details");
        }

        // getNextStartedActivity takes the oldest intent the application recorded, which here is
        // the one navigate started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("from-router", started.getStringExtra(ActivityRouter.EXTRA));
        assertTrue(ActivityProxyRegistry.getProxy(DetailsLifecycle.class.getName()) instanceof DetailsLifecycle);
    }
}
