/*
 * Links a platform wallpaper engine to the shared service. Offset changes go to updateOffsets, and
 * a new surface gets a GL view that is bound to the service's renderer. Touches are handed to the
 * GL thread, and a visibility change sets which view is current and resumes or pauses it.
 */
package com.briridor.engine.extension.wallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

class WallpaperEngine extends WallpaperService.Engine{

	final EngineWallpaperService service;
	GLSurfaceView surfaceView;

	WallpaperEngine(EngineWallpaperService service) {
		// Engine is an inner class of WallpaperService, so the outer instance is given with a
		// qualified super call.
		service.super();
		this.service = service;
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		service.updateOffsets(xOffset, yOffset);
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		System.out.println("-----------------new surface "+holder);
		// A new WallpaperSurfaceView is built only when the service holds no cached view.
		if (service.cachedSurfaceView == null){
			surfaceView = new WallpaperSurfaceView(this, service.getContext());
		}
		else{
			surfaceView = service.cachedSurfaceView;
		}
		service.engine.setView(surfaceView, true);
	}

	// Hands the event to the GL thread and waits until it has been handled there.
	@Override
	public void onTouchEvent(MotionEvent event) {
		if (surfaceView!=null){
			synchronized (surfaceView){
				surfaceView.queueEvent(new TouchEventTask(this, event));
				try {
					// wait releases the lock so TouchEventTask can take it and notify; on
					// interrupt the trace is printed and the method returns.
					surfaceView.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);

		if (visible){

			// The service keeps one current view: the last one is paused before this engine's view
			// is resumed and takes its place.
			if(service.surfaceView!=null){
				service.surfaceView.onPause();
			}
			if (surfaceView!=null){
				surfaceView.onResume();
			}

			this.service.surfaceView = surfaceView;
			this.service.engine.setView(this.service.surfaceView, false);
			this.service.onVisible();

		}else{
			// When hidden, only this engine's view is paused, and the service still points to it.
			if (surfaceView!=null){
				surfaceView.onPause();
			}
			this.service.onHidden();
			System.gc();
		}
	}
}
