// Stand-in for the colour picker library's OK listener (obfuscated name kept).
package com.a.a.a;

import android.content.DialogInterface;

public interface a_2 {
	void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
