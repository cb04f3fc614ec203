/*
 * Resolves the launcher intent through the package manager and starts FullActivity with it twice.
 * It checks the push channel the application created, the countdown in the SAVE preferences, the
 * keep-screen-on window flag and the started LocalService.
 */
package com.talritia.powerpuff.google.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a device does: the launcher intent that the package manager resolves. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherIntentOpensFullActivityAndCountsLaunchesDown() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("PowerPuffPushes"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FullActivity.class.getName(), launch.getComponent().getClassName());

        FullActivity activity = Robolectric.buildActivity(FullActivity.class, launch).setup().get();
        SharedPreferences save = app.getSharedPreferences("SAVE", 0);
        // TIME is expected to count down from a fresh save, 8 after this first launch and 7 after
        // the second launch below.
        assertEquals(8, save.getInt("TIME", 0));
        assertTrue(save.getBoolean("RATE_IT", false));
        // Masks out the one flag bit, since the window may carry other flags too.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(LocalService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Robolectric.buildActivity(FullActivity.class, launch).setup();
        assertEquals(7, save.getInt("TIME", 0));
    }
}
