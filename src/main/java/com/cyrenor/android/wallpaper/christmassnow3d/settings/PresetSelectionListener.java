/*
 * Applies a chosen preset to the wallpaper's shared settings. When a row of the preset list is
 * selected, the listener writes a fixed set of fps, touch, tree, star, snow, sky and snowman
 * values into the shared preference file and commits them. It then relaunches the hosting activity
 * so the settings screen reloads them. Only positions 1 to 6 carry a preset; any other position
 * returns without writing or restarting. The preference passed in supplies both the preference
 * file and the activity to restart, so that preference's context must be an Activity.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.cyrenor.android.library.userpreference.PreferenceDefaults;

class PresetSelectionListener implements AdapterView.OnItemSelectedListener {
	
	/**
	 * Source of the Context used both to open the preference file and, cast to Activity, to
	 * restart the screen; set once at construction.
	 */
	private final PresetListPreferenceLocked pref;
	
	PresetSelectionListener(PresetListPreferenceLocked preferenceLocked) {
		this.pref = preferenceLocked;
	}

	/**
	 * Runs on every selection change. Each preset case overwrites the same full list of keys, so
	 * the result never depends on values left by an earlier preset, while keys outside this list
	 * keep whatever they held.
	 */
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		
		// MODE_MULTI_PROCESS makes a process that has already loaded this file reread it on its
		// next getSharedPreferences call instead of keeping a stale in-memory copy.
		final SharedPreferences.Editor editor = pref.getContext().getSharedPreferences(PreferenceDefaults.defaultName, Context.MODE_MULTI_PROCESS).edit();

		switch(position) {
			// Position 0 and any position above 6 have no preset: returning here skips both the
			// commit and the restart, so nothing stored changes and the screen stays as it is.
			default:
				return;
			// Preset 1: tree, star and snow on; father, child and elder brother snowmen shown,
			// mother and younger brother hidden. The numeric values here, such as fps 50,
			// tree_speed 70, tree_height 67, snow_density 40 and sky_speed 60, are identical in
			// all six presets.
			case 1:
				{
					editor.putInt("fps", 50);
					editor.putInt("touch_vert", 50);
					editor.putInt("touch_sensitivity", 50);
					
					editor.putBoolean("tree_enable", true);
					// tree_direction and sky_type are the same keys that
					// TreeDirectionSelectionListener and SkyTypeSelectionListener fill with a list
					// position, so 1 here and 0 below pick the second direction row and the first
					// sky row.
					editor.putInt("tree_direction", 1);
					editor.putInt("tree_speed", 70);
					editor.putInt("tree_height", 67);
					editor.putInt("tree_spiral", 70);
					editor.putInt("tree_streakssize", 50);
					editor.putInt("tree_thickness", 50);
					editor.putInt("tree_radius", 50);
					
					editor.putBoolean("star_enable", true);
					editor.putInt("star_size", 50);
					
					editor.putBoolean("snow_enable", true);
					editor.putInt("snow_speed", 50);
					editor.putInt("snow_density", 40);
					editor.putInt("snow_size", 50);
					
					editor.putInt("sky_type", 0);
					editor.putInt("sky_speed", 60);
					
					
					editor.putBoolean("snowman_mother_enable", false);
					editor.putBoolean("snowman_mother_wavehead", true);
					// Scarf colours are stored as packed ARGB ints from Color; in every preset the
					// father gets blue and each other snowman red.
					editor.putInt("snowman_mother_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_child_enable", true);
					editor.putBoolean("snowman_child_wavehead", true);
					editor.putInt("snowman_child_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_father_enable", true);
					editor.putBoolean("snowman_father_wavehead", true);
					editor.putInt("snowman_father_scarfcolor", Color.BLUE);
					
					editor.putBoolean("snowman_youngerbro_enable", false);
					editor.putBoolean("snowman_youngerbro_wavehead", true);
					editor.putInt("snowman_youngerbro_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_elderbro_enable", true);
					editor.putBoolean("snowman_elderbro_wavehead", true);
					editor.putInt("snowman_elderbro_scarfcolor", Color.RED);
				}
				break;
			// Preset 2: tree and star off, snow on, and only the father snowman shown, with head
			// waving off; this is the only preset that sets any wavehead to false.
			case 2:
				{
					editor.putInt("fps", 50);
					editor.putInt("touch_vert", 50);
					editor.putInt("touch_sensitivity", 50);
					
					editor.putBoolean("tree_enable", false);
					editor.putInt("tree_direction", 1);
					editor.putInt("tree_speed", 70);
					editor.putInt("tree_height", 67);
					editor.putInt("tree_spiral", 70);
					editor.putInt("tree_streakssize", 50);
					editor.putInt("tree_thickness", 50);
					editor.putInt("tree_radius", 50);
					
					editor.putBoolean("star_enable", false);
					editor.putInt("star_size", 50);
					
					editor.putBoolean("snow_enable", true);
					editor.putInt("snow_speed", 50);
					editor.putInt("snow_density", 40);
					editor.putInt("snow_size", 50);
					
					editor.putInt("sky_type", 0);
					editor.putInt("sky_speed", 60);
					
					editor.putBoolean("snowman_mother_enable", false);
					editor.putBoolean("snowman_mother_wavehead", true);
					editor.putInt("snowman_mother_scarfcolor", Color.RED);					
					
					editor.putBoolean("snowman_child_enable", false);
					editor.putBoolean("snowman_child_wavehead", true);
					editor.putInt("snowman_child_scarfcolor", Color.RED);

					editor.putBoolean("snowman_father_enable", true);
					editor.putBoolean("snowman_father_wavehead", false);
					editor.putInt("snowman_father_scarfcolor", Color.BLUE);
					
					editor.putBoolean("snowman_youngerbro_enable", false);
					editor.putBoolean("snowman_youngerbro_wavehead", true);
					editor.putInt("snowman_youngerbro_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_elderbro_enable", false);
					editor.putBoolean("snowman_elderbro_wavehead", true);
					editor.putInt("snowman_elderbro_scarfcolor", Color.RED);
				}
				break;
				
			// Preset 3: every element on, meaning tree, star, snow and all five snowmen.
			case 3:
				{
					editor.putInt("fps", 50);
					editor.putInt("touch_vert", 50);
					editor.putInt("touch_sensitivity", 50);
					
					editor.putBoolean("tree_enable", true);
					editor.putInt("tree_direction", 1);
					editor.putInt("tree_speed", 70);
					editor.putInt("tree_height", 67);
					editor.putInt("tree_spiral", 70);
					editor.putInt("tree_streakssize", 50);
					editor.putInt("tree_thickness", 50);
					editor.putInt("tree_radius", 50);
					
					editor.putBoolean("star_enable", true);
					editor.putInt("star_size", 50);
					
					editor.putBoolean("snow_enable", true);
					editor.putInt("snow_speed", 50);
					editor.putInt("snow_density", 40);
					editor.putInt("snow_size", 50);
					
					editor.putInt("sky_type", 0);
					editor.putInt("sky_speed", 60);
					
					editor.putBoolean("snowman_mother_enable", true);
					editor.putBoolean("snowman_mother_wavehead", true);
					editor.putInt("snowman_mother_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_child_enable", true);
					editor.putBoolean("snowman_child_wavehead", true);
					editor.putInt("snowman_child_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_father_enable", true);
					editor.putBoolean("snowman_father_wavehead", true);
					editor.putInt("snowman_father_scarfcolor", Color.BLUE);
					
					editor.putBoolean("snowman_youngerbro_enable", true);
					editor.putBoolean("snowman_youngerbro_wavehead", true);
					editor.putInt("snowman_youngerbro_scarfcolor", Color.RED);

					editor.putBoolean("snowman_elderbro_enable", true);
					editor.putBoolean("snowman_elderbro_wavehead", true);
					editor.putInt("snowman_elderbro_scarfcolor", Color.RED);
				}
				break;
			// Preset 4: like preset 3 but with tree and star off, leaving snow and all five
			// snowmen.
			case 4:
				{
					editor.putInt("fps", 50);
					editor.putInt("touch_vert", 50);
					editor.putInt("touch_sensitivity", 50);
					
					editor.putBoolean("tree_enable", false);
					editor.putInt("tree_direction", 1);
					editor.putInt("tree_speed", 70);
					editor.putInt("tree_height", 67);
					editor.putInt("tree_spiral", 70);
					editor.putInt("tree_streakssize", 50);
					editor.putInt("tree_thickness", 50);
					editor.putInt("tree_radius", 50);
					
					editor.putBoolean("star_enable", false);
					editor.putInt("star_size", 50);
					
					editor.putBoolean("snow_enable", true);
					editor.putInt("snow_speed", 50);
					editor.putInt("snow_density", 40);
					editor.putInt("snow_size", 50);
					
					editor.putInt("sky_type", 0);
					editor.putInt("sky_speed", 60);
					
					editor.putBoolean("snowman_mother_enable", true);
					editor.putBoolean("snowman_mother_wavehead", true);
					editor.putInt("snowman_mother_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_child_enable", true);
					editor.putBoolean("snowman_child_wavehead", true);
					editor.putInt("snowman_child_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_father_enable", true);
					editor.putBoolean("snowman_father_wavehead", true);
					editor.putInt("snowman_father_scarfcolor", Color.BLUE);
					
					editor.putBoolean("snowman_youngerbro_enable", true);
					editor.putBoolean("snowman_youngerbro_wavehead", true);
					editor.putInt("snowman_youngerbro_scarfcolor", Color.RED);

					editor.putBoolean("snowman_elderbro_enable", true);
					editor.putBoolean("snowman_elderbro_wavehead", true);
					editor.putInt("snowman_elderbro_scarfcolor", Color.RED);
				}
				break;
			// Preset 5: tree, star and snow on with every snowman hidden.
			case 5:
				{
					editor.putInt("fps", 50);
					editor.putInt("touch_vert", 50);
					editor.putInt("touch_sensitivity", 50);
					
					editor.putBoolean("tree_enable", true);
					editor.putInt("tree_direction", 1);
					editor.putInt("tree_speed", 70);
					editor.putInt("tree_height", 67);
					editor.putInt("tree_spiral", 70);
					editor.putInt("tree_streakssize", 50);
					editor.putInt("tree_thickness", 50);
					editor.putInt("tree_radius", 50);
					
					editor.putBoolean("star_enable", true);
					editor.putInt("star_size", 50);
					
					editor.putBoolean("snow_enable", true);
					editor.putInt("snow_speed", 50);
					editor.putInt("snow_density", 40);
					editor.putInt("snow_size", 50);
					
					editor.putInt("sky_type", 0);
					editor.putInt("sky_speed", 60);
					
					editor.putBoolean("snowman_mother_enable", false);
					editor.putBoolean("snowman_mother_wavehead", true);
					editor.putInt("snowman_mother_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_child_enable", false);
					editor.putBoolean("snowman_child_wavehead", true);
					editor.putInt("snowman_child_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_father_enable", false);
					editor.putBoolean("snowman_father_wavehead", true);
					editor.putInt("snowman_father_scarfcolor", Color.BLUE);
					
					editor.putBoolean("snowman_youngerbro_enable", false);
					editor.putBoolean("snowman_youngerbro_wavehead", true);
					editor.putInt("snowman_youngerbro_scarfcolor", Color.RED);

					editor.putBoolean("snowman_elderbro_enable", false);
					editor.putBoolean("snowman_elderbro_wavehead", true);
					editor.putInt("snowman_elderbro_scarfcolor", Color.RED);
				}
				break;
			// Preset 6: same as preset 5 except snow is off, so only tree and star stay enabled.
			case 6:
				{
					editor.putInt("fps", 50);
					editor.putInt("touch_vert", 50);
					editor.putInt("touch_sensitivity", 50);
					
					editor.putBoolean("tree_enable", true);
					editor.putInt("tree_direction", 1);
					editor.putInt("tree_speed", 70);
					editor.putInt("tree_height", 67);
					editor.putInt("tree_spiral", 70);
					editor.putInt("tree_streakssize", 50);
					editor.putInt("tree_thickness", 50);
					editor.putInt("tree_radius", 50);
					
					editor.putBoolean("star_enable", true);
					editor.putInt("star_size", 50);
					
					editor.putBoolean("snow_enable", false);
					editor.putInt("snow_speed", 50);
					editor.putInt("snow_density", 40);
					editor.putInt("snow_size", 50);
					
					editor.putInt("sky_type", 0);
					editor.putInt("sky_speed", 60);
					
					editor.putBoolean("snowman_mother_enable", false);
					editor.putBoolean("snowman_mother_wavehead", true);
					editor.putInt("snowman_mother_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_child_enable", false);
					editor.putBoolean("snowman_child_wavehead", true);
					editor.putInt("snowman_child_scarfcolor", Color.RED);
					
					editor.putBoolean("snowman_father_enable", false);
					editor.putBoolean("snowman_father_wavehead", true);
					editor.putInt("snowman_father_scarfcolor", Color.BLUE);
					
					editor.putBoolean("snowman_youngerbro_enable", false);
					editor.putBoolean("snowman_youngerbro_wavehead", true);
					editor.putInt("snowman_youngerbro_scarfcolor", Color.RED);

					editor.putBoolean("snowman_elderbro_enable", false);
					editor.putBoolean("snowman_elderbro_wavehead", true);
					editor.putInt("snowman_elderbro_scarfcolor", Color.RED);
				}
				break;
		}
		
		// commit writes synchronously, so the values are on disk before the relaunched activity
		// reads them; its boolean result is not checked.
		editor.commit();
		// Restart the settings activity so it shows the preset's values
		Activity activity = (Activity)this.pref.getContext();
		Intent intent = new Intent();
        // An explicit intent for the activity's own class starts a fresh instance; finish then
        // removes the old one, leaving one screen rebuilt from the stored preset.
        intent.setClass(activity, activity.getClass());
        activity.startActivity(intent);
        activity.finish();
	}

	/**
	 * Clearing the selection leaves stored settings untouched.
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {
	}

}
