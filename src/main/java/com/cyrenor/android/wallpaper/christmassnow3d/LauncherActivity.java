/*
 * Gives the wallpaper chooser its thumbnail drawable, a display name taken from the app_name
 * string, and the wallpaper service class to start.
 */
package com.cyrenor.android.wallpaper.christmassnow3d;

import com.briridor.engine.extension.wallpaper.launcher.WallpaperChooserActivity;
import com.cyrenor.android.wallpaper.christmassnow3d.render.WallpaperService;

public class LauncherActivity extends WallpaperChooserActivity{

	@Override
	public int getFeatureDrawableId() {
		return R.drawable.thumbnail;
	}

	@Override
	public String getWallpaperName() {
		return getResources().getString(R.string.app_name);
	}

	@Override
	public Class getWallpaperServiceClass() {
		return WallpaperService.class;
	}
	
}
