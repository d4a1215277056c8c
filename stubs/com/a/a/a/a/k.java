// Stand-in for the in-app billing helper's result (no store here): a response code and a message.
package com.a.a.a.a;

public class k {
	final int response;
	final String message;

	k(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/** True when the call succeeded. */
	public boolean b() {
		return response == d.OK;
	}

	/** True when the call failed. */
	public boolean c() {
		return !b();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
