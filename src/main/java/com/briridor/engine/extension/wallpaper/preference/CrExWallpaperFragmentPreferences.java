/*
 * Preference fragment that stores its values in the multi-process shared file named by
 * WallpaperPrefs.prefsName, the same file BillingPreferenceActivity listens to.
 */
package com.briridor.engine.extension.wallpaper.preference;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public class CrExWallpaperFragmentPreferences extends PreferenceFragment {
	public void addPreferences(int resId) {
		addPreferencesFromResource(resId);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Name and mode must be set before addPreferences inflates anything, or the preferences
		// bind to the default file.
		getPreferenceManager().setSharedPreferencesMode(
				Context.MODE_MULTI_PROCESS);
		getPreferenceManager().setSharedPreferencesName(WallpaperPrefs.prefsName);
	}
	
}
