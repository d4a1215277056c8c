// Stand-in for the in-app billing helper's inventory-query listener (no store here).
package com.a.a.a.a;

public interface j {
	void a(k result, l inventory);
}
