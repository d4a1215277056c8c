/*
 * Shows an int preference as a SeekBar in the row's widget area. The bar starts at the stored
 * value, or at 50 when nothing is stored. Changes go to SliderChangeListener, which commits them
 * when the user releases the bar.
 */
package com.cyrenor.android.library.userpreference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public class SliderPreference extends Preference {

	SeekBar seekBar; 
	
	public SliderPreference(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		setWidgetLayoutResource(LayoutResources.sliderpreference);
	}

	public SliderPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(LayoutResources.sliderpreference);
	}

	public SliderPreference(Context context) {
		super(context);
		setWidgetLayoutResource(LayoutResources.sliderpreference);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index){
		return 0;
	}
	
	@Override
	protected void onBindView(View view) 
	{
		super.onBindView(view); 
		
		seekBar = (SeekBar)view.findViewById(IdResources.slider_pref_seekBar);  
		// Setting the progress stores nothing, because the listener writes only when a touch ends.
		seekBar.setProgress(getPersistedInt(50));
		seekBar.setOnSeekBarChangeListener(new SliderChangeListener(this));  
	} 
	
}
