/*
 * Stores a color as an ARGB int preference and shows it in a row with a swatch and a change
 * button. The constructors that take attributes read an isAlphaShown flag, which is then passed to
 * the picker dialog. Binding paints the swatch from storage and wires the button to
 * ColorChangeListener, which opens the picker. ColorPickedListener then writes the chosen color
 * back.
 */
package com.cyrenor.android.library.userpreference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.cyrenor.android.library.view.color.CurrentColorView;

public class ColorPreferenceV2 extends Preference {
	
	/**
	 * Defaults to true, and the one-argument constructor reads no attributes, so it keeps this
	 * value.
	 */
	boolean alphaShown = true;

	int color;
	
	
	public ColorPreferenceV2(Context context) {
		super(context);
		setWidgetLayoutResource(LayoutResources.colorpreference);
	}

	public ColorPreferenceV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(LayoutResources.colorpreference);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.ColorPreferenceAttributes);
		// The current field value serves as the fallback, so a missing isAlphaShown attribute
		// leaves the flag true.
		alphaShown = a.getBoolean(StyleableAttributes.ColorPreferenceAttributes_isAlphaShown, alphaShown);
		a.recycle();
	}

	public ColorPreferenceV2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWidgetLayoutResource(LayoutResources.colorpreference);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.ColorPreferenceAttributes);
		alphaShown = a.getBoolean(StyleableAttributes.ColorPreferenceAttributes_isAlphaShown, alphaShown);
		a.recycle();
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index){
		// Falls back to opaque black, 0xFF000000, when the XML default cannot be read as an int.
		return a.getInt(index, Color.argb(255, 0, 0, 0));
	}
	
	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue){
    	// On restore, the stored int is loaded into color. Otherwise the default from
    	// onGetDefaultValue, the XML default value, is persisted.
    	if(restorePersistedValue)
    	{
    		color = getPersistedInt(Color.argb(255, 0, 0, 0));
    	}
    	else
    	{
    		// The cast relies on defaultValue being the Integer returned by onGetDefaultValue.
    		persistInt((Integer)defaultValue);
    	}
	}
	
	@Override 
	protected void onBindView(View view) 
	{
		super.onBindView(view); 
		CurrentColorView colorView = (CurrentColorView)view.findViewById(IdResources.image_color_display);
		// Reads storage rather than the color field, so the swatch shows whatever the picker last
		// committed.
		colorView.setColor(getPersistedInt(Color.argb(255, 0, 0, 255)));
		Button button = (Button)view.findViewById(IdResources.button_color_change);
		button.setOnClickListener(new ColorChangeListener(this, colorView));
	}

}
