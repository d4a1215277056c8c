/*
 * Builds the picker's view from a layout, wires the four channel sliders to one shared listener,
 * and wraps it all in an AlertDialog that the caller opens with showDialog. The working colour
 * lives in color: every slider move rebuilds it from all four sliders, then showColor refreshes
 * the number labels, the hex text and the swatch. The outcome reaches the caller only through
 * ColorPickerListener, from the OK or Cancel buttons or a cancel event.
 */
package com.cyrenor.android.library.userpreference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrenor.android.library.userpreference.IdResources;
import com.cyrenor.android.library.userpreference.LayoutResources;
import com.cyrenor.android.library.view.color.CurrentColorView;

/**
 * Dialog with one 0-255 slider per channel that starts from a given ARGB colour. The alpha slider
 * shows only when alphaShown; otherwise the colour keeps its starting alpha. OK hands the colour to
 * the listener; Cancel, Back or a touch outside tell it the picker was dismissed.
 */
public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	private final ColorPickerListener listener;
	private final AlertDialog dialog;
	private final SeekBar[] seekBars = new SeekBar[4];
	private final TextView[] texts = new TextView[4];
	private final TextView currentText;
	private final CurrentColorView currentColor;
	/**
	 * Packed ARGB, kept in step with the sliders by onProgressChanged.
	 */
	private int color;

	public ColorPickerDialog(Context context, int color, boolean alphaShown, ColorPickerListener listener) {
		this.listener = listener;
		this.color = color;

		View view = LayoutInflater.from(context).inflate(LayoutResources.colorpicker, null);
		int[] seekIds = { IdResources.seek_alpha, IdResources.seek_red, IdResources.seek_green, IdResources.seek_blue };
		int[] textIds = { IdResources.text_alpha, IdResources.text_red, IdResources.text_green, IdResources.text_blue };
		int[] channels = { Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color) };
		for (int i = 0; i < 4; i++) {
			seekBars[i] = (SeekBar) view.findViewById(seekIds[i]);
			texts[i] = (TextView) view.findViewById(textIds[i]);
			// The range is set before the progress so that values above the default maximum of
			// 100, such as a red of 200, are not clipped.
			seekBars[i].setMax(255);
			seekBars[i].setProgress(channels[i]);
			seekBars[i].setOnSeekBarChangeListener(this);
		}
		// The alpha slider is only hidden, not removed: onProgressChanged still reads seekBars[0]
		// for the alpha.
		if (!alphaShown) {
			seekBars[0].setVisibility(View.GONE);
			texts[0].setVisibility(View.GONE);
		}
		currentText = (TextView) view.findViewById(IdResources.text_curr_color);
		currentColor = (CurrentColorView) view.findViewById(IdResources.image_curr_color);
		// Fills the labels and swatch for the starting colour, since no slider listener fired
		// during the loop: each bar's listener is attached after its progress is set.
		showColor();

		dialog = new AlertDialog.Builder(context).setView(view)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, this)
				.setOnCancelListener(this).create();
	}

	public void showDialog() {
		dialog.show();
	}

	private void showColor() {
		for (int i = 0; i < 4; i++) {
			texts[i].setText(String.valueOf(seekBars[i].getProgress()));
		}
		// Eight hex digits, alpha first: 0xFF336699 shows as #FF336699, and a colour whose alpha
		// is 0x0A keeps its leading zero.
		currentText.setText(String.format("#%08X", color));
		currentColor.setColor(color);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Rebuilds from all four bars instead of only the one that moved, so which bar fired does
		// not matter.
		color = Color.argb(seekBars[0].getProgress(), seekBars[1].getProgress(), seekBars[2].getProgress(), seekBars[3].getProgress());
		showColor();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// Any button other than OK, which here can only be Cancel, counts as a dismissal.
		if (which == DialogInterface.BUTTON_POSITIVE) listener.onColorPicked(this, color);
		else listener.onColorPickerDismissed(this);
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		listener.onColorPickerDismissed(this);
	}
}
