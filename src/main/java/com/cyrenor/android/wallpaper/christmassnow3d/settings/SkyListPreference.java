/*
 * Shows the sky choices in the shared spinner widget, starting at the stored index, and routes
 * picks to SkyTypeSelectionListener; the other spinner preferences in this package reuse the
 * static bindSpinner.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.settings;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cyrenor.android.library.userpreference.IdResources;
import com.cyrenor.android.library.userpreference.LayoutResources;
import com.cyrenor.android.wallpaper.christmassnow3d.R;

/**
 * Spinner of the sky images, in SkyTexture.skyImages' order, starting at the stored sky_type.
 */
public class SkyListPreference extends Preference {

	public SkyListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(LayoutResources.listpreference);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// 0 is the default when nothing is stored yet, so a fresh install starts on the first sky.
		bindSpinner(view, R.array.sky_types, getPersistedInt(0), new SkyTypeSelectionListener(this));
	}

	/**
	 * Fills the widget's spinner with a string array, selects an entry, then hands on selections.
	 */
	static void bindSpinner(View view, int entries, int selection, AdapterView.OnItemSelectedListener listener) {
		// Looked up inside the widget layout set in the constructor, so any preference calling
		// this must use LayoutResources.listpreference.
		Spinner spinner = (Spinner) view.findViewById(IdResources.spinner1);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(), entries, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setSelection(selection);
		spinner.setOnItemSelectedListener(listener);
	}
}
