/*
 * Replaces the static interstitial when posted by BillingPreferenceActivity: with a unit id it
 * builds a new ad tied to the activity, attaches InterstitialAdListener and starts a load; with
 * null it clears the field so showInterstitialAd does nothing.
 */
package com.briridor.engine.extension.wallpaper.preference;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdLoader implements Runnable {
	private final String adUnitId;				
	final BillingPreferenceActivity activity;
	
	InterstitialAdLoader(BillingPreferenceActivity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}
	
	public void run() {
		if(adUnitId != null) {
			BillingPreferenceActivity.interstitialAd = new InterstitialAd(activity);
			BillingPreferenceActivity.interstitialAd.setAdUnitId(adUnitId);
			BillingPreferenceActivity.interstitialAd.setAdListener(new InterstitialAdListener(this));				
			AdRequest adRequest = new AdRequest.Builder().build();
			BillingPreferenceActivity.interstitialAd.loadAd(adRequest);
		}else{
			BillingPreferenceActivity.interstitialAd = null;
		}
	}
}
