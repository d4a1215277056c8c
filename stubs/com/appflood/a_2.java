// Stand-in for the appflood ad view (no ad service here): a plain box with the word "Ad".
package com.appflood;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class a_2 extends TextView {
	public a_2(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}
}
