/*
 * Serves one drawable resource as a texture bitmap with fixed wrap, filter and mipmap settings,
 * ignoring the key in every method. Texture.upload calls getBitmap and the getters when uploading.
 */
package com.briridor.engine.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ResourceTextureSource extends TextureSource {

	TextureWrap wrapT;
	boolean mipmaps;
	TextureFilter magFilter;
	TextureFilter minFilter;
	TextureWrap wrapS;
	Context context;
	int resourceId;
	
	public ResourceTextureSource(Context context, int resourceId, TextureWrap wrapS, TextureWrap wrapT, TextureFilter minFilter, TextureFilter magFilter, boolean mipmaps) {
		this.context = context;
		this.resourceId = resourceId;
		this.wrapS = wrapS;
		this.wrapT = wrapT;
		this.minFilter = minFilter;
		this.magFilter = magFilter;
		this.mipmaps = mipmaps;
	}
	
	@Override
	public Bitmap getBitmap(int key) {
		
		// Loaded fresh on each call; the key does not select the resource.
		Drawable drawable = context.getResources().getDrawable(resourceId);
		
		Bitmap bitmap;
		
		// A BitmapDrawable's own bitmap is returned directly instead of drawing a copy.
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			
			// Render non-bitmap drawables into a new bitmap.
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			// A drawable with no intrinsic size reports -1 above, and createBitmap throws for
			// sizes below 1.
			Canvas canvas = new Canvas(bitmap);
			
			// Bounds equal to the bitmap make the drawable fill all of it.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		
		return bitmap;
	}

	@Override
	public void setWrap(int key, TextureWrap wrapS, TextureWrap wrapT) {
		// Changes wrap for every key; only later uploads read the new modes.
		this.wrapS =wrapS;
		this.wrapT =wrapT;
	}

	@Override
	public int getHandle(int key) {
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
