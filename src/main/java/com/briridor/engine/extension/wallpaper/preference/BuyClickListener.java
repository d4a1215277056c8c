/*
 * Runs the fragment's buy action on click; the action is read at click time, so setBuyAction must
 * have run before the first tap.
 */
package com.briridor.engine.extension.wallpaper.preference;

import android.view.View;

class BuyClickListener implements View.OnClickListener {

	final CrExWallpaperFragmentBuy buyFragment;
	
	BuyClickListener(CrExWallpaperFragmentBuy buyFragment) {
		this.buyFragment = buyFragment;
	}
	
	@Override
	public void onClick(View view) {
		System.out.println("----------buy clicked");
		buyFragment.buyAction.run();
	}
}
