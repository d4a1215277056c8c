/*
 * Both calls pass the dialog, so one listener can tell several ColorPickerDialogs apart.
 */
package com.cyrenor.android.library.userpreference.colorpicker;

/**
 * Told how a ColorPickerDialog ended: with a chosen ARGB colour, or left without one.
 */
public interface ColorPickerListener {
	void onColorPicked(ColorPickerDialog dialog, int color);
	void onColorPickerDismissed(ColorPickerDialog dialog);
}
