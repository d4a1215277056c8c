/*
 * Name of the shared preferences file that the preference fragment and the activity must both use.
 */
package com.briridor.engine.extension.wallpaper.preference;

public class WallpaperPrefs {
	public static String prefsName = "Default";
}
