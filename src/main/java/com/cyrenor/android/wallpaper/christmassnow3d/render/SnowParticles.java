/*
 * Generates the snowfall mesh as one quad per flake with random placement, drawn as plain
 * triangles with no index buffer. Each call draws fresh values from an unseeded Random, so the
 * layout differs every time. Every vertex is 8 floats (32 bytes). The first attribute holds the
 * corner x, the corner y and a texture cell offset, and the second holds a sway phase and three
 * position fractions, which are the fields SnowShader reads.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import android.opengl.GLES20;

import com.briridor.engine.mesh.GeometrySource;

import java.util.Random;

public class SnowParticles implements GeometrySource {
    /**
     * 20000 flakes give 120000 vertices and 960000 floats.
     */
    int snowCount = 20000;

    @Override
    public int[] getStrides(int phase) {
        return new int[]{32};
    }

    @Override
    public int getBufferCount(int phase) {
        return 1;
    }

    @Override
    public int getDrawMode(int phase) {
        return GLES20.GL_TRIANGLES;
    }

    @Override
    public int getVertexCount(int phase) {
        return snowCount * 6;
    }

    @Override
    public int[][] getComponentCounts(int phase) {
        return new int[][]{{4, 4}};
    }

    @Override
    public int[][] getAttributeOffsets(int phase) {
        return new int[][]{{0, 16}};
    }

    // Six vertices (two triangles) per flake: corner xy, texture cell, then per-flake data.
    @Override
    public float[][] getVertexData(int phase) {
        System.out.println("======snow count: " + snowCount);
        Random rnd = new Random();
        float[] array = new float[snowCount * (2 + 2 + 4) * 6];
        int index = 0;
        for (int i = 0; i < snowCount; i++) {
            int size = rnd.nextInt() % 8;
            // Java's % keeps the sign of nextInt(), so tcU and tcV each take one of -2/3, -1/3, 0,
            // 1/3 or 2/3.
            float tcU = (rnd.nextInt() % 3) / 3.0f;
            float tcV = (rnd.nextInt() % 3) / 3.0f;
            // angle, percentX and percentY lie in [-0.5, 0.5), and percentZ lies in [0, 1).
            float angle = rnd.nextFloat() - 0.5f;
            float percentY = rnd.nextFloat() - 0.5f;
            float percentZ = rnd.nextFloat();
            float percentX = rnd.nextFloat() - 0.5f;
            // The triangles (-1,1), (-1,-1), (1,-1) and (-1,1), (1,-1), (1,1) cover the square,
            // and all six vertices share the flake's data.
            array[index + 0] = -1.0f;
            array[index + 1] = 1.0f;
            array[index + 2] = tcU;
            array[index + 3] = tcV;
            array[index + 4] = angle;
            array[index + 5] = percentX;
            array[index + 6] = percentY;
            array[index + 7] = percentZ;
            array[index + 8] = -1.0f;
            array[index + 9] = -1.0f;
            array[index + 10] = tcU;
            array[index + 11] = tcV;
            array[index + 12] = angle;
            array[index + 13] = percentX;
            array[index + 14] = percentY;
            array[index + 15] = percentZ;
            array[index + 16] = 1.0f;
            array[index + 17] = -1.0f;
            array[index + 18] = tcU;
            array[index + 19] = tcV;
            array[index + 20] = angle;
            array[index + 21] = percentX;
            array[index + 22] = percentY;
            array[index + 23] = percentZ;
            array[index + 24] = -1.0f;
            array[index + 25] = 1.0f;
            array[index + 26] = tcU;
            array[index + 27] = tcV;
            array[index + 28] = angle;
            array[index + 29] = percentX;
            array[index + 30] = percentY;
            array[index + 31] = percentZ;
            array[index + 32] = 1.0f;
            array[index + 33] = -1.0f;
            array[index + 34] = tcU;
            array[index + 35] = tcV;
            array[index + 36] = angle;
            array[index + 37] = percentX;
            array[index + 38] = percentY;
            array[index + 39] = percentZ;
            array[index + 40] = 1.0f;
            array[index + 41] = 1.0f;
            array[index + 42] = tcU;
            array[index + 43] = tcV;
            array[index + 44] = angle;
            array[index + 45] = percentX;
            array[index + 46] = percentY;
            array[index + 47] = percentZ;
            index += 6 * (2 + 2 + 4);
        }
        return new float[][]{array};
    }

    @Override
    public short[] getIndexData(int phase) {
        // There is no index data because the six vertices per flake already list both triangles in
        // full.
        return null;
    }
}
