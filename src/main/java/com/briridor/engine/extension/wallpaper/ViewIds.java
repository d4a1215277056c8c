/*
 * Holds 65 named int constants that together use each value from 0x7f090000 to 0x7f090040 exactly
 * once. File order does not follow value order. Being static final ints set from literals, they
 * are compile-time constants, so Java copies them into the code that uses them, and a changed
 * value needs that code compiled again.
 */
package com.briridor.engine.extension.wallpaper;

/**
 * Final with no declared constructor, so it cannot be subclassed and keeps only the implicit
 * public constructor.
 */
public final class ViewIds {
	public static final int adView = 0x7f090005;
	public static final int adViewContainer = 0x7f090006;
	
	/**
	 * Neighbouring names need not hold neighbouring values, e.g. buttonResizeCancel holds
	 * 0x7f09003a and the next name, buttonResizeOk, holds 0x7f090039.
	 */
	public static final int buttonDelete = 0x7f090031;
	public static final int buttonNew = 0x7f090032;
	public static final int buttonResizeCancel = 0x7f09003a;
	public static final int buttonResizeOk = 0x7f090039;
	public static final int button_color_change = 0x7f090027;
	public static final int button_picture_change = 0x7f090037;
	public static final int checkbox_pref_checkbox = 0x7f09000d;
	public static final int colorpicker_alphaCheckered = 0x7f090020;
	public static final int colorpicker_alphaCursor = 0x7f090023;
	public static final int colorpicker_cursor = 0x7f090022;
	public static final int colorpicker_dialogView = 0x7f09001c;
	public static final int colorpicker_newColor = 0x7f090025;
	public static final int colorpicker_overlay = 0x7f090021;
	public static final int colorpicker_target = 0x7f090024;
	public static final int colorpicker_viewContainer = 0x7f09001d;
	public static final int colorpicker_viewHue = 0x7f09001f;
	public static final int colorpicker_viewSatBri = 0x7f09001e;
	public static final int editText_name = 0x7f090035;
	public static final int fb_iconview = 0x7f09002b;
	public static final int fragmentBanner = 0x7f09003d;
	public static final int fragmentBuy = 0x7f09003b;
	public static final int fragmentPreferences = 0x7f09003c;
	public static final int frameResize = 0x7f090038;
	public static final int gp_iconview = 0x7f09002d;
	public static final int iconslist = 0x7f09002a;
	public static final int image_appicon = 0x7f09003e;
	public static final int image_color_display = 0x7f090026;
	public static final int image_curr_color = 0x7f090010;
	public static final int image_picture_display = 0x7f090036;
	public static final int listView1 = 0x7f090030;
	public static final int mail_iconview = 0x7f09002e;
	public static final int scrollView1 = 0x7f09000e;
	public static final int seek_alpha = 0x7f090018;
	public static final int seek_blue = 0x7f090016;
	public static final int seek_green = 0x7f090014;
	public static final int seek_red = 0x7f090012;
	public static final int slider_pref_seekBar = 0x7f090040;
	public static final int spinner1 = 0x7f090034;
	public static final int surface_select_alpha = 0x7f090019;
	public static final int surface_select_color = 0x7f09001b;
	public static final int surface_select_saturation = 0x7f09001a;
	public static final int text_alpha = 0x7f090017;
	public static final int text_blue = 0x7f090015;
	public static final int text_curr_color = 0x7f09000f;
	public static final int text_description = 0x7f09003f;
	public static final int text_green = 0x7f090013;
	public static final int text_red = 0x7f090011;
	public static final int textView1 = 0x7f09000a;
	public static final int textView2 = 0x7f09000b;
	public static final int textView3 = 0x7f09000c;
	public static final int textView_enter_name = 0x7f090029;
	public static final int widget_frame = 0x7f090028;
	public static final int wtr_iconview = 0x7f09002c;
	public static final int www_iconview = 0x7f09002f;

	
	/**
	 * This block fills the low values left open above, from 0x7f090000 to 0x7f090009 plus
	 * 0x7f090033, in no set order.
	 */
	public static final int flowLayoutBullets = 0x7f090009;
	public static final int imageBuy = 0x7f090008;
	public static final int hybrid = 0x7f090004;
	public static final int none = 0x7f090000;
	public static final int normal = 0x7f090001;
	public static final int satellite = 0x7f090002;
	public static final int terrain = 0x7f090003;
	public static final int button = 0x7f090007;
	public static final int wallpaper = 0x7f090033;
}
