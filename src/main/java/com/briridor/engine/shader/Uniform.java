/*
 * Wraps one shader uniform by name; ShaderProgram.load fills in its location, and the setters send
 * values to the program currently in use.
 */
package com.briridor.engine.shader;

import android.opengl.GLES20;

import com.briridor.engine.texture.Texture;

public class Uniform {

	String name;
	int location;

	public Uniform(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}

	public void setVec2(float x, float y) {
		GLES20.glUniform2f(location, x, y);
	}

	void setLocation(int location) {
		this.location = location;
	}

	public void bindTexture(Texture texture) {
		// The sampler gets the texture's unit number, then the texture is bound on that unit.
		GLES20.glUniform1i(location, texture.getUnit());
		texture.bind(this);
	}

	// Four values are sent as a vec4, anything else as one or more 4x4 matrices.
	public void setValues(float[] values) {
		switch (values.length) {
		case 4:
			GLES20.glUniform4fv(location, 1, values, 0);
			break;
		default:
			// The count is length / 16, e.g. 32 floats set two matrices.
			GLES20.glUniformMatrix4fv(location, values.length / 16, false,values, 0);
			break;
		}
	}

	public void setInt(int i) {
		GLES20.glUniform1i(location, i);
	}
}
