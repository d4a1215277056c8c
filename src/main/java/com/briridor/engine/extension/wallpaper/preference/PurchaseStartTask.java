/*
 * Buy action handed to CrExWallpaperFragmentBuy: it calls billingProcessor's b(), then passes the
 * activity, its SKU, request code 10001 and a PurchaseFinishedListener to its a(); without a
 * billing object it does nothing.
 */
package com.briridor.engine.extension.wallpaper.preference;

class PurchaseStartTask implements Runnable {
	final BillingPreferenceActivity activity;
	
	PurchaseStartTask(BillingPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.billingProcessor != null) {
			activity.billingProcessor.b();
			
			activity.billingProcessor.a(activity, activity.productSku, 10001,
		               new PurchaseFinishedListener(this), "");
		}			
	}
}
