/*
 * Shows a promotion row with fixed text and a Facebook icon. Tapping the row opens the page
 * through the fb: scheme first. If no activity handles that, it falls back to an http address in a
 * browser. openPage is static, so other code can call it with just a Context.
 */
package com.cyrenor.android.library.userpreference;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FacebookPreference extends Preference implements Preference.OnPreferenceClickListener {

	public FacebookPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnPreferenceClickListener(this);
		setLayoutResource(LayoutResources.promotion);
	}

	public FacebookPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPreferenceClickListener(this);
		setLayoutResource(LayoutResources.promotion);
	}

	public FacebookPreference(Context context) {
		super(context);
		setOnPreferenceClickListener(this);
		setLayoutResource(LayoutResources.promotion);
	}

	/**
	 * The description and the icon bitmap are set on every bind, and the bitmap is decoded from
	 * resources each time.
	 */
	@Override 
	protected void onBindView(View view) 
	{
		((TextView)view.findViewById(IdResources.text_description)).setText("Like, share or subscribe Acme Studio.\nThank you. :)");
		((ImageView)view.findViewById(IdResources.image_appicon)).setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), DrawableResources.fb_icon));
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
        openPage(getContext());
        // True marks the click as handled, so no further click handling runs.
        return true;
	}

	/**
	 * Also opened by the Facebook icon of ConnectWithMePreference.
	 */
	static void openPage(Context context) {
        // The app URI is tried first, and ActivityNotFoundException, raised when no activity
        // resolves it, switches to the web URL.
        Intent intent;
        try {
        	intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/YOUR_PAGE_ID"));
        	context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        	intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/AcmeStudio"));
        	// If no activity handles the web URL either, the exception propagates to the caller.
        	context.startActivity(intent);
        }
	}
	  
}
