/*
 * Generates a grid of triangles covering a rectangle, for MeshBuffers to upload. In indexed mode
 * the cells share (columns + 1) * (rows + 1) vertices and each cell emits six indices; otherwise
 * each cell gets six vertices of its own. All data sits in one interleaved buffer. Row 0 lies at
 * the top edge with t = 0, and x rises with the column.
 */
package com.briridor.engine.mesh;

import android.opengl.GLES20;

public class PlaneGeometry implements GeometrySource {

	boolean indexed;
	float halfWidth;
	float halfHeight;
	float centerX;
	float centerY;
	int columns;
	int rows;

	/**
	 * Flat rectangle in the XY plane split into columns x rows quads, each
	 * vertex holding a position (x, y, z) and texture coordinates (s, t).
	 */
	public PlaneGeometry(float width, float height, float centerX, float centerY, int columns, int rows, boolean indexed) {
		this.halfWidth = width / 2;
		this.halfHeight = height / 2;
		this.centerX = centerX;
		this.centerY = centerY;
		this.columns = columns;
		this.rows = rows;
		this.indexed = indexed;
	}

	@Override
	public int getBufferCount(int id) {
		// Every id yields the same single plane, because the id argument is ignored throughout.
		return 1;
	}

	@Override
	public float[][] getVertexData(int id) {
		if (indexed) {
			// Vertices run row by row from the top, five floats each. For example, columns 2 and
			// rows 1 give 6 vertices and 30 floats.
			float[] vertices = new float[(columns + 1) * 5 * (rows + 1)];
			int x = 0;
			for (int y = 0; y <= rows; y++) {
				for (int i = 0; i <= columns; i++, x += 5) {
					// x, y, z, s, t

					vertices[x + 0] = -halfWidth + centerX + i * 2 * halfWidth / columns;
					// y falls as the row grows, so t = 0 sits at the top. For example, rows 2 with
					// height 4 centred at 0 gives rows at y 2, 0 and -2.
					vertices[x + 1] = halfHeight + centerY - y * 2 * halfHeight / rows;
					vertices[x + 2] = 0f;
					vertices[x + 3] = i / (float) columns;
					vertices[x + 4] = y / (float) rows;

				}
			}
			return new float[][] { vertices };

		} else {
			// Each cell has six vertices of five floats, so the inner loop advances x by 30.
			float[] vertices = new float[columns * 5 * rows * 6];
			int x = 0;
			for (int y = 0; y < rows; y++) {

				// Each cell is split into two triangles: top-left, bottom-left, bottom-right, then
				// top-left, bottom-right, top-right. The indexed path uses the same winding.
				for (int i = 0; i < columns; i++, x += 30) {
					// x, y, z, s, t

					vertices[x + 0] = -halfWidth + centerX + i * 2 * halfWidth / columns;
					vertices[x + 1] = halfHeight + centerY - (y + 0) * 2 * halfHeight / rows;
					vertices[x + 2] = 0;
					vertices[x + 3] = i / (float) columns;
					vertices[x + 4] = (y + 0) / (float) rows;

					vertices[x + 5] = -halfWidth + centerX + i * 2 * halfWidth / columns;
					vertices[x + 6] = halfHeight + centerY - (y + 1) * 2 * halfHeight / rows;
					vertices[x + 7] = 0;
					vertices[x + 8] = i / (float) columns;
					vertices[x + 9] = (y + 1) / (float) rows;

					vertices[x + 10] = -halfWidth + centerX + (i + 1) * 2 * halfWidth / columns;
					vertices[x + 11] = halfHeight + centerY - (y + 1) * 2 * halfHeight / rows;
					vertices[x + 12] = 0;
					vertices[x + 13] = (i + 1) / (float) columns;
					vertices[x + 14] = (y + 1) / (float) rows;

					vertices[x + 15] = -halfWidth + centerX + i * 2 * halfWidth / columns;
					vertices[x + 16] = halfHeight + centerY - y * 2 * halfHeight / rows;
					vertices[x + 17] = 0;
					vertices[x + 18] = i / (float) columns;
					vertices[x + 19] = (y + 0) / (float) rows;

					vertices[x + 20] = -halfWidth + centerX + (i + 1) * 2 * halfWidth / columns;
					vertices[x + 21] = halfHeight + centerY - (y + 1) * 2 * halfHeight / rows;
					vertices[x + 22] = 0;
					vertices[x + 23] = (i + 1) / (float) columns;
					vertices[x + 24] = (y + 1) / (float) rows;

					vertices[x + 25] = -halfWidth + centerX + (i + 1) * 2 * halfWidth / columns;
					vertices[x + 26] = halfHeight + centerY - y * 2 * halfHeight / rows;
					vertices[x + 27] = 0;
					vertices[x + 28] = (i + 1) / (float) columns;
					vertices[x + 29] = (y + 0) / (float) rows;

				}
			}

			return new float[][] { vertices };

		}

	}

	@Override
	public short[] getIndexData(int id) {
		if (indexed) {
			// Each index is (columns + 1) * row + column, cast to short and drawn as unsigned, so
			// the grid can address at most 65536 vertices.
			short[] indices = new short[columns * rows * 6];
			int x = 0;
			for (int y = 0; y < rows; y++) {
				for (int i = 0; i < columns; i++, x += 6) {
					// For example, with columns 2 the cell at row 0, column 0 yields indices 0, 3,
					// 4 and 0, 4, 1.
					indices[x + 0] = (short) ((columns + 1) * y + i);
					indices[x + 1] = (short) ((y + 1) * (columns + 1) + i);
					indices[x + 2] = (short) ((y + 1) * (columns + 1) + (i + 1));

					indices[x + 3] = (short) ((columns + 1) * y + i);
					indices[x + 4] = (short) ((y + 1) * (columns + 1) + (i + 1));
					indices[x + 5] = (short) ((columns + 1) * y + (i + 1));

				}
			}
			return indices;
		} else {
			// Returning null makes MeshBuffers skip the element buffer and draw with glDrawArrays.
			return null;
		}
	}

	@Override
	public int[][] getAttributeOffsets(int id) {
		// byte offsets: position first, texture coordinates after three floats
		return new int[][] { { 0, 3 * 4 } };
	}

	@Override
	public int[] getStrides(int id) {
		// x,y,z,s,t
		return new int[] { 5 * 4 };
	}

	@Override
	public int[][] getComponentCounts(int id) {
		// Three position floats and two texture floats, matching the offsets above.
		return new int[][] { { 3, 2 } };
	}

	@Override
	public int getVertexCount(int geometryId) {
		// Indexed mode counts the shared grid vertices, and the other mode counts six per cell.
		// For example, a 2 by 1 grid gives 6 against 12.
		if (indexed) {
			return (columns + 1) * (rows + 1);
		} else {
			return columns * rows * 6;
		}
	}

	@Override
	public int getDrawMode(int geometryId) {
		return GLES20.GL_TRIANGLES;
	}

}
