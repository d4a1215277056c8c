/*
 * Maps filter choices to the GL constants Texture.upload passes to glTexParameterf.
 */
package com.briridor.engine.texture;

import android.opengl.GLES20;

public enum TextureFilter {

	NEAREST(GLES20.GL_NEAREST),
	LINEAR(GLES20.GL_LINEAR);
	
	private final int value;
	
	TextureFilter(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
