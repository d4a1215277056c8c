/*
 * Issues a fresh default request on the fragment's banner view; BannerAdListener posts it on the
 * fragment's handler to retry after a failed load.
 */
package com.briridor.engine.extension.wallpaper.preference;

import com.google.android.gms.ads.AdRequest;

class BannerAdLoader implements Runnable {
					
	final CrExWallpaperFragmentBanner banner;
	
	BannerAdLoader(CrExWallpaperFragmentBanner banner) {
		this.banner = banner;
	}
	
	public void run() {
		AdRequest adRequest = new AdRequest.Builder().build();
		banner.adView.loadAd(adRequest);
	}
}
