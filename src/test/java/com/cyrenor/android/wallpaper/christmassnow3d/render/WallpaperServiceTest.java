package com.cyrenor.android.wallpaper.christmassnow3d.render;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
    @Test
    public void startLoadsTheSceneAndWritesTheDefaults() {
        WallpaperService service = Robolectric.setupService(WallpaperService.class);
        assertNotNull(service.root.findByName("Cylinder"));
        assertEquals(50, service.getPreferences().getInt("fps", -1));
    }
}
