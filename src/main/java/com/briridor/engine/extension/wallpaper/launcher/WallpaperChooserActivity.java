/*
 * Shows a small launcher window whose one button sends the user to the system live-wallpaper
 * screen, while subclasses supply the wallpaper name, its service class and the window's left
 * icon. onCreate sets up the window and hands the button to WallpaperChooserClickListener, which
 * reads the name and service class back through this activity; a touch outside the window acts
 * like Back.
 */
package com.briridor.engine.extension.wallpaper.launcher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.briridor.engine.extension.wallpaper.LayoutIds;
import com.briridor.engine.extension.wallpaper.ViewIds;

public abstract class WallpaperChooserActivity extends Activity {
	public abstract String getWallpaperName();
	public abstract Class getWallpaperServiceClass();
	public abstract int getFeatureDrawableId();
	
    /** Called when the activity is first created. */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The feature must be requested before setContentView or the framework throws, and its
        // icon can only be set once the content exists.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        // Touches outside the window go to whatever is behind it, yet this window still gets an
        // ACTION_OUTSIDE event, which onTouchEvent turns into a back press.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        		   WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        setContentView(LayoutIds.launcher_main);
        
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, getFeatureDrawableId());
        
        Button wallButton = (Button) findViewById(ViewIds.wallpaper);
        wallButton.setOnClickListener(new WallpaperChooserClickListener(this));
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only outside touches close the screen; every event still reaches the default handling.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
			onBackPressed();
		return super.onTouchEvent(event);
	}
}
