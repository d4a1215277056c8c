/*
 * Receives the color picker's result, commits the picked int under the preference's key, and
 * repaints the swatch. Dismissing the dialog does nothing, so the stored color stays as it was.
 */
package com.cyrenor.android.library.userpreference;

import android.content.SharedPreferences;

import com.cyrenor.android.library.userpreference.colorpicker.ColorPickerDialog;
import com.cyrenor.android.library.userpreference.colorpicker.ColorPickerListener;
import com.cyrenor.android.library.view.color.CurrentColorView;

class ColorPickedListener implements ColorPickerListener{
	
	final ColorChangeListener colorChangeListener;
	private final CurrentColorView colorView;

	ColorPickedListener(ColorChangeListener colorPickerOnClickListener, CurrentColorView colorView) 
	{ 
		this.colorChangeListener = colorPickerOnClickListener;
		this.colorView = colorView;
	}

	
	@Override
	public void onColorPickerDismissed(ColorPickerDialog dialog) {
	}

	@Override
	public void onColorPicked(ColorPickerDialog dialog, int color) {
		// The preference is reached through the click listener that opened the dialog, since that
		// listener holds it.
		SharedPreferences.Editor editor = colorChangeListener.pref.getSharedPreferences().edit();
		editor.putInt(colorChangeListener.pref.getKey(), color);
		editor.commit();
		// Painted after the commit, so the shown and stored colors agree without the row being
		// rebound.
		colorView.setColor(color);
	}
	
}
