/*
 * Inflates the same banner layout as CrExWallpaperFragmentBanner but fills its container with a
 * com.appflood.a_2 view built from the host activity; it has no handler or load logic, and
 * onDestroy only defers to the superclass.
 */
package com.briridor.engine.extension.wallpaper.preference;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briridor.engine.extension.wallpaper.LayoutIds;
import com.briridor.engine.extension.wallpaper.ViewIds;

public class CrExWallpaperFragmentBannerAppflood extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.banner_frag, container, false);
		FrameLayout adContainer = (FrameLayout) view.findViewById(ViewIds.adViewContainer);
		adContainer.addView(new com.appflood.a_2(getActivity()));
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
