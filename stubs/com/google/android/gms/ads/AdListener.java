// Stand-in for the ad library's listener (no ad service here): the members the project overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** An ad has arrived. */
	public void a() {
	}

	/** An interstitial was shown. */
	public void b() {
	}

	/** An interstitial was closed. */
	public void c() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
