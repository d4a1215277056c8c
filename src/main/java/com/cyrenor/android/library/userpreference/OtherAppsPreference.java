/*
 * Shows a promotion row with fixed text and the Google Play icon. Tapping it opens a store search
 * for one publisher's apps. openPublisherApps first tries the market: scheme, and only when no
 * activity handles that does it run the same search as an http URL. The method is static, so other
 * code can call it with just a Context.
 */
package com.cyrenor.android.library.userpreference;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class OtherAppsPreference extends Preference implements Preference.OnPreferenceClickListener  {

	String appName;

	public OtherAppsPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnPreferenceClickListener(this);
		setLayoutResource(LayoutResources.promotion);
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.MailMePreferenceAttributes);
		appName = a.getString(StyleableAttributes.MailMePreferenceAttributes_appname);
		a.recycle();
	}

	public OtherAppsPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPreferenceClickListener(this);
		setLayoutResource(LayoutResources.promotion);
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.MailMePreferenceAttributes);
		appName = a.getString(StyleableAttributes.MailMePreferenceAttributes_appname);
		a.recycle();
	}

	public OtherAppsPreference(Context context) {
		super(context);
		setOnPreferenceClickListener(this);
		setLayoutResource(LayoutResources.promotion);
	}

	/**
	 * The description and Play bitmap are set on every bind, and the bitmap is decoded from
	 * resources each time.
	 */
	@Override
	protected void onBindView(View view) {
		((TextView)view.findViewById(IdResources.text_description)).setText("Checkout my other live wallpapers.");
		((ImageView)view.findViewById(IdResources.image_appicon)).setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), DrawableResources.google_play));
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {  
		openPublisherApps(getContext());
        // True marks the click as handled, so no further click handling runs.
        return true;
	}

	/**
	 * Also opened by the Google Play icon of ConnectWithMePreference.
	 */
	static void openPublisherApps(Context context) {
		Intent intent;
        try {
        	intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Acme Studio"));
        	// NEW_TASK lets startActivity work from a Context that is not an Activity, and
        	// SINGLE_TOP reuses the target activity if it is already on top.
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        	context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        	// Reached only when no activity resolves the market: URI; it uses the same query and
        	// flags over http.
        	intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + "Acme Studio"));
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        	// If nothing handles the web URL either, the exception propagates to the caller.
        	context.startActivity(intent);
        }
	}

}
