/*
 * Holds a projection and a view matrix as flat 16-float arrays. setLookAt fills the view matrix,
 * and subclasses are left to fill the projection matrix.
 */
package com.briridor.engine.camera;

import android.opengl.Matrix;

public class BaseCamera {
	protected float[] projectionMatrix = new float[16];
	protected float[] viewMatrix = new float[16];

	BaseCamera() {
	}

	public void setLookAt(float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ, float upX, float upY, float upZ) {
		Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
	}

	/**
	 * Returns the live array rather than a copy.
	 */
	public float[] getProjectionMatrix() {
		return projectionMatrix;
	}

	public float[] getViewMatrix() {
		return viewMatrix;
	}

}
