/*
 * Handles the billing setup outcome: when the result's b() is false it shows an error dialog,
 * otherwise it starts the purchase query.
 */
package com.briridor.engine.extension.wallpaper.preference;

class BillingSetupListener implements com.a.a.a.a.i {
	final BillingPreferenceActivity activity;
	
	BillingSetupListener(BillingPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.a.a.a.a.k result) {
		if (!result.b()) {
			activity.showDialog("Error !", "Either no account is setup with PlayStore or PlayStore needs to be updated.");
		} else {
			activity.queryPurchases();
		}
	}
}
