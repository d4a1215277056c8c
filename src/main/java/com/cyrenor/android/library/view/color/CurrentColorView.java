/*
 * Holds one colour and paints it over the whole canvas; until setColor runs the field is 0, which
 * draws fully transparent.
 */
package com.cyrenor.android.library.view.color;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fills its whole area with one ARGB colour.
 */
public class CurrentColorView extends View {

	int color;

	public CurrentColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		this.color = color;
		// invalidate schedules onDraw, so the new colour appears on the next frame.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(color);
	}
}
