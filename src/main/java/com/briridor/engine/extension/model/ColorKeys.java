/*
 * Stores RGBA color keyframes, four floats per frame, played back at frameRate frames per unit of
 * time.
 */
package com.briridor.engine.extension.model;

public class ColorKeys {
    int frameRate;
    int frameCount;
    float[] values; // RGBA

    public ColorKeys(int frameRate, int frameCount, float[] values) {
        this.frameRate = frameRate;
        this.frameCount = frameCount;
        this.values = values;
    }
}
