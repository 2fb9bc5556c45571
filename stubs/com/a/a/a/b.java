// Stand-in for the colour picker library's dialog builder (not served here; obfuscated names
// kept): a small working picker offering b(int) evenly spread hues as a row of swatches to tap.
// OK hands the tapped colour (the initial one if none was tapped) and the offered colours on.
package com.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.a.a.c_2;

public class b {
	private final AlertDialog.Builder builder;
	private final LinearLayout swatches;
	private int selectedColor;
	private Integer[] colors = new Integer[0];

	private b(Context context) {
		builder = new AlertDialog.Builder(context);
		swatches = new LinearLayout(context);
		builder.setView(swatches);
	}

	public static b a(Context context) {
		return new b(context);
	}

	public b a(String title) {
		builder.setTitle(title);
		return this;
	}

	public b a(int initialColor) {
		selectedColor = initialColor;
		return this;
	}

	/** Only one way of laying out the swatches is offered, whatever the wheel type. */
	public b a(c_2.a_2 wheelType) {
		return this;
	}

	public b b(int density) {
		colors = new Integer[density];
		for (int i = 0; i < density; i++) {
			final int color = Color.HSVToColor(new float[] { 360f * i / density, 1f, 1f });
			colors[i] = color;
			View swatch = new View(swatches.getContext());
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedColor = color;
				}
			});
			swatches.addView(swatch, new LinearLayout.LayoutParams(0, 120, 1f));
		}
		return this;
	}

	public b a(String text, final a_2 listener) {
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.a(dialog, selectedColor, colors);
			}
		});
		return this;
	}

	public b a(String text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public AlertDialog a() {
		return builder.create();
	}
}
