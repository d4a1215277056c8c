/*
 * Shows the preset choices in the shared spinner widget and hands each pick to
 * PresetSelectionListener; no value is persisted or read back here.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.settings;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.cyrenor.android.library.userpreference.LayoutResources;
import com.cyrenor.android.wallpaper.christmassnow3d.R;

/**
 * Spinner of the presets. It always starts at entry 0, a prompt that PresetSelectionListener
 * ignores: starting on a preset would reopen the screen on every bind.
 */
public class PresetListPreferenceLocked extends Preference {

	public PresetListPreferenceLocked(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(LayoutResources.listpreference);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// Selection 0 is passed every time instead of getPersistedInt, so the spinner never shows
		// the last preset applied.
		SkyListPreference.bindSpinner(view, R.array.presets, 0, new PresetSelectionListener(this));
	}
}
