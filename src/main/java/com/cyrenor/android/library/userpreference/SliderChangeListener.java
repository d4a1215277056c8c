/*
 * Saves a SeekBar's position under its preference's key only when the user lifts their finger, not
 * while dragging, so each drag ends in a single commit.
 */
package com.cyrenor.android.library.userpreference;

import android.content.SharedPreferences;
import android.widget.SeekBar;

class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {

	final SliderPreference preference;
	
	SliderChangeListener(SliderPreference pref) 
	{ 
		this.preference = pref;
	} 
	
	/**
	 * Progress changes are ignored here, including the setProgress made during binding, so nothing
	 * is stored until a touch ends.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		SharedPreferences.Editor editor = preference.getSharedPreferences().edit(); 
		editor.putInt(preference.getKey(), seekBar.getProgress()); 
		editor.commit(); 
	}
	
}
