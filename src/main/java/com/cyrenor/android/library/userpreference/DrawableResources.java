/*
 * Holds integer drawable resource IDs that the preferences decode into their row icons. The values
 * are fixed literals, so each must equal the ID the app's resource build assigns; otherwise a
 * lookup points at another resource or at none.
 */
package com.cyrenor.android.library.userpreference;

public final class DrawableResources {

	/**
	 * Icon decoded by MailMePreference for its row.
	 */
	public static final int avathar = 2130837504;

	public static final int bmail_icon = 2130837505;

	public static final int border = 2130837506;

	public static final int button_background = 2130837507;

	public static final int checker = 2130837508;

	public static final int colorpicker_alphacheckered = 2130837509;

	public static final int colorpicker_alphacheckered_tiled = 2130837510;

	public static final int colorpicker_arrow_down = 2130837511;

	public static final int colorpicker_arrow_right = 2130837512;

	public static final int colorpicker_cursor = 2130837513;

	public static final int colorpicker_hue = 2130837514;

	public static final int colorpicker_target = 2130837515;

	/**
	 * Icon decoded by FacebookPreference for its row.
	 */
	public static final int fb_icon = 2130837541;

	/**
	 * Used by OtherAppsPreference, and by PromotionPreference when no icon attribute is given.
	 */
	public static final int google_play = 2130837544;

	public static final int gp_icon = 2130837545;

	public static final int heartmask = 2130837546;

	public static final int ic_launcher = 2130837547;

	public static final int mail_icon = 2130837553;

	public static final int triangle_left = 2130837560;

	public static final int triangle_right = 2130837561;

	public static final int twr_icon = 2130837562;

}
