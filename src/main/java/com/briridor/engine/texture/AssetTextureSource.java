/*
 * Serves one asset image with fixed wrap, filter and mipmap settings; every key gets the same
 * answers. getBitmap reopens and decodes the asset on each call, and Texture.upload reads the
 * settings when it uploads.
 */
package com.briridor.engine.texture;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetTextureSource extends TextureSource {
	
	TextureWrap wrapT;
	boolean mipmaps;
	TextureFilter magFilter;
	TextureFilter minFilter;
	TextureWrap wrapS;
	String path;
	Context context;

	public AssetTextureSource(Context context, String path, TextureWrap wrapS, TextureWrap wrapT, TextureFilter minFilter, TextureFilter magFilter, boolean mipmaps) {
		this.context = context;
		this.path = path;
		this.wrapS = wrapS;
		this.wrapT = wrapT;
		this.minFilter = minFilter;
		this.magFilter = magFilter;
		this.mipmaps = mipmaps;
		
	}

	@Override
	public Bitmap getBitmap(int key) {
		AssetManager assets = context.getAssets();
		InputStream istr = null;
		try {
			// If opening fails the trace is printed and istr stays null, which is then passed to
			// decodeStream.
			istr = assets.open(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		if (istr != null) {
			try {
				istr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	@Override
	public void setWrap(int key, TextureWrap wrapS, TextureWrap wrapT) {
		this.wrapS =wrapS;
		this.wrapT =wrapT;
		
	}

	@Override
	public int getHandle(int key) {
		// 0 tells Texture.upload there is no external texture handle.
		return 0;
	}

	@Override
	public TextureWrap getWrapS(int key) {
		return wrapS;
	}

	@Override
	public TextureWrap getWrapT(int key) {
		return wrapT;
	}

	@Override
	public TextureFilter getMinFilter(int key) {
		return minFilter;
	}

	@Override
	public TextureFilter getMagFilter(int key) {
		return magFilter;
	}

	@Override
	public boolean hasMipmaps(int key) {
		return mipmaps;
	}
}
