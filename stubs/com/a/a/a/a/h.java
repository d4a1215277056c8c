// Stand-in for the in-app billing helper's purchase-finished listener (no store here).
package com.a.a.a.a;

public interface h {
	void a(k result, m purchase);
}
