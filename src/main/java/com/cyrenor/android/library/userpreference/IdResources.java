/*
 * Holds integer view IDs that the preferences pass to findViewById to reach the widgets in their
 * row layouts. The values are literals, so each must equal the ID that the resource build gives
 * the matching view. Otherwise findViewById returns null, and the call on the result throws a
 * NullPointerException.
 */
package com.cyrenor.android.library.userpreference;

public final class IdResources {

	public static final int adView = 2131296261;

	public static final int button = 2131296263;

	public static final int buttonDelete = 2131296305;

	public static final int buttonNew = 2131296306;

	public static final int buttonResizeCancel = 2131296314;

	public static final int buttonResizeOk = 2131296313;

	/**
	 * Button in the color row; ColorPreferenceV2 attaches ColorChangeListener to it.
	 */
	public static final int button_color_change = 2131296295;

	public static final int button_picture_change = 2131296311;

	/**
	 * Looked up by CheckboxPreference in its widget layout and cast to CheckBox.
	 */
	public static final int checkbox_pref_checkbox = 2131296269;

	public static final int colorpicker_alphaCheckered = 2131296288;

	public static final int colorpicker_alphaCursor = 2131296291;

	public static final int colorpicker_cursor = 2131296290;

	public static final int colorpicker_dialogView = 2131296284;

	public static final int colorpicker_newColor = 2131296293;

	public static final int colorpicker_overlay = 2131296289;

	public static final int colorpicker_target = 2131296292;

	public static final int colorpicker_viewContainer = 2131296285;

	public static final int colorpicker_viewHue = 2131296287;

	public static final int colorpicker_viewSatBri = 2131296286;

	public static final int editText_name = 2131296309;

	/**
	 * This ID and the wtr, gp, mail and www icon IDs are the five views that
	 * ConnectWithMePreference gives click listeners.
	 */
	public static final int fb_iconview = 2131296299;

	public static final int frameResize = 2131296312;

	public static final int gp_iconview = 2131296301;

	public static final int iconslist = 2131296298;

	/**
	 * Image view in the promotion layout that shows each promotion row's icon.
	 */
	public static final int image_appicon = 2131296318;

	/**
	 * Swatch in the color row, cast to CurrentColorView and painted with the stored color.
	 */
	public static final int image_color_display = 2131296294;

	public static final int image_curr_color = 2131296272;

	public static final int image_picture_display = 2131296310;

	public static final int listView1 = 2131296304;

	public static final int mail_iconview = 2131296302;

	public static final int scrollView1 = 2131296270;

	public static final int seek_alpha = 2131296280;

	public static final int seek_blue = 2131296278;

	public static final int seek_green = 2131296276;

	public static final int seek_red = 2131296274;

	/**
	 * SeekBar found by SliderPreference in its widget layout.
	 */
	public static final int slider_pref_seekBar = 2131296320;

	public static final int spinner1 = 2131296308;

	public static final int surface_select_alpha = 2131296281;

	public static final int surface_select_color = 2131296283;

	public static final int surface_select_saturation = 2131296282;

	public static final int textView1 = 2131296266;

	public static final int textView_enter_name = 2131296297;

	public static final int text_alpha = 2131296279;

	public static final int text_blue = 2131296277;

	public static final int text_curr_color = 2131296271;

	/**
	 * Text view in the promotion layout that holds each promotion row's description.
	 */
	public static final int text_description = 2131296319;

	public static final int text_green = 2131296275;

	public static final int text_red = 2131296273;

	public static final int widget_frame = 2131296296;

	public static final int wtr_iconview = 2131296300;

	public static final int www_iconview = 2131296303;
}
