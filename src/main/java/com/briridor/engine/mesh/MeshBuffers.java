/*
 * Copies one geometry from a GeometrySource into OpenGL ES buffer objects, then binds and draws
 * it. upload must run first, on a thread with a current GL context. It reads the layout, checks
 * that the array lengths agree, creates one buffer per vertex array plus an element buffer in slot
 * 0 when indices exist, and counts the attributes. bindAttributes then points consecutive
 * attribute locations, starting at 0, at those buffers. draw issues an indexed or a plain draw
 * call.
 */
package com.briridor.engine.mesh;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class MeshBuffers {

	int geometryId;
	GeometrySource source;

	int[] bufferIds;
	int drawMode;
	boolean indexed;

	int vertexCount;
	int indexCount;

	int[][] offsets;
	int[][] componentCounts;
	int[] strides;
	int attributeCount;

	MeshBuffers(GeometrySource source, int geometryId) {
		this.source = source;
		this.geometryId = geometryId;
	}

	void upload() {

		drawMode = source.getDrawMode(geometryId);

		vertexCount = source.getVertexCount(geometryId);
		strides = source.getStrides(geometryId);
		offsets = source.getAttributeOffsets(geometryId);
		componentCounts = source.getComponentCounts(geometryId);

		float[][] vertices = source.getVertexData(geometryId);
		short[] indices = source.getIndexData(geometryId);
		indexed = indices != null;
		indexCount = indexed ? indices.length : 0;

		// When indexed, slot 0 is kept for the index buffer, so vertex array k lives in
		// bufferIds[k + 1]. For example, one vertex array with indices gives two buffer ids.
		bufferIds = new int[source.getBufferCount(geometryId) + (indexed ? 1 : 0)];

		if (indexed) {
			// The vertex arrays and the strides must each match the vertex buffer count, or upload
			// throws before any GL buffer is created.
			if (vertices.length != bufferIds.length - 1 || strides.length != bufferIds.length - 1 || offsets.length != componentCounts.length) {
				throw new RuntimeException("Inconsitent data from: " + source + " for geometryId: " + geometryId);
			}
		} else {
			if (vertices.length != bufferIds.length || strides.length != bufferIds.length || offsets.length != componentCounts.length) {
				throw new RuntimeException("Inconsitent data from: " + source + " for geometryId: " + geometryId);
			}
		}

		GLES20.glGenBuffers(bufferIds.length, bufferIds, 0);

		attributeCount = 0;

		for (int i = 0; i < bufferIds.length; i++) {
			if (indexed && i == 0) {
				// Allocates two bytes per short, in direct native-order memory that GL can read.
				ByteBuffer vbb = ByteBuffer.allocateDirect(indices.length * 2);
				vbb.order(ByteOrder.nativeOrder());
				ShortBuffer buffer = vbb.asShortBuffer();
				buffer.put(indices);
				((Buffer) buffer).position(0);
				GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, bufferIds[i]);
				GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, buffer.capacity() * 2, buffer,  GLES20.GL_STATIC_DRAW);
			} else {
				int index = indexed ? i - 1 : i;
				ByteBuffer vbb = ByteBuffer.allocateDirect(vertices[index].length * 4);
				vbb.order(ByteOrder.nativeOrder());
				FloatBuffer buffer = vbb.asFloatBuffer();
				buffer.put(vertices[index]);
				((Buffer) buffer).position(0);
				GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[i]);
				GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, buffer.capacity() * 4, buffer, GLES20.GL_STATIC_DRAW);
				// The attribute counts of all vertex buffers are summed. For example,
				// PlaneGeometry's single buffer of position and texture coordinates gives 2.
				attributeCount += source.getAttributeOffsets(geometryId)[index].length;
			}
		}

	}

	public void bindAttributes(int countRequired) {
		// Throws when the caller needs more attributes than were uploaded. Before upload
		// attributeCount is 0, so any positive request throws.
		if (countRequired > attributeCount)
			throw new RuntimeException("[" + countRequired + "<>" + attributeCount + "] Not enough attributes in " + source.getClass().getCanonicalName());
		if (bufferIds != null) {
			// Attribute locations are numbered across all buffers in order, so the shader's
			// locations must follow the buffers' attribute order.
			int attributeInAll = 0;
			for (int i = 0; i < bufferIds.length; i++) {
				if (indexed && i == 0) {
					GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, bufferIds[i]);
				} else {
					int index = indexed ? i - 1 : i;
					GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[i]);
					for (int attributeOfBuffer = 0; attributeOfBuffer < offsets[index].length; attributeOfBuffer++) {
						GLES20.glEnableVertexAttribArray(attributeInAll);
						GLES20.glVertexAttribPointer(attributeInAll, componentCounts[index][attributeOfBuffer], GLES20.GL_FLOAT, false, strides[index], offsets[index][attributeOfBuffer]);
						attributeInAll++;
					}
				}
			}
		}
	}

	public void draw() {
		// The indexed draw reads indexCount shorts from offset 0 of the element buffer that
		// bindAttributes bound last, so bindAttributes must run first.
		if (indexed)
			GLES20.glDrawElements(drawMode, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
		else
			GLES20.glDrawArrays(drawMode, 0, vertexCount);
	}

}
