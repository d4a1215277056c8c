/*
 * Turns the purchase query result into the static purchased flag and restarts the activity when
 * the flag changes.
 */
package com.briridor.engine.extension.wallpaper.preference;

import android.content.Intent;

class PurchaseQueryListener implements com.a.a.a.a.j {
	final BillingPreferenceActivity activity;
	
	PurchaseQueryListener(BillingPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(
			com.a.a.a.a.k result,
			com.a.a.a.a.l inv) {
		
		boolean alreadyPurchased = BillingPreferenceActivity.purchased;
		
		// On error a dialog shows and the flag is forced false, so the unpurchased layout is used.
		if (result.c()) {
			activity.showDialog("Error !", "Failed to check purchase status.\nPlease connect to internet and restart app.");
			BillingPreferenceActivity.purchased = false;
		} else {
						
			// True only when the inventory has an entry for the SKU and that entry's c() is 0; a
			// missing entry gives false.
			BillingPreferenceActivity.purchased = 
					(inv.a(activity.productSku) != null && inv.a(activity.productSku).c() == 0);
		}
		
		System.out.println("-------isBought------->"+BillingPreferenceActivity.purchased);
		
		// restart the activity so the layout matches the purchase state
		if(alreadyPurchased != BillingPreferenceActivity.purchased) {
			Intent intent = new Intent();
			// getClass relaunches the same concrete subclass, whose onCreate re-reads the flag.
			intent.setClass(activity, activity.getClass());
			activity.startActivity(intent);
			activity.finish();
		}
	}	
}
