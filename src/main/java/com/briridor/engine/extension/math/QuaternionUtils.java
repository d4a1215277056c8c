package com.briridor.engine.extension.math;

/**
 * Helper class used to build transformation matrices
 * from quaternion rotations. 
 */
public class QuaternionUtils {

	/**
	 * Create a rotation matrix based on a WXYZ quaternion rotation.
	 * The quaternion is normalized first.
	 * @param w float: w component of quaternion
	 * @param x float: x component of quaternion
	 * @param y float: y component of quaternion
	 * @param z float: z component of quaternion
	 * @param matrixBuffer float[]: receives the new matrix data.
	 */
	public static void toRotationMatrix(float w, float x, float y, float z, float[] matrixBuffer){
		// A zero quaternion makes mag zero and fills the matrix with NaN.
		float mag = (float)Math.sqrt(w*w+x*x+y*y+z*z);
		w = w/mag;
		x = x/mag;
		y = y/mag;
		z = z/mag;
		
		// Written column-major into at least 16 floats. The identity quaternion (1, 0, 0, 0)
		// yields the identity matrix.
		matrixBuffer[0] = 1-2*(y*y+z*z);
		matrixBuffer[1] = 2*(x*y+z*w);
		matrixBuffer[2] = 2*(x*z-y*w);
		matrixBuffer[3] = 0;
		
		matrixBuffer[4] = 2*(x*y-z*w);
		matrixBuffer[5] = 1-2*(x*x+z*z);
		matrixBuffer[6] = 2*(y*z+x*w);
		matrixBuffer[7] = 0;
		
		matrixBuffer[8] = 2*(x*z+y*w);
		matrixBuffer[9] = 2*(z*y-w*x);
		matrixBuffer[10] = 1-2*(x*x+y*y);
		matrixBuffer[11] = 0;
		
		// No translation: the last column is always (0, 0, 0, 1).
		matrixBuffer[12] = 0;
		matrixBuffer[13] = 0;
		matrixBuffer[14] = 0;
		matrixBuffer[15] = 1;
	}
}
