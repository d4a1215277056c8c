/*
 * Holds named int constants whose values all share the upper half 0x7f02 and rise down the file,
 * with no value used twice. Since they are static final ints set from literals, they are
 * compile-time constants, so Java copies them into any code that uses them; a changed value only
 * takes effect where that code is compiled again.
 */
package com.briridor.engine.extension.wallpaper;

/**
 * The class is final with no declared constructor, so it cannot be subclassed and has only the
 * implicit public constructor.
 */
public final class DrawableIds {
	/**
	 * From here each value is one more than the one before, from 0x7f020000 up to 0x7f020025 at
	 * fb_icon.
	 */
	public static final int avathar = 0x7f020000;
	public static final int bmail_icon = 0x7f020001;
	public static final int border = 0x7f020002;
	public static final int button_background = 0x7f020003;
	public static final int checker = 0x7f020004;
	public static final int colorpicker_alphacheckered = 0x7f020005;
	public static final int colorpicker_alphacheckered_tiled = 0x7f020006;
	public static final int colorpicker_arrow_down = 0x7f020007;
	public static final int colorpicker_arrow_right = 0x7f020008;
	public static final int colorpicker_cursor = 0x7f020009;
	public static final int colorpicker_hue = 0x7f02000a;
	public static final int colorpicker_target = 0x7f02000b;
	public static final int common_signin_btn_icon_dark = 0x7f02000c;
	public static final int common_signin_btn_icon_disabled_dark = 0x7f02000d;
	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000e;
	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000f;
	public static final int common_signin_btn_icon_disabled_light = 0x7f020010;
	public static final int common_signin_btn_icon_focus_dark = 0x7f020011;
	public static final int common_signin_btn_icon_focus_light = 0x7f020012;
	public static final int common_signin_btn_icon_light = 0x7f020013;
	public static final int common_signin_btn_icon_normal_dark = 0x7f020014;
	public static final int common_signin_btn_icon_normal_light = 0x7f020015;
	public static final int common_signin_btn_icon_pressed_dark = 0x7f020016;
	public static final int common_signin_btn_icon_pressed_light = 0x7f020017;
	public static final int common_signin_btn_text_dark = 0x7f020018;
	public static final int common_signin_btn_text_disabled_dark = 0x7f020019;
	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02001a;
	public static final int common_signin_btn_text_disabled_focus_light = 0x7f02001b;
	public static final int common_signin_btn_text_disabled_light = 0x7f02001c;
	public static final int common_signin_btn_text_focus_dark = 0x7f02001d;
	public static final int common_signin_btn_text_focus_light = 0x7f02001e;
	public static final int common_signin_btn_text_light = 0x7f02001f;
	public static final int common_signin_btn_text_normal_dark = 0x7f020020;
	public static final int common_signin_btn_text_normal_light = 0x7f020021;
	public static final int common_signin_btn_text_pressed_dark = 0x7f020022;
	public static final int common_signin_btn_text_pressed_light = 0x7f020023;
	public static final int briridor_icon = 0x7f020024;
	public static final int fb_icon = 0x7f020025;
	/**
	 * Numbering picks up again at 0x7f020028; no name here holds 0x7f020026 or 0x7f020027.
	 */
	public static final int google_play = 0x7f020028;
	public static final int gp_icon = 0x7f020029;
	
	/**
	 * This block runs on in steps of one from 0x7f02002a to 0x7f020031.
	 */
	public static final int heartmask = 0x7f02002a;
	public static final int ic_launcher = 0x7f02002b;
	public static final int ic_plusone_medium_off_client = 0x7f02002c;
	public static final int ic_plusone_small_off_client = 0x7f02002d;
	public static final int ic_plusone_standard_off_client = 0x7f02002e;
	public static final int ic_plusone_tall_off_client = 0x7f02002f;
	public static final int lock = 0x7f020030;
	public static final int mail_icon = 0x7f020031;
	/**
	 * The last block jumps to 0x7f020038 and ends at 0x7f02003b; no name here holds the values
	 * from 0x7f020032 to 0x7f020037.
	 */
	public static final int triangle_left = 0x7f020038;
	public static final int triangle_right = 0x7f020039;
	public static final int twr_icon = 0x7f02003a;
	public static final int unlock = 0x7f02003b;
}
