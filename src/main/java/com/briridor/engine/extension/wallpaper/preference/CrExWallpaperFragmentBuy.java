/*
 * Shows the buy prompt: the lock image and the bullet group both call BuyClickListener, which runs
 * the action set through setBuyAction. It decodes two bitmaps for BuyImageFlipper and runs that
 * flipper on its own handler only while resumed.
 */
package com.briridor.engine.extension.wallpaper.preference;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briridor.engine.extension.wallpaper.DrawableIds;
import com.briridor.engine.extension.wallpaper.LayoutIds;
import com.briridor.engine.extension.wallpaper.ViewIds;

public class CrExWallpaperFragmentBuy extends Fragment {

	Handler handler = new Handler();
	/**
	 * Slot 0 holds the lock and slot 1 the unlock bitmap; BuyImageFlipper switches between exactly
	 * these two.
	 */
	Bitmap[] lockIcons = new Bitmap[2];
	Runnable flipTask, buyAction;

	void setBuyAction(Runnable task) {
		buyAction = task;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.buy_frag, container, false);
		View.OnClickListener clickListener = new BuyClickListener(this);
		
		ImageView lockImage = (ImageView) view.findViewById(ViewIds.imageBuy);
		lockImage.setOnClickListener(clickListener);
		
		ViewGroup bullets = (ViewGroup) view.findViewById(ViewIds.flowLayoutBullets);
		bullets.setOnClickListener(clickListener);		
		
		lockIcons[0] = BitmapFactory.decodeResource(getResources(), DrawableIds.lock);
		lockIcons[1] = BitmapFactory.decodeResource(getResources(), DrawableIds.unlock);
		
		flipTask = new BuyImageFlipper(this, lockImage);
		
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing the task stops its reposting loop; flipTask is made in onCreateView, before the
		// first onResume, so each resume posts one live loop.
		handler.removeCallbacks(flipTask);
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.post(flipTask);
	}

}
