// Stand-in for the ad library's banner sizes (no ad service here); f is the smart banner.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize f = new AdSize(-1, -2);

	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
