/*
 * Holds integer layout resource IDs. The preferences pass them either to setWidgetLayoutResource,
 * which fills only a row's widget area, or to setLayoutResource, which replaces the whole row.
 */
package com.cyrenor.android.library.userpreference;

public final class LayoutResources {

	public static final int admob_preference = 2130903040;

	public static final int buttonpreference = 2130903042;

	public static final int checkboxpreference = 2130903044;

	public static final int colorpicker = 2130903045;

	public static final int colorpicker_dialog = 2130903046;

	public static final int colorpickerv2 = 2130903047;

	public static final int colorpreference = 2130903048;

	public static final int connect = 2130903049;

	public static final int custom_preset_dialog = 2130903050;

	public static final int listpreference = 2130903052;

	public static final int new_preset_dialog = 2130903053;

	public static final int picturepreference = 2130903054;

	public static final int picturepreferencev2_resize = 2130903055;

	/**
	 * Shared by the Facebook, MailMe, OtherApps and Promotion rows, so it must contain both
	 * text_description and image_appicon.
	 */
	public static final int promotion = 2130903059;

	public static final int resetpreference = 2130903060;

	public static final int sliderpreference = 0x7f030015;

}
