/*
 * Offsets a look-at camera by a smoothed sensor tilt. onSensorChanged averages the last ten
 * readings of event.values[0] and [1], clamps them to maxTilt, and moves the eye backwards and the
 * target forwards along the forward and up axes. setLookAt stores eye, center and up so that each
 * sensor event can rebuild the view from them. setPerspective records the aspect that picks the
 * axis mapping. Each new view is built in a spare matrix and then swapped in.
 */
package com.briridor.engine.camera;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.Matrix;

import com.briridor.engine.math.MatrixUtils;
import com.briridor.engine.math.Vector3;

public class SensorCamera extends BaseCamera implements SensorEventListener {

	float[] eye = new float[3];
	float[] center = new float[3];
	float[] up = new float[3];
	/**
	 * The axis that smoothX moves along. setLookAt computes it only when alignEnabled is set;
	 * otherwise it keeps its earlier contents.
	 */
	float[] forward = new float[3];
	private float aspect;
	private float maxTilt;
	private float backOffset;
	private float forwardOffset;
	private float sensorScale;
	private boolean alignEnabled;

	float smoothX;
	float smoothY;

	private float[] tmpMatrix = new float[16];

	/**
	 * Sets the length of the two ring buffers. sumX and sumY keep running totals of their
	 * contents, so averaging needs no loop.
	 */
	final int sampleCount = 10;
	float[] xSamples = new float[sampleCount];
	float[] ySamples = new float[sampleCount];
	int sampleIndex = 0;
	float sumX;
	float sumY;

	public void setPerspective(float fovy, float aspect, float zNear, float zFar) {
		// Below an aspect ratio of 1 (taller than wide), onSensorChanged swaps and negates the
		// sensor axes.
		this.aspect = aspect;
		MatrixUtils.setPerspective(this.projectionMatrix, 0, fovy, aspect, zNear, zFar);
	}

	@Override
	public void setLookAt(float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ, float upX, float upY, float upZ) {
		eye[0] = eyeX;
		eye[1] = eyeY;
		eye[2] = eyeZ;
		center[0] = centerX;
		center[1] = centerY;
		center[2] = centerZ;
		up[0] = upX;
		up[1] = upY;
		up[2] = upZ;

		// The first cross product makes forward perpendicular to the look direction and up. The
		// second re-derives up perpendicular to both, so the two offset axes lie across the view.
		if (alignEnabled) {
			// align this
			float[] lookDir = new float[] { center[0] - eye[0], center[1] - eye[1], center[2] - eye[2] };
			Vector3.normalize(lookDir);
			Vector3.cross(lookDir, up, forward);
			Vector3.cross(forward, lookDir, up);
		}

		// The eye moves against the tilt offset, scaled by backOffset, and the target moves with
		// it, scaled by forwardOffset. For example, smoothX 0.5, forward (1,0,0), backOffset 2 and
		// forwardOffset 4 move the eye 1 unit toward -x and the target 2 units toward +x.
		Matrix.setLookAtM(viewMatrix, 0, eyeX - (forward[0] * smoothX + up[0] * smoothY) * backOffset, eyeY - (forward[1] * smoothX + up[1] * smoothY) * backOffset, eyeZ - (forward[2] * smoothX + up[2] * smoothY) * backOffset, centerX + (forward[0] * smoothX + up[0] * smoothY) * forwardOffset, centerY + (forward[1] * smoothX + up[1] * smoothY) * forwardOffset, centerZ
				+ (forward[2] * smoothX + up[2] * smoothY) * forwardOffset, up[0], up[1], up[2]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Takes the oldest sample out of the running sums before its slot is overwritten.
		sumX -= xSamples[sampleIndex];
		sumY -= ySamples[sampleIndex];

		if (aspect < 1) {
			ySamples[sampleIndex] = event.values[0] * sensorScale;
			xSamples[sampleIndex] = -event.values[1] * sensorScale;
		} else {
			ySamples[sampleIndex] = event.values[1] * sensorScale;
			xSamples[sampleIndex] = event.values[0] * sensorScale;
		}

		sumX += xSamples[sampleIndex];
		sumY += ySamples[sampleIndex];

		sampleIndex++;
		if (sampleIndex >= sampleCount)
			sampleIndex = 0;

		// The sums are divided by sampleCount even before the ring has filled, so early readings
		// are averaged with zeros. For example, a single first reading of 3 gives 0.3.
		smoothX = sumX / sampleCount;
		smoothY = sumY / sampleCount;

		if (smoothX > maxTilt)
			smoothX = maxTilt;
		else if (smoothX < -maxTilt)
			smoothX = -maxTilt;
		if (smoothY > maxTilt)
			smoothY = maxTilt;
		else if (smoothY < -maxTilt)
			smoothY = -maxTilt;

		Matrix.setLookAtM(tmpMatrix, 0, eye[0] - (forward[0] * smoothX + up[0] * smoothY) * backOffset, eye[1] - (forward[1] * smoothX + up[1] * smoothY) * backOffset, eye[2] - (forward[2] * smoothX + up[2] * smoothY) * backOffset, center[0] + (forward[0] * smoothX + up[0] * smoothY) * forwardOffset, center[1] + (forward[1] * smoothX + up[1] * smoothY) * forwardOffset, center[2]
				+ (forward[2] * smoothX + up[2] * smoothY) * forwardOffset, up[0], up[1], up[2]);

		// Swapping replaces viewMatrix with a fully built matrix in one assignment and reuses the
		// old array as scratch. A caller that kept the old array from getViewMatrix now holds that
		// scratch, and the next event overwrites it.
		float[] old = viewMatrix;
		viewMatrix = tmpMatrix;
		tmpMatrix = old;

	}
}
