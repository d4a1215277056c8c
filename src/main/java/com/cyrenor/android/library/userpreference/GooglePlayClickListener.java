/*
 * Forwards a tap on the preference's icon to OtherAppsPreference.openPublisherApps, taking the
 * Context from the preference only when the tap happens.
 */
package com.cyrenor.android.library.userpreference;

import android.view.View;

/**
 * Opens the publisher's apps in the store from the gp icon in ConnectWithMePreference.
 */
class GooglePlayClickListener implements View.OnClickListener {

	final ConnectWithMePreference pref;

	GooglePlayClickListener(ConnectWithMePreference pref) {
		this.pref = pref;
	}

	@Override
	public void onClick(View v) {
		OtherAppsPreference.openPublisherApps(pref.getContext());
	}
}
