/*
 * Sets up a settings screen, finds AppManager's collection field by reflection, and checks that
 * the screen is in that collection while it lives and gone after destroy.
 */
package com.selviro.deqianarj.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selviro.deqianarj.ui.activity.setting.SettingVersionUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * The stack of live screens: a screen is on it from creation until it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void aDestroyedScreenLeavesTheStack() throws Exception {
        ActivityController<SettingVersionUpActivity> screen = Robolectric.buildActivity(SettingVersionUpActivity.class).setup();
        // The collection is fetched once and read again after destroy.
        Collection<?> stack = stack();
        assertTrue(stack.contains(screen.get()));
        screen.pause().stop().destroy();
        assertFalse(stack.contains(screen.get()));
    }

    private static Collection<?> stack() throws IllegalAccessException {
        // The first declared field whose type is a Collection is taken, and getDeclaredFields
        // gives its fields in no set order; a class with no such field fails the test with an
        // AssertionError.
        for (Field f : AppManager.class.getDeclaredFields()) {
            if (Collection.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                return (Collection<?>) f.get(AppManager.getInstance());
            }
        }
        throw new AssertionError("AppManager holds no stack");
    }
}
