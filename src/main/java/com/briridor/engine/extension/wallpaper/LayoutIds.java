/*
 * Holds integer layout resource ids as constants; the launcher, the preference activity and its
 * fragments pass some of them to setContentView or inflate. Five are blank finals set in the
 * static block below, so they are not compile-time constants and are read from this class at run
 * time rather than copied into callers.
 */
package com.briridor.engine.extension.wallpaper;

public final class LayoutIds {
	public static final int admob_preference = 2130903040;
	public static final int banner_frag;
	public static final int buttonpreference = 2130903042;
	public static final int buy_frag;
	public static final int checkboxpreference = 2130903044;
	public static final int colorpicker = 2130903045;
	public static final int colorpicker_dialog = 2130903046;
	public static final int colorpickerv2 = 2130903047;
	public static final int colorpreference = 2130903048;
	public static final int connect = 2130903049;
	public static final int custom_preset_dialog = 2130903050;
	public static final int launcher_main;
	public static final int listpreference = 2130903052;
	public static final int new_preset_dialog = 2130903053;
	public static final int picturepreference = 2130903054;
	public static final int picturepreferencev2_resize = 2130903055;
	public static final int preference_main;
	public static final int preference_main_appflood = 2130903057;
	public static final int preference_main_full;
	public static final int promotion = 2130903059;
	public static final int resetpreference = 2130903060;
	public static final int sliderpreference = 2130903061;

	static {
		// Each of these five must be assigned exactly once here, since a blank static final left
		// unassigned or assigned twice does not compile.
		banner_frag = 2130903041;
		buy_frag = 2130903043;
		launcher_main = 2130903051;
		preference_main = 2130903056;
		preference_main_full = 2130903058;
	}
}
