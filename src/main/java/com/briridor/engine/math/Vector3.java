/*
 * Static in-place helpers on three-element float arrays: normalize scales a vector to unit length,
 * and cross writes a cross product into a third array.
 */
package com.briridor.engine.math;

public class Vector3 {

	public static void normalize(float[] direction) {
		// A zero-length vector gives NaN components.
		float length = (float) Math.sqrt(direction[0] * direction[0] + direction[1] * direction[1] + direction[2] * direction[2]);
		direction[0] /= length;
		direction[1] /= length;
		direction[2] /= length;
	}

	public static void cross(float[] lookNormalized, float[] upNormalized, float[] crossResult) {
 		
		// crossResult must be a separate array; if it is the same array as an input, later
		// components read values already overwritten.
		crossResult[0] = lookNormalized[1] * upNormalized[2] - upNormalized[1] * lookNormalized[2];
		crossResult[1] = lookNormalized[2] * upNormalized[0] - upNormalized[2] * lookNormalized[0];
		crossResult[2] = lookNormalized[0] * upNormalized[1] - upNormalized[0] * lookNormalized[1];
	}

}
