/*
 * Checks the generated view binding: inflate with attach true adds its root as the parent's first
 * child, and bind with a null root throws NullPointerException.
 */
package com.tormevik.toolwidgets.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityWidgetTransplantBindingTest {

    @Test
    public void inflatesTheTransplantLayoutIntoItsParent() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ActivityWidgetTransplantBinding binding = ActivityWidgetTransplantBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), parent, true);
        assertSame(binding.getRoot(), parent.getChildAt(0));
    }

    @Test
    public void bindNullThrows() {
        assertThrows(NullPointerException.class, () -> ActivityWidgetTransplantBinding.bind(null));
    }
}
