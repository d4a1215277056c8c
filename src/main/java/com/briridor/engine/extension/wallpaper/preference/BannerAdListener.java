/*
 * Shows or hides the banner from the fragment's ad callbacks and drives its retry.
 */
package com.briridor.engine.extension.wallpaper.preference;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {

	final CrExWallpaperFragmentBanner banner;
	private final Runnable timeoutTask;
	
	BannerAdListener(CrExWallpaperFragmentBanner banner, Runnable timeoutTask) {
		this.banner = banner;
		this.timeoutTask = timeoutTask;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		banner.adView.setVisibility(View.GONE);
		// Posts the fragment's BannerAdLoader to retry after the delay; the view stays hidden
		// until a later a() call.
		banner.handler.postDelayed(timeoutTask, 10 * 1000);// 10 sec
		System.out.println("--------------------------------failed loading");
	}

	@Override
	public void a() {
		// Shows the ad and cancels any retry still pending from an earlier failure.
		banner.adView.setVisibility(View.VISIBLE);
		banner.handler.removeCallbacks(timeoutTask);
		System.out.println("--------------------------------loaded");
	}

}
