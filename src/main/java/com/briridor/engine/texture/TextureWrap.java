/*
 * Maps wrap modes to the GL constants Texture.upload passes to glTexParameterf.
 */
package com.briridor.engine.texture;

import android.opengl.GLES20;

public enum TextureWrap {
	
	CLAMP_TO_EDGE(GLES20.GL_CLAMP_TO_EDGE),
	REPEAT(GLES20.GL_REPEAT);

	private final int value;
	
	TextureWrap(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
