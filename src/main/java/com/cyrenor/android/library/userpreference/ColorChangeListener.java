/*
 * Handles a tap on the color row's button by reading the stored color, opening a color picker
 * dialog seeded with it, and showing the dialog. The stored color is opaque white if none is
 * stored. The ColorPickedListener it passes in saves the choice and repaints the swatch.
 */
package com.cyrenor.android.library.userpreference;

import android.graphics.Color;
import android.view.View;

import com.cyrenor.android.library.userpreference.colorpicker.ColorPickerDialog;
import com.cyrenor.android.library.view.color.CurrentColorView;

class ColorChangeListener implements View.OnClickListener { 
	
	final ColorPreferenceV2 pref;
	private final CurrentColorView colorView;
	
	ColorChangeListener(ColorPreferenceV2 pref, CurrentColorView colorView) 
	{ 
		this.pref = pref;
		this.colorView = colorView;
	} 
	
	
	@Override
	public void onClick(View v) {
		int color = pref.getSharedPreferences().getInt(pref.getKey(), Color.argb(255, 255, 255, 255));
		// colorView is passed on so the picked color updates the same swatch that this row
		// displays.
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(pref.getContext(), color, pref.alphaShown, new ColorPickedListener(this, colorView));
		colorPickerDialog.showDialog();
	}
}
