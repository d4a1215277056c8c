/*
 * Holds one node's animation as parallel arrays indexed by frame: frame i's position and scale
 * start at 3*i and its rotation at 4*i, so frame 1 reads positions[3..5].
 */
package com.briridor.engine.extension.model;

/**
 * Transform keyframes, frameCount frames in order: three floats per frame in positions and scales,
 * a rotation quaternion (x, y, z, w) per frame in rotations.
 */
public class TransformTrack {
    int frameRate;
    int frameCount;
    float[] positions;
    float[] rotations;
    float[] scales;

    public TransformTrack(int frameRate, int frameCount, float[] positions, float[] rotations, float[] scales) {
        this.frameRate = frameRate;
        this.frameCount = frameCount;
        this.positions = positions;
        this.rotations = rotations;
        this.scales = scales;
    }
}
