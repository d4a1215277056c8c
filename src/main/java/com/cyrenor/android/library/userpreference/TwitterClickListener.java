/*
 * Starts an ACTION_VIEW intent for a fixed page through the preference's Context, leaving the
 * platform to choose the app; the Context is read only at tap time.
 */
package com.cyrenor.android.library.userpreference;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the publisher's Twitter page from the wtr icon in ConnectWithMePreference.
 */
class TwitterClickListener implements View.OnClickListener {

	final ConnectWithMePreference pref;

	TwitterClickListener(ConnectWithMePreference pref) {
		this.pref = pref;
	}

	@Override
	public void onClick(View v) {
		pref.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/AcmeStudio")));
	}
}
