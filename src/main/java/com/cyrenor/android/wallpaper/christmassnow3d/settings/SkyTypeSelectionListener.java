/*
 * Stores the sky choice: each selection writes the chosen list position, counting from 0, as the
 * sky_type int in the shared preference file and commits it at once, writing whatever position
 * arrives and never restarting the screen.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.cyrenor.android.library.userpreference.PreferenceDefaults;

class SkyTypeSelectionListener implements AdapterView.OnItemSelectedListener {
	
	private final SkyListPreference pref;
	
	SkyTypeSelectionListener(SkyListPreference skyListPreference) {
		this.pref = skyListPreference;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		
		final SharedPreferences.Editor editor = pref.getContext().getSharedPreferences(PreferenceDefaults.defaultName, Context.MODE_MULTI_PROCESS).edit();
		editor.putInt("sky_type", position);
		editor.commit();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

}
