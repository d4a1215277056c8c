/*
 * Shows the tree directions in the shared spinner widget and routes picks to
 * TreeDirectionSelectionListener.
 */
package com.cyrenor.android.wallpaper.christmassnow3d.settings;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.cyrenor.android.library.userpreference.LayoutResources;
import com.cyrenor.android.wallpaper.christmassnow3d.R;

/**
 * Spinner of the tree's directions, starting at the stored tree_direction; position 0 reverses the
 * ribbon.
 */
public class TreeDirectionListPreference extends Preference {

	public TreeDirectionListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(LayoutResources.listpreference);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// Unlike the sky list, the default is 1, so until a choice is stored the spinner starts
		// one entry past the reversing one.
		SkyListPreference.bindSpinner(view, R.array.tree_directions, getPersistedInt(1), new TreeDirectionSelectionListener(this));
	}
}
