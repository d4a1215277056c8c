/*
 * Holds one GL texture for a source key and keeps TextureManager's per-unit binding record in
 * step. upload creates and fills the GL texture, or adopts a handle the source supplies, then
 * applies the source's filter, wrap and mipmap settings; bind makes it current on its unit only
 * when the manager shows another texture there.
 */
package com.briridor.engine.texture;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.briridor.engine.shader.Uniform;

public class Texture {
	
	int[] handle = new int[1];
	TextureSource source;
	int sourceIndex;
	int unit;
	TextureManager manager;

	public Texture(TextureManager manager, TextureSource source, int sourceIndex) {
		this.manager = manager;
		this.source = source;
		this.sourceIndex = sourceIndex;
		unit = 0;
	}

	void upload() {
		
		// Remembered so the unit's earlier binding can be restored; during uploadAll it is always
		// null because that method clears every unit first.
		Texture boundTexture = manager.getBoundTexture(unit);
		
		Bitmap bitmap = source.getBitmap(sourceIndex);
		if (bitmap != null) {
			
			GLES20.glGenTextures(1, handle, 0);
			
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle[0]);

			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
			
		} else {
			
			// No bitmap: use a texture handle supplied by the source.
			int externalHandle = source.getHandle(sourceIndex);
			handle[0] = externalHandle;
			
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, externalHandle);
			
		}
		
		// These act on whatever is bound to GL_TEXTURE_2D on the active unit, which is this
		// texture in both branches.
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, source.getMinFilter(sourceIndex).getValue());
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, source.getMagFilter(sourceIndex).getValue());
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, source.getWrapS(sourceIndex).getValue());
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, source.getWrapT(sourceIndex).getValue());
		
		if (source.hasMipmaps(sourceIndex)) {
			GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
		}
		
		// With nothing recorded, this texture stays bound in GL but unrecorded, so its next bind
		// still issues the GL calls.
		if (boundTexture != null) {
			
			// The texture was bound before this, so rebind it.
			manager.setBoundTexture(unit, boundTexture);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, boundTexture.handle[0]);
		}
		
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public void bind(Uniform uniform) {
		
		// Handle 0 means no texture, so nothing is bound.
		if (handle[0] != 0) {
			
			if (manager.getBoundTexture(unit) != this) {
				manager.setBoundTexture(unit, this);
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle[0]);
			}
		}
	}

	public int getUnit() {
		return unit;
	}

	public TextureSource getSource() {
		return source;
	}
}
