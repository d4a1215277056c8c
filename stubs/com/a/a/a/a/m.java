// Stand-in for the in-app billing helper's purchase (no store here): a SKU and its purchase state.
package com.a.a.a.a;

public class m {
	final String sku;
	final int state;

	m(String sku, int state) {
		this.sku = sku;
		this.state = state;
	}

	/** The purchase state: 0 purchased, 1 cancelled, 2 refunded. */
	public int c() {
		return state;
	}
}
