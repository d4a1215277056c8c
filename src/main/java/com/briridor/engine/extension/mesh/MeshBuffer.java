/*
 * Wraps one interleaved float vertex array, a list of attribute sizes in bytes and a short index
 * list as a geometry source with a single group of triangles. Every method ignores groupIndex.
 * Offsets, stride, component counts and vertex count are all worked out again from partSizes on
 * each call.
 */
package com.briridor.engine.extension.mesh;

import android.opengl.GLES20;

import com.briridor.engine.mesh.GeometrySource;

public class MeshBuffer implements GeometrySource {

	/**
	 * Interleaved vertex data, one float per component, returned as the group's only buffer.
	 */
	float[] vertices;
	/**
	 * Byte size of each attribute within one vertex, in attribute order.
	 */
	int[] partSizes;
	short[] indices;
	
	public MeshBuffer(float[] vertices, int[] partSizes, short[] indices){
		this.vertices = vertices;
		this.partSizes = partSizes;
		this.indices = indices;
	}
	
	@Override
	public int getBufferCount(int groupIndex) {
		return 1;
	}

	@Override
	public int getDrawMode(int groupIndex) {
		return GLES20.GL_TRIANGLES;
	}

	@Override
	public float[][] getVertexData(int groupIndex) {
		return new float[][]{vertices};
	}

	@Override
	public short[] getIndexData(int groupIndex) {
		return indices;
	}

	// Each attribute starts where the previous one ends within the interleaved vertex.
	@Override
	public int[][] getAttributeOffsets(int groupIndex) {
		// Running sum of the earlier sizes, so parts {12, 12, 8} give offsets {0, 12, 24}.
		int[] res = new int[partSizes.length];
		for (int i=0; i<partSizes.length; i++){
			if (i==0){res[i] = 0;}
			else{ res[i] = partSizes[i-1]+res[i-1];}
		}
		return new int[][]{res};
	}

	@Override
	public int[] getStrides(int groupIndex) {
		// Stride is the total byte size of one vertex, e.g. {12, 12, 8} gives 32.
		int sum = 0;
		for (int i=0; i<partSizes.length; i++){sum += partSizes[i];}
		return new int[]{sum};
	}

	// Part sizes are in bytes; four bytes per float component.
	@Override
	public int[][] getComponentCounts(int groupIndex) {
		int[] parts = new int[partSizes.length];
		for (int i=0; i<partSizes.length; i++){parts[i] = partSizes[i]/4;}
		return new int[][]{parts};
	}

	@Override
	public int getVertexCount(int groupIndex) {
		// Floats per vertex is the stride over four, e.g. a stride of 32 gives 8, so 80 floats
		// make 10 vertices; a stride under 4 makes the divisor zero and throws
		// ArithmeticException.
		return vertices.length /(getStrides(groupIndex)[0]/4);
	}

}
