// Stand-in for the in-app billing helper's inventory (no store here): the purchases found by a query.
package com.a.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class l {
	final Map<String, m> purchases = new HashMap<String, m>();

	/** The purchase of this SKU, or null when there is none. */
	public m a(String sku) {
		return purchases.get(sku);
	}
}
