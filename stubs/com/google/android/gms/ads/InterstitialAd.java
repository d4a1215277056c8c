// Stand-in for the ad library's interstitial (no ad service here): a load fetches nothing and tells
// the listener on the main thread that the ad arrived; a() tells whether one is loaded, b() shows it
// and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				// Without an ad unit ID the load quietly does nothing, whereas Google Mobile Ads
				// throws IllegalStateException here.
				if (adUnitId == null) return;
				loaded = true;
				if (listener != null) listener.a();
			}
		});
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		if (!loaded) return;
		loaded = false;
		if (listener != null) listener.b();
	}
}
