/*
 * Static helpers for the screens: a short Toast, and the current local time as an
 * underscore-joined date and time stamp.
 */
package voot.netflix.livetv;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class AppUtils {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Date and time of the call, e.g. "20261216_105400", for saved photo names.
	 */
	public static String getTimestamp() {
		// Locale.US keeps the digits ASCII whatever the device language, so the stamp is eight
		// digits, an underscore and six digits, as the saved-name pattern Photo_\d{8}_\d{6}.jpg in
		// SaveTest expects.
		return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
	}
}
