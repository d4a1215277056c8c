// Stand-in for the in-app billing helper (no store here). It answers unpaid: setup succeeds, a query
// finds no purchase and a purchase flow ends without one. Only a test's own call may record a
// purchase (recordPurchase) or make setup or a query fail (failSetup, failQuery).
package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class d {
	static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ERROR = 6;

	private static final Map<String, m> purchases = new HashMap<String, m>();
	private static int setupResponse = OK, queryResponse = OK;

	private boolean setUp, disposed;

	public d(Context context, String base64PublicKey) {
	}

	/** For tests: the store now holds a purchase of this SKU. */
	public static void recordPurchase(String sku) {
		purchases.put(sku, new m(0));
	}

	/** For tests: later setups fail (true) or succeed (false). */
	public static void failSetup(boolean fail) {
		setupResponse = fail ? BILLING_UNAVAILABLE : OK;
	}

	/** For tests: later queries fail (true) or succeed (false). */
	public static void failQuery(boolean fail) {
		queryResponse = fail ? ERROR : OK;
	}

	/** For tests: forgets every purchase and failure. */
	public static void reset() {
		purchases.clear();
		setupResponse = queryResponse = OK;
	}

	/** Starts setup and tells the listener how it ended. */
	public void a(i listener) {
		setUp = setupResponse == OK;
		listener.a(new k(setupResponse));
	}

	/** Queries the purchases; a failed query hands on no inventory. */
	public void a(j listener) {
		if (!setUp || disposed || queryResponse != OK) {
			listener.a(new k(setUp ? queryResponse : BILLING_UNAVAILABLE), null);
			return;
		}
		l inventory = new l();
		inventory.purchases.putAll(purchases);
		listener.a(new k(OK), inventory);
	}

	/** Starts a purchase of sku: it ends with the recorded purchase, or cancelled without one. */
	public void a(Activity activity, String sku, int requestCode, h listener, String payload) {
		m purchase = setUp && !disposed ? purchases.get(sku) : null;
		listener.a(new k(purchase == null ? USER_CANCELED : OK), purchase);
	}

	/** No purchase flow starts an activity here, so no result is ever this helper's. */
	public boolean a(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Ends any asynchronous operation; every operation here ends before it returns. */
	public void b() {
	}

	/** Releases the helper: later queries and purchases fail. */
	public void a() {
		disposed = true;
	}
}
