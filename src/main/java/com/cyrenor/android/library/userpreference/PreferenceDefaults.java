/*
 * Holds a shared default name in a public, non-final static field.
 */
package com.cyrenor.android.library.userpreference;

public class PreferenceDefaults {
	public static String defaultName = "Default";
}
