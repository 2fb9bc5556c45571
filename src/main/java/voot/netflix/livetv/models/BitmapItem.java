package voot.netflix.livetv.models;

import android.graphics.Bitmap;

/**
 * One row of FrameAdapter or FrameBackgroundAdapter.
 */
public class BitmapItem {

	
	/**
	 * bitmap shown in the row
	 */
	public Bitmap bitmap = null;
	
	
	
}
