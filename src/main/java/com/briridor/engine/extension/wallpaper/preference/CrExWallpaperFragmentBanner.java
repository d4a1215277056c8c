/*
 * Hosts a banner ad view inside a container found in onCreateView; the activity calls loadAd once
 * the layout exists. The view starts hidden, and BannerAdListener shows it or, on failure, posts
 * BannerAdLoader on this fragment's handler to retry, so handler and adView are shared with those
 * two classes.
 */
package com.briridor.engine.extension.wallpaper.preference;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briridor.engine.extension.wallpaper.LayoutIds;
import com.briridor.engine.extension.wallpaper.ViewIds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class CrExWallpaperFragmentBanner extends Fragment {

	Handler handler = new Handler();
	AdView adView;
	private FrameLayout adContainer;
	
	public void loadAd(String adUnitId) {
		// Needs onCreateView to have run, since adContainer is set there; a null unit id only
		// empties the container and creates no ad view.
		if(adUnitId != null) {
			adView = new AdView(getActivity());
			Runnable adLoader = new BannerAdLoader(this);
			adView.setAdSize(AdSize.f);
			adView.setAdUnitId(adUnitId);
			adView.setAdListener(new BannerAdListener(this, adLoader));
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			// GONE takes no space, so the slot stays collapsed until the listener's a() shows it.
			adView.setVisibility(View.GONE);
			adContainer.addView(adView);
		}else{
			adContainer.removeAllViews();
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.banner_frag, container, false);
		adContainer = (FrameLayout) view.findViewById(ViewIds.adViewContainer);
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// a retry posted after a failed load must not reload the destroyed ad view
		handler.removeCallbacksAndMessages(null);
		// no ad view exists when no ad unit id was given
		if (adView != null) {
			adView.a();
		}
	}

}
