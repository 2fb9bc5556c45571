/*
 * Follows the Save dialog through. Yes writes the composed photo as a JPEG under external storage,
 * shows a toast, asks the media scanner to index the file and starts DoneActivity. No and the back
 * key leave the editor open. saveWork prepares a plain blue photo with one sticker, so pixels read
 * back from the saved file can be told apart.
 */
package voot.netflix.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics make drawing and JPEG encoding and decoding real, so saved pixels can be
 * checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest extends EditorTestBase {

	private static Dialog latestSaveDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog returns whatever dialog came last, so the header and message confirm it
		// is the save dialog.
		assertTrue(dialog.isShowing());
		assertEquals("Save", text(dialog.findViewById(R.id.dialog_clear_txt_header)));
		assertEquals("Would you like to save your work?", text(dialog.findViewById(R.id.dialog_clear_txt_message)));
		return dialog;
	}

	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * JPEG is lossy, so each colour channel may differ by up to 12 out of 255; alpha is not
	 * compared.
	 */
	private static void assertColor(int expected, int actual) {
		assertEquals(Color.red(expected), Color.red(actual), 12);
		assertEquals(Color.green(expected), Color.green(actual), 12);
		assertEquals(Color.blue(expected), Color.blue(actual), 12);
	}

	/** Photo, one sticker with text, Save and Yes. */
	private static TextActivity saveWork() {
		Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		// Set before launch, because the editor reads the photo when it starts.
		EditorApplication.imageBitmap = photo;
		TextActivity activity = launch();
		// The new sticker is still selected and in edit when Save is pressed.
		addSticker(activity).setText("Hi");

		activity.saveButton.performClick();
		latestSaveDialog().findViewById(R.id.dialog_clear_btn_yes).performClick();
		return activity;
	}

	@Test
	public void yesSavesTheComposedPhotoAsJpeg() throws Exception {
		TextActivity activity = saveWork();
		RectF box = box(activity.selectedText);
		Intent next = shadowOf(activity).getNextStartedActivity();

		File file = new File(EditorApplication.savedFilePath);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Text Editor/" + TextActivity.fileName),
				file);
		assertTrue(TextActivity.fileName.matches("Photo_\\d{8}_\\d{6}\\.jpg"));
		assertEquals("Image Saved successfully to SD Card...", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.toString()));
		assertEquals(DoneActivity.class.getName(), next.getComponent().getClassName());

		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		// the bubble inside the box, the photo where the delete control was drawn while in edit
		assertColor(0xFF00695C, saved.getPixel((int) box.left + 4, (int) box.top + 4));
		// The point lies about 8.5 px from the box's corner, well inside the 16 dp delete circle,
		// so blue there shows the controls are left out of the saved image.
		assertColor(Color.BLUE, saved.getPixel((int) box.left - 6, (int) box.top - 6));
		int white = 0;
		// Neither the bubble colour nor blue has a red channel above 200, so any bright pixel on
		// the box's middle row can only come from the white text.
		for (int x = (int) box.left; x < box.right; x++) {
			if (Color.red(saved.getPixel(x, (int) box.centerY())) > 200) {
				white++;
			}
		}
		assertTrue("the text is drawn", white > 0);
	}

	@Test
	public void doneScreenShowsTheSavedPhotoAndItsName() throws Exception {
		// DoneActivity is built from the very intent the editor started, as it would be on a
		// device.
		Intent next = shadowOf(saveWork()).getNextStartedActivity();
		DoneActivity done = Robolectric.buildActivity(DoneActivity.class, next).setup().get();

		Bitmap shown = ((BitmapDrawable) ((ImageView) done.findViewById(R.id.done_img_photo)).getDrawable())
				.getBitmap();
		Bitmap saved = BitmapFactory.decodeFile(EditorApplication.savedFilePath);
		// sameAs compares pixels, so the screen shows a decode of the same saved file.
		assertTrue(saved.sameAs(shown));
		assertEquals(TextActivity.fileName, text(done.findViewById(R.id.done_txt_name)));
	}

	@Test
	public void noAndBackKeepTheEditor() {
		TextActivity activity = launch();
		activity.saveButton.performClick();
		Dialog dialog = latestSaveDialog();
		dialog.findViewById(R.id.dialog_clear_btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A full back press on the editor brings up the save dialog again instead of closing.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// A different dialog object shows that each prompt builds a new one.
		assertNotSame(dialog, latestSaveDialog());
		assertFalse(activity.isFinishing());
	}
}
