/*
 * Holds the attribute ID arrays passed to obtainStyledAttributes. Each array is paired with index
 * constants that must give each attribute's position in that array.
 */
package com.cyrenor.android.library.userpreference;

public final class StyleableAttributes {

	public static final int ColorPreferenceAttributes_isAlphaShown = 0;

	public static final int[] ColorPreferenceAttributes = { 0x7f010000 };

	public static final int MailMePreferenceAttributes_appname = 0;

	public static final int[] MailMePreferenceAttributes = { 0x7f010003 };

	public static final int PromotionPreferenceAttributes_icon = 0;

	public static final int PromotionPreferenceAttributes_packagename = 1;

	public static final int[] PromotionPreferenceAttributes = { 0x7f010001,
			0x7f010002 };

}
