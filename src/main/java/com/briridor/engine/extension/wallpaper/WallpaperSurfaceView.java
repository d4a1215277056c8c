package com.briridor.engine.extension.wallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

class WallpaperSurfaceView extends GLSurfaceView{

	final WallpaperEngine engine;
	
	WallpaperSurfaceView(WallpaperEngine wallpaperEngine, Context context){
		super(context);
		this.engine = wallpaperEngine;
		// GLSurfaceView's constructor registered with getHolder() while engine was still null, so
		// the view registers with the engine's holder here.
		getHolder().addCallback(this);
	}
	
	@Override
	public SurfaceHolder getHolder(){
		// Returns the wallpaper engine's holder, so GL output lands on the wallpaper surface.
		return engine == null ? super.getHolder() : engine.getSurfaceHolder();
	}
	
	@Override
	public String toString(){
		return super.toString();
	}
	
}
