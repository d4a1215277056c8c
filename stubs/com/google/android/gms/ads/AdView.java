// Stand-in for the ad library's banner (no ad service here): a load fetches nothing and tells the
// listener on the main thread that the ad arrived; the banner is a plain box with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdSize(AdSize size) {
		setLayoutParams(new android.view.ViewGroup.LayoutParams(size.width, size.height));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * With no ad unit ID this load does nothing, and an unset size is never checked. The Google
	 * Mobile Ads AdView throws IllegalStateException for either.
	 */
	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null && adUnitId != null) listener.a();
			}
		});
	}

	/** Destroys the banner: no listener is told anything after this. */
	public void a() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}
}
