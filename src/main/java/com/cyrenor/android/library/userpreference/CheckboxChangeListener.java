/*
 * Saves a checkbox's state under its preference's key as soon as the box is toggled. It then
 * updates the preference's dependents from the value just stored.
 */
package com.cyrenor.android.library.userpreference;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class CheckboxChangeListener implements CompoundButton.OnCheckedChangeListener { 
	
	final CheckboxPreference pref;
	
	CheckboxChangeListener(CheckboxPreference pref) 
	{ 
		this.pref = pref;
	} 
	
	@Override 
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{ 
		SharedPreferences.Editor editor = pref.getSharedPreferences().edit(); 
		editor.putBoolean(pref.getKey(), pref.checkBox.isChecked()); 
		editor.commit(); 
		// Reads back the value just committed: an unchecked box stores false, so true is passed
		// and the dependents are disabled.
		pref.notifyDependencyChange(!pref.getSharedPreferences().getBoolean(pref.getKey(), true)); 
	}
}
