/*
 * Keeps the shared interstitial loading: its b() and c() callbacks each send a fresh request,
 * while failure and a() do nothing.
 */
package com.briridor.engine.extension.wallpaper.preference;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener extends AdListener {

	final InterstitialAdLoader loader;
	
	InterstitialAdListener(InterstitialAdLoader loader) {
		this.loader = loader;
	}
	@Override
	public void onAdFailedToLoad(int errorCode) {
	}
	@Override
	public void a() {
	}
	@Override
	public void b() {
		AdRequest adRequest = new AdRequest.Builder().build();
		// The shared ad can be cleared by onDestroy or a purchased launch before this callback
		// arrives.
		if(BillingPreferenceActivity.interstitialAd != null) {
			BillingPreferenceActivity.interstitialAd.loadAd(adRequest);
		}
	}
	@Override
	public void c() {
		AdRequest adRequest = new AdRequest.Builder().build();
		if(BillingPreferenceActivity.interstitialAd != null) {
			BillingPreferenceActivity.interstitialAd.loadAd(adRequest);
		}			
	}
}
