package com.briridor.engine.texture;

import android.graphics.Bitmap;

/**
 * Describes a texture for each key. getHandle is consulted only when getBitmap returns null; 0
 * means no texture.
 */
public abstract class TextureSource {
	
	protected Texture[] textures;
	
	public abstract Bitmap getBitmap(int key);
	public abstract void setWrap(int key, TextureWrap wrapS, TextureWrap wrapT);
	public abstract int getHandle(int key);
	public abstract TextureWrap getWrapS(int key);
	public abstract TextureWrap getWrapT(int key);
	public abstract TextureFilter getMinFilter(int key);
	public abstract TextureFilter getMagFilter(int key);
	public abstract boolean hasMipmaps(int key);
}
