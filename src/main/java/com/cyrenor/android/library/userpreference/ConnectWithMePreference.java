/*
 * Shows a row of five icons, and each icon gets its own click listener built around this
 * preference. The row itself has no action, because onPreferenceClick returns false. appName is
 * read from the appname attribute shared with MailMePreference.
 */
package com.cyrenor.android.library.userpreference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ConnectWithMePreference extends Preference implements Preference.OnPreferenceClickListener  {

	/**
	 * Stays null with the one-argument constructor, which reads no attributes.
	 */
	String appName;
	
	public ConnectWithMePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnPreferenceClickListener(this);
		// Unlike the checkbox, color and slider rows, this replaces the whole row layout, not just
		// the widget area.
		setLayoutResource(LayoutResources.connect);
		// Reuses the MailMePreference attribute set to read appname at index 0.
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.MailMePreferenceAttributes);
		appName = a.getString(StyleableAttributes.MailMePreferenceAttributes_appname);
		a.recycle();
	}

	public ConnectWithMePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPreferenceClickListener(this);
		setLayoutResource(LayoutResources.connect);
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.MailMePreferenceAttributes);
		appName = a.getString(StyleableAttributes.MailMePreferenceAttributes_appname);
		a.recycle();
	}

	public ConnectWithMePreference(Context context) {
		super(context);
		setOnPreferenceClickListener(this);
		setLayoutResource(LayoutResources.connect);
	}
	
	/**
	 * Each bind creates fresh listeners for the five icon views, and each listener is given this
	 * preference.
	 */
	@Override 
	protected void onBindView(View view) 
	{
		((ImageView)view.findViewById(IdResources.fb_iconview)).setOnClickListener(new FacebookClickListener(this));
		((ImageView)view.findViewById(IdResources.wtr_iconview)).setOnClickListener(new TwitterClickListener(this));
		((ImageView)view.findViewById(IdResources.gp_iconview)).setOnClickListener(new GooglePlayClickListener(this));
		((ImageView)view.findViewById(IdResources.mail_iconview)).setOnClickListener(new MailClickListener(this));
		((ImageView)view.findViewById(IdResources.www_iconview)).setOnClickListener(new WebsiteClickListener(this));
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// False marks the click as not handled, so the framework's own click handling continues;
		// the icons carry the actions.
		return false;
	}
	
}
