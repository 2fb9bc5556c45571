/*
 * Holds process-wide static state that screens share by reading and writing the fields directly:
 * bitmaps passed between editing steps, parts used to build photo and font paths, and two
 * selection-listener slots. With no methods, each value lasts until some code changes it or the
 * process ends.
 */
package voot.netflix.livetv;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.ArrayList;

import voot.netflix.livetv.models.BitmapItem;

public class EditorApplication extends Application {
	public static Bitmap cachedBitmap;
	public static Bitmap capturedBitmap = null;
	public static String defaultFontFile = "Dyname SSi.ttf";
	public static String storeLink = "https://play.google.com/store/apps/details?id=";

	public static Bitmap croppedBitmap = null;
	public static String croppedPhotoName = "cropped_photo.jpg";
	public static String savedFilePath;

	public static String photoPrefix = "Photo";
	public static String photoExtension = ".jpg";

	public static int sizeLimit = 10;

	/**
	 * TextActivity.loadFonts builds asset paths for fonts 1 to fontCount as fontsDir + fontPrefix
	 * + number + fontExtension, so 25 gives "fonts/font1.ttf" through "fonts/font25.ttf".
	 */
	public static int fontCount = 25;
	public static String fontsDir = "fonts/";
	public static String fontPrefix = "font";
	public static String fontExtension = ".ttf";

	public static String placeholderText = "aa";
	public static int zeroCount = 0;

	public static Bitmap imageBitmap = null;
	public static Bitmap stickerBitmap = null;
	public static Bitmap backgroundBitmap = null;
	public static Bitmap overlayBitmap = null;

	public static ArrayList<BitmapItem> fontDataList = new ArrayList<BitmapItem>();

	public static PhotoSorterView.PhotoSelectionListener photoListenerA = null;
	public static PhotoSorterView.PhotoSelectionListener photoListenerB = null;
}
