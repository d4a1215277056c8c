/*
 * Runs a queued touch event: it calls the service's touch handler while holding the view's lock,
 * then wakes the waiting thread.
 */
package com.briridor.engine.extension.wallpaper;

import android.view.MotionEvent;

class TouchEventTask implements Runnable {

	final WallpaperEngine engine;
	private final MotionEvent event;

	TouchEventTask(WallpaperEngine engine, MotionEvent event) {
		this.engine = engine;
		this.event = event;
	}

	@Override
	public void run() {
		synchronized (engine.surfaceView) {
			engine.service.handleTouch(event);
			// notify must be called while holding the lock it wakes.
			engine.surfaceView.notify();
		}
	}

}
