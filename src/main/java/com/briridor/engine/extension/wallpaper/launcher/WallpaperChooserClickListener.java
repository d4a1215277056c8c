/*
 * Handles the launcher button by opening the system live-wallpaper screen and then finishing the
 * launcher activity.
 */
package com.briridor.engine.extension.wallpaper.launcher;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

@SuppressLint("NewApi")
class WallpaperChooserClickListener implements View.OnClickListener {
	
	final WallpaperChooserActivity activity;
	
	WallpaperChooserClickListener(WallpaperChooserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		// Above API 16 the change action carries this app's service as a component extra so that
		// wallpaper opens directly; at 16 or below the general chooser opens and a toast names the
		// wallpaper to pick.
		if (Build.VERSION.SDK_INT > 16) {
			intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, 
					new ComponentName(activity, activity.getWallpaperServiceClass()));
		} else {
			intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			Toast.makeText(activity.getApplication(), "Plese select " + activity.getWallpaperName(), Toast.LENGTH_LONG).show();
		}
		
		activity.startActivity(intent);
		// Finishing right after the start keeps the launcher off the back stack, so leaving the
		// picker does not return to it.
		activity.finish();		
	}	
}
