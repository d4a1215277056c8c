/*
 * Shows a support row. Tapping it opens a chooser to send an email to a fixed address, with the
 * app name in the subject. mailAuthor is static and takes its context and name as arguments, so it
 * needs no preference instance. appName comes from the appname attribute and stays null with the
 * one-argument constructor.
 */
package com.cyrenor.android.library.userpreference;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MailMePreference extends Preference implements Preference.OnPreferenceClickListener  {

	String appName;	
	
	public MailMePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnPreferenceClickListener(this);
		setLayoutResource(LayoutResources.promotion);
		// appname may be null, and then the subject reads "[Support] - ".
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.MailMePreferenceAttributes);
		// Reads index 0 of the MailMePreferenceAttributes array.
		appName = a.getString(StyleableAttributes.MailMePreferenceAttributes_appname);
		a.recycle();
	}

	public MailMePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPreferenceClickListener(this);
		setLayoutResource(LayoutResources.promotion);
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttributes.MailMePreferenceAttributes);
		appName = a.getString(StyleableAttributes.MailMePreferenceAttributes_appname);
		a.recycle();
	}

	public MailMePreference(Context context) {
		super(context);
		setOnPreferenceClickListener(this);
		setLayoutResource(LayoutResources.promotion);
	}

	/**
	 * The description and avatar bitmap are set on every bind, and the bitmap is decoded from
	 * resources each time.
	 */
	@Override 
	protected void onBindView(View view) 
	{
		((TextView)view.findViewById(IdResources.text_description)).setText("Need support? have suggestions?\nClick here to mail me.");
		((ImageView)view.findViewById(IdResources.image_appicon)).setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), DrawableResources.avathar));
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {   
        mailAuthor(getContext(), appName);
        // True marks the click as handled, so no further click handling runs.
        return true;
	}

	/**
	 * Also sent by the mail icon of ConnectWithMePreference.
	 */
	static void mailAuthor(Context context, String appName) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The MIME type decides which apps the chooser lists as able to receive the send.
        intent.setType("text/html");
        // EXTRA_EMAIL takes a String array of recipients, even for a single address.
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@acmestudio.example"});
        // Example: with appName "Foo" the subject becomes "[Support]Foo - ".
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "[Support]" + (appName == null ? "" : appName) + " - ");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        // createChooser makes the system show a picker every time instead of using a remembered
        // default app.
        context.startActivity(Intent.createChooser(intent, "Send Email")); 
	}

}
