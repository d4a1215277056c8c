/*
 * Runs on each animator frame, advancing the service's yaw and pitch by steps scaled by the
 * animated value and then recomputing the camera position from them. The value decays from 1 to 0,
 * so each step shrinks and the camera coasts to a stop.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import android.animation.ValueAnimator;

// Moves the camera along its orbit while the fling animation decays.
class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final StartAnimatorTask owner;
    private final float rotationStep;
    private final float zoomStep;

    RotationUpdateListener(StartAnimatorTask task, float rotationSpeed, float zoomSpeed) {
        this.owner = task;
        this.rotationStep = rotationSpeed;
        this.zoomStep = zoomSpeed;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        this.owner.service.yaw += this.rotationStep * value;
        this.owner.service.pitch += this.zoomStep * value;
        float sin = (float) Math.sin(this.owner.service.yaw);
        // Yaw swings the camera at most 45° either side of π (sin(yaw) = 1 gives 3.925 rad), while
        // pitch maps to a height offset of 0 to 7.5.
        float currentYaw = 3.14f + (3.14f * 0.25f * sin);
        float zPos = (float) (Math.sin(this.owner.service.pitch) + 1.0) * 3.75f;
        this.owner.service.camera.setLookAt(((float) Math.sin(currentYaw)) * WallpaperService.cameraRadius, ((float) Math.cos(currentYaw)) * WallpaperService.cameraRadius, WallpaperService.cameraHeight + zPos, 0.0f, 0.0f, WallpaperService.cameraTargetZ, 0.0f, 0.0f, 1.0f);
    }
}
