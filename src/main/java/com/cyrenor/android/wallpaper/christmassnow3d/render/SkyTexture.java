/*
 * Supplies the sky image to the engine as a texture, picking one of four drawables by skyIndex,
 * which the wallpaper service sets from the sky_type setting. Sampling is the same for every
 * index: clamped edges, linear filtering and no mipmaps.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.briridor.engine.texture.TextureFilter;
import com.briridor.engine.texture.TextureSource;
import com.briridor.engine.texture.TextureWrap;
import com.cyrenor.android.wallpaper.christmassnow3d.R;

public class SkyTexture extends TextureSource {

    /**
     * Index into skyImages, set from outside; it must stay within 0..3 or getBitmap throws
     * ArrayIndexOutOfBoundsException.
     */
    int skyIndex;
    int[] skyImages = new int[]{R.drawable.sky_blue, R.drawable.sky_pink, R.drawable.sky_static, R.drawable.sky_violet};
    Context context;

    public SkyTexture(Context context) {
        this.context = context;
    }

    @Override
    public void setWrap(int index, TextureWrap wrapS, TextureWrap wrapT) {
    }

    @Override
    public int getHandle(int index) {
        return 0;
    }

    /**
     * Ignores index and reads skyIndex when called. A BitmapDrawable gives back its own bitmap;
     * any other drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size.
     */
    @Override
    public Bitmap getBitmap(int index) {
        Drawable drawable = context.getResources().getDrawable(skyImages[skyIndex]);
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

    @Override
    public TextureWrap getWrapS(int index) {
        return TextureWrap.CLAMP_TO_EDGE;
    }

    @Override
    public TextureWrap getWrapT(int index) {
        return TextureWrap.CLAMP_TO_EDGE;
    }

    @Override
    public TextureFilter getMinFilter(int index) {
        return TextureFilter.LINEAR;
    }

    @Override
    public TextureFilter getMagFilter(int index) {
        return TextureFilter.LINEAR;
    }

    @Override
    public boolean hasMipmaps(int index) {
        return false;
    }
}
