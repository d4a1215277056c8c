/*
 * Stores the tree direction: each selection writes the chosen list position, counting from 0, as
 * the tree_direction int in the shared preference file and commits it synchronously; unlike the
 * preset listener it neither filters positions nor restarts the activity.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.cyrenor.android.library.userpreference.PreferenceDefaults;

class TreeDirectionSelectionListener implements AdapterView.OnItemSelectedListener {
	
	private final TreeDirectionListPreference pref;
	
	TreeDirectionSelectionListener(TreeDirectionListPreference pref) {
		this.pref = pref;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		
		final SharedPreferences.Editor editor = pref.getContext().getSharedPreferences(PreferenceDefaults.defaultName, Context.MODE_MULTI_PROCESS).edit();
		editor.putInt("tree_direction", position);
		editor.commit();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

}
