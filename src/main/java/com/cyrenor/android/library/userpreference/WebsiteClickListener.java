/*
 * Opens a fixed website in a browser when ConnectWithMePreference's website icon is tapped, using
 * the preference's Context to start the intent.
 */
package com.cyrenor.android.library.userpreference;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements android.view.View.OnClickListener  {

	final ConnectWithMePreference pref;

	WebsiteClickListener(ConnectWithMePreference pref) 
	{ 
		this.pref = pref;
	} 
	
	@Override
	public void onClick(View v) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://acmestudio.example"));
		// If no activity handles the URL, ActivityNotFoundException propagates to the caller.
		pref.getContext().startActivity(browserIntent);	
	}
	
}
