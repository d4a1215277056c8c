// Stand-in for the in-app billing helper's result (no store here): a response code.
package com.a.a.a.a;

public class k {
	final int response;

	k(int response) {
		this.response = response;
	}

	/** True when the call succeeded. */
	public boolean b() {
		return response == d.OK;
	}

	/** True when the call failed. */
	public boolean c() {
		return !b();
	}
}
