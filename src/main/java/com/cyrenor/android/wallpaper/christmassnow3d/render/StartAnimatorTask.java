/*
 * Starts a 500 ms fling, a decelerating ValueAnimator from 1 to 0 whose updates feed
 * RotationUpdateListener with the given speeds.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

class StartAnimatorTask implements Runnable {
    final WallpaperService service;
    private final float rotationSpeed;
    private final float zoomStep;

    StartAnimatorTask(WallpaperService service, float rotationSpeed, float zoomSpeed) {
        this.service = service;
        this.rotationSpeed = rotationSpeed;
        this.zoomStep = zoomSpeed;
    }

    @Override
    public void run() {
        // The animator is stored on the service before it starts so CancelAnimatorTask can reach
        // it, and each run replaces the earlier reference.
        this.service.flingAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        this.service.flingAnimator.setDuration(500);
        this.service.flingAnimator.setInterpolator(new DecelerateInterpolator());
        this.service.flingAnimator.addUpdateListener(new RotationUpdateListener(this, this.rotationSpeed, this.zoomStep));
        this.service.flingAnimator.start();
    }
}
