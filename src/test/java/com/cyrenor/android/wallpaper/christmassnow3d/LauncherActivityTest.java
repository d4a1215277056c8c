/*
 * Checks the launcher window under Robolectric. Its wallpaper button must start the system's
 * live-wallpaper change screen aimed at this app's WallpaperService and finish the activity, and a
 * touch outside the window must finish it as well.
 */
package com.cyrenor.android.wallpaper.christmassnow3d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;

import com.briridor.engine.extension.wallpaper.ViewIds;
import com.cyrenor.android.wallpaper.christmassnow3d.render.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void theButtonOpensThePreviewOfThisWallpaperAndClosesTheWindow() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        activity.findViewById(ViewIds.wallpaper).performClick();
        // Robolectric records the started intent instead of launching it, so the extra can be
        // compared with a ComponentName built from this activity's package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(activity, WallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTouchOutsideTheWindowClosesIt() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The ACTION_OUTSIDE event, at (-10, -10) with both times 0, is handed straight to
        // onTouchEvent rather than dispatched through a window.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertTrue(activity.isFinishing());
    }
}
