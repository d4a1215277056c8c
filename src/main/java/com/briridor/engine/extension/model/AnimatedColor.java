/*
 * Holds a material color driven by a ColorKeys set. setTime turns the time into a fractional frame
 * index and clamps it to the key range. It then blends the two neighbouring RGBA keys linearly and
 * stores the result with setRgba. Without keys, or with a frame count of zero, the color stays as
 * it was last set.
 */
package com.briridor.engine.extension.model;

import com.briridor.engine.core.ColorValue;

/** A material color interpolated from color keyframes.
 */
public class AnimatedColor extends ColorValue {
    private ColorKeys keys;
    private float time;

    public AnimatedColor() {
        super(-1, null);
    }

    public void setTime(float time) {
        this.time = time;
        if (keys == null || keys.frameCount <= 0)
            return; // no keys, keep default color

        // Example: with frameRate 30, time 0.105 gives frame 3.15, so keys 3 and 4 are blended
        // 0.85 to 0.15. Past the last key, both indices clamp to it, so the last color is held.
        float frame = time * keys.frameRate;

        int frame1 = (int)frame;
        if (frame1 < 0)
            frame1 = 0;
        else if (frame1 >= keys.frameCount)
            frame1 = keys.frameCount-1;

        int frame2 = frame1+1;
        if (frame2 < 0)
            frame2 = 0;
        else if (frame2 >= keys.frameCount)
            frame2 = keys.frameCount-1;

        float remainder = frame-frame1;
        float r = keys.values[frame1*4  ]*(1-remainder) + keys.values[frame2*4  ]*remainder;
        float g = keys.values[frame1*4+1]*(1-remainder) + keys.values[frame2*4+1]*remainder;
        float b = keys.values[frame1*4+2]*(1-remainder) + keys.values[frame2*4+2]*remainder;
        float a = keys.values[frame1*4+3]*(1-remainder) + keys.values[frame2*4+3]*remainder;
        setRgba(r, g, b, a);
    }

    public void setKeys(ColorKeys keys) {
        this.keys = keys;
    }
}
