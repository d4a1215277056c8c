/*
 * Forwards a tap to MailMePreference.mailAuthor with the preference's Context and its appName,
 * both read at tap time rather than at construction.
 */
package com.cyrenor.android.library.userpreference;

import android.view.View;

/**
 * Mails the author about this app from the mail icon in ConnectWithMePreference.
 */
class MailClickListener implements View.OnClickListener {

	final ConnectWithMePreference pref;

	MailClickListener(ConnectWithMePreference pref) {
		this.pref = pref;
	}

	@Override
	public void onClick(View v) {
		MailMePreference.mailAuthor(pref.getContext(), pref.appName);
	}
}
