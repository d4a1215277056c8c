/*
 * When the purchase result's b() is true, re-runs the purchase query so the activity can switch
 * layouts; otherwise nothing happens.
 */
package com.briridor.engine.extension.wallpaper.preference;

class PurchaseFinishedListener implements com.a.a.a.a.h {
	final PurchaseStartTask parent;
	
	PurchaseFinishedListener(PurchaseStartTask parent) {
		this.parent = parent;
	}
	
	@Override
	public void a(
			com.a.a.a.a.k result,
			com.a.a.a.a.m purchase) {
		if(result.b()) {
			parent.activity.queryPurchases();
		}		
	}
}
