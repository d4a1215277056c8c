// Stand-in for the in-app billing helper's purchase (no store here): its purchase state.
package com.a.a.a.a;

public class m {
	final int state;

	m(int state) {
		this.state = state;
	}

	/** The purchase state: 0 purchased, 1 cancelled, 2 refunded. */
	public int c() {
		return state;
	}
}
