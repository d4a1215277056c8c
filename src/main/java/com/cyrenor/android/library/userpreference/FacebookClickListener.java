/*
 * Forwards a tap on the preference's icon to FacebookPreference.openPage, taking the Context from
 * the preference only when the tap happens.
 */
package com.cyrenor.android.library.userpreference;

import android.view.View;

/**
 * Opens the Facebook page from the fb icon in ConnectWithMePreference.
 */
class FacebookClickListener implements View.OnClickListener {

	final ConnectWithMePreference pref;

	FacebookClickListener(ConnectWithMePreference pref) {
		this.pref = pref;
	}

	@Override
	public void onClick(View v) {
		FacebookPreference.openPage(pref.getContext());
	}
}
