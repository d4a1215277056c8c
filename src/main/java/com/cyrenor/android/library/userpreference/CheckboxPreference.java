/*
 * Shows a boolean preference as a row with a checkbox in its widget area, loaded from the
 * persisted value, which defaults to true. Each bind syncs the box to storage and attaches a
 * CheckboxChangeListener, which writes later toggles back.
 */
package com.cyrenor.android.library.userpreference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

public class CheckboxPreference extends Preference {

	/**
	 * Kept on the preference so the listener can read the box's current state.
	 */
	CheckBox checkBox; 
	
	public CheckboxPreference(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		setWidgetLayoutResource(LayoutResources.checkboxpreference);
	}

	public CheckboxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(LayoutResources.checkboxpreference);
	}

	public CheckboxPreference(Context context) {
		super(context);
		setWidgetLayoutResource(LayoutResources.checkboxpreference);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index){
		return 0;
	}
	
	@Override 
	protected void onBindView(View view) 
	{
		super.onBindView(view); 
		// Dependents are updated from storage on every bind, before any toggle, so their enabled
		// state matches the stored value when the row appears.
		notifyDependencyChange(!getPersistedBoolean(true)); 
		checkBox = (CheckBox)view.findViewById(IdResources.checkbox_pref_checkbox);  
		// A recycled row still holds the listener of the preference it showed before.
		checkBox.setOnCheckedChangeListener(null);
		// Set while no listener is attached, so loading the stored value does not start a commit.
		checkBox.setChecked(getPersistedBoolean(true)); 
		checkBox.setOnCheckedChangeListener(new CheckboxChangeListener(this)); 
	} 
	
}
