/*
 * Builds a tube that spirals up around the z axis and narrows toward the top, drawn as indexed
 * triangles from one interleaved buffer of 8 floats (32 bytes) per vertex. Each segment is one
 * full turn of 30 rings, and each ring is a 6-vertex cross-section whose last vertex repeats the
 * first position with texture v at its far end. getIndexData joins consecutive rings with 5 quads,
 * relying on the order in which getVertexData writes them.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import android.opengl.GLES20;

import com.briridor.engine.mesh.GeometrySource;

public class RibbonGeometry implements GeometrySource {
    /**
     * When true, the sine of each ring angle is negated, so the spiral turns the other way.
     */
    boolean reversed;
    int segmentCount = 8;
    float height = 9.0f;
    float radius = 3.0f;
    float tubeRadius = 0.7f;
    float uvScale = 1.8f;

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
        return (30 * 6) * segmentCount;
    }

    @Override
    public int[][] getComponentCounts(int phase) {
        return new int[][]{{4, 4}};
    }

    @Override
    public int[] getStrides(int phase) {
        return new int[]{32};
    }

    @Override
    public int[][] getAttributeOffsets(int phase) {
        return new int[][]{{0, 16}};
    }

    // Tube spiralling upward, its radius shrinking with height; six vertices per ring.
    @Override
    public float[][] getVertexData(int phase) {
        float[] array = new float[(30 * 6 * 8) * segmentCount];
        int index = 0;
        for (int segment = 0; segment < segmentCount; segment++) {
            for (int x = 0; x < 30; x++) {
                if (segment == segmentCount - 1 && x == 29)
                    break;
                float angle = x / 30.0f * 6.28f;
                if (reversed)
                    angle = 6.28f - angle;
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                // With 8 segments, segment 2 and ring 15 give (15+60)/240 = 0.3125, so h = 2.8125,
                // the spiral radius is 3 × 0.6875 = 2.06 and the tube radius is 0.7 × 0.84 ≈ 0.59.
                float byPosition = ((float) x + segment * 30) / (30 * segmentCount);
                float h = height * byPosition;
                float radiusByCap = (1.0f - h / height);
                float sizeByCap = radiusByCap * 0.5f + 0.5f;
                for (int s = 0; s <= 5; s++) {
                    float sectionAngle = s / 5.0f * 6.28f;
                    array[index + 0] = (radius * radiusByCap + tubeRadius * sizeByCap * (float) Math.cos(sectionAngle)) * cos;
                    array[index + 1] = (radius * radiusByCap + tubeRadius * sizeByCap * (float) Math.cos(sectionAngle)) * sin;
                    array[index + 2] = h + tubeRadius * sizeByCap * (float) Math.sin(sectionAngle);
                    // w is 1, and the data half holds two zeros, then u as the height fraction and
                    // v as the angle round the tube, from 0 to uvScale.
                    array[index + 3] = 1.0f;
                    array[index + 4] = 0.0f;
                    array[index + 5] = 0.0f;
                    array[index + 6] = h / height;
                    array[index + 7] = sectionAngle / 6.28f * uvScale;
                    index += 8;
                }
            }
        }
        return new float[][]{array};
    }

    @Override
    public short[] getIndexData(int phase) {
        short[] array = new short[(30 * 5 * 2 * 3) * segmentCount];
        int index = 0;
        int offset = 0;
        for (int segment = 0; segment < segmentCount; segment++) {
            for (int x = 0; x < 30; x++) {
                // Ring 29 joins ring 0 of the next segment; the last segment ends at ring 28,
                // the last one written.
                if (segment == segmentCount - 1 && x == 28)
                    break;
                for (int i = 0; i < 5; i++) {
                    array[0 + index] = (short) (offset + i + 0);
                    // The triangles (i, i+6, i+1) and (i+1, i+6, i+7) join cross-section vertices
                    // i and i+1 to the matching vertices of the next ring, which sit 6 further on.
                    array[1 + index] = (short) (offset + i + 6);
                    array[2 + index] = (short) (offset + i + 1);
                    array[3 + index] = (short) (offset + i + 1);
                    array[4 + index] = (short) (offset + i + 6);
                    array[5 + index] = (short) (offset + i + 6 + 1);
                    index += 6;
                }
                // offset never resets between segments, and vertex numbers reach about 180 ×
                // segmentCount, so short indices fit up to about 180 segments.
                offset += 6;
            }
        }
        return array;
    }
}
