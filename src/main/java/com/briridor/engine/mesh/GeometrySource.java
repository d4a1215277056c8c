/*
 * Describes each geometry id's vertex arrays, optional indices, attribute layout and draw mode,
 * which MeshBuffers reads when uploading.
 */
package com.briridor.engine.mesh;

public interface GeometrySource {

	public int getBufferCount(int id);

	public float[][] getVertexData(int id);

	public short[] getIndexData(int id);

	public int[][] getAttributeOffsets(int id);

	public int[] getStrides(int id);

	public int[][] getComponentCounts(int id);

	public int getVertexCount(int geometryId);

	public int getDrawMode(int geometryId);

}
