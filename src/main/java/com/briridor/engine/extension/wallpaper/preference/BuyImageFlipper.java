/*
 * Self-reposting task that alternates the buy image between the fragment's two bitmaps.
 */
package com.briridor.engine.extension.wallpaper.preference;

import android.widget.ImageView;

class BuyImageFlipper implements Runnable {
	private final ImageView imageView;
	int imageIndex;
	final CrExWallpaperFragmentBuy fragment;
	
	BuyImageFlipper(CrExWallpaperFragmentBuy fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}
	
	@Override
	public void run() {
		imageView.setImageBitmap(fragment.lockIcons[imageIndex]);
		imageIndex = 1 - imageIndex;
		// The delay is chosen after the flip, so bitmap 0 stays 400 ms and bitmap 1 stays 200 ms;
		// the loop runs until onPause removes it.
		fragment.handler.postDelayed(this, imageIndex == 0 ? 200 : 400);
	}
}
