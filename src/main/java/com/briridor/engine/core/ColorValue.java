/*
 * Holds an RGBA color as four floats from 0 to 1, plus an optional texture, which Material uploads
 * as the color and texture uniforms on each draw. Material calls reset just before reading the
 * values, so a subclass can recompute them for every draw.
 */
package com.briridor.engine.core;

import android.graphics.Color;

import com.briridor.engine.texture.Texture;

public class ColorValue {
    /**
     * Fallback color, also used by Material when it has no ColorValue.
     */
    public static final float defaultColor[] = { 0.7f, 0.2f, 0.7f, 0.5f };

    private float[] rgba = { defaultColor[0], defaultColor[1], defaultColor[2], defaultColor[3] };
    private Texture texture;

    public ColorValue(int color, Texture texture) {
        // Splits a packed ARGB int into its channels and scales each from 0..255 to 0..1, e.g. a
        // red byte of 128 gives about 0.502.
        rgba[0] = Color.red(color) / 255f;
        rgba[1] = Color.green(color) / 255f;
        rgba[2] = Color.blue(color) / 255f;
        rgba[3] = Color.alpha(color) / 255f;

        this.texture = texture;
    }

    public ColorValue(ColorValue value) {
        rgba[0] = value.rgba[0];
        rgba[1] = value.rgba[1];
        rgba[2] = value.rgba[2];
        rgba[3] = value.rgba[3];

        texture = value.texture;
    }

    protected void reset() {
        // To override for adjustable colors
    }

    public void setRgba(float r, float g, float b, float a) {
        rgba[0] = r;
        rgba[1] = g;
        rgba[2] = b;
        rgba[3] = a;
    }

    public void setColor(int color) {
        rgba[0] = Color.red(color) / 255f;
        rgba[1] = Color.green(color) / 255f;
        rgba[2] = Color.blue(color) / 255f;
        rgba[3] = Color.alpha(color) / 255f;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    /**
     * Returns the live array, so writes to it change this color.
     */
    public float[] getRgba() {
        return rgba;
    }

    public Texture getTexture() {
        return texture;
    }
}
