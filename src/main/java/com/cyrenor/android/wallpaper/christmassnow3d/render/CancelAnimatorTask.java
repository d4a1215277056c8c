/*
 * Runnable that cancels whichever fling animator StartAnimatorTask last stored in the service's
 * flingAnimator field.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

class CancelAnimatorTask implements Runnable {
    final WallpaperService service;

    CancelAnimatorTask(WallpaperService service) {
        this.service = service;
    }

    @Override
    public void run() {
        this.service.flingAnimator.cancel();
    }
}
