package com.briridor.engine.extension.wallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

class WallpaperSurfaceView extends GLSurfaceView{

	final WallpaperEngine engine;
	
	WallpaperSurfaceView(WallpaperEngine wallpaperEngine, Context context){
		super(context);
		this.engine = wallpaperEngine;
	}
	
	@Override
	public SurfaceHolder getHolder(){
		// Returns the wallpaper engine's holder, so GL output lands on the wallpaper surface.
		return engine.getSurfaceHolder();
	}
	
	@Override
	public String toString(){
		return super.toString();
	}
	
}
