package voot.netflix.livetv.models;

import android.graphics.Typeface;

/**
 * One row of TypefaceAdapter. A name of "Default" after trimming shows the system font, whatever
 * typeface is set.
 */
public class TypefaceItem {

	
	/**
	 * typeface to change the text
	 */
	public Typeface typeface = null;
	/**
	 * name for typeface
	 */
	public String name = "";
	
	
	
}
