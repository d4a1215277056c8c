/*
 * Builds a perspective projection into a caller's array at an offset, so several matrices can
 * share one float buffer; all 16 slots are written, so older contents never show through.
 */
package com.briridor.engine.math;

public class MatrixUtils {

	/**
	 * Writes 16 floats in GL column-major order from offset. For example, yFovDeg 90 gives f = 1,
	 * and aspect 2 gives m[0] = 0.5; zNear 1 and zFar 3 give nf = -0.5, m[10] = -2, m[14] = -3.
	 */
	public static void setPerspective(float[] matrix, int offset, float yFovDeg, float aspect, float zNear, float zFar) {
		
		// f is the cotangent of half the vertical field of view, after converting degrees to
		// radians.
		float f = 1 / (float) Math.tan((yFovDeg * (Math.PI / 180)) / 2);
		// Equal zNear and zFar make nf infinite.
		float nf = 1f / (zNear - zFar);
		matrix[0 + offset] = f / aspect;
		matrix[1 + offset] = 0f;
		matrix[2 + offset] = 0f;
		matrix[3 + offset] = 0f;
		matrix[4 + offset] = 0;
		matrix[5 + offset] = f;
		matrix[6 + offset] = 0f;
		matrix[7 + offset] = 0f;
		matrix[8 + offset] = 0f;
		matrix[9 + offset] = 0f;
		matrix[10 + offset] = (zFar + zNear) * nf;
		matrix[11 + offset] = -1f;
		matrix[12 + offset] = 0f;
		matrix[13 + offset] = 0f;
		matrix[14 + offset] = (2f * zFar * zNear) * nf;
		matrix[15 + offset] = 0f;
		
	}

}
