/*
 * Exercises the editor's main screen: launching with or without a photo, adding stickers, and the
 * touch path through the image layout to the stickers. That path covers the edit control and its
 * dialog, dragging, selecting a lower sticker and deleting. Private state is read through
 * EditorTestBase's reflection helpers.
 */
package voot.netflix.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import voot.netflix.livetv.models.TypefaceItem;
import voot.netflix.livetv.utils.StickerTextView;

@RunWith(RobolectricTestRunner.class)
public class StickerTest extends EditorTestBase {

	@Test
	public void launcherOpensEditorWithFontListAndAd() {
		TextActivity activity = launch();

		assertTrue(activity.getApplication() instanceof EditorApplication);
		assertNotNull(activity.findViewById(R.id.edittext_image_layout));
		ListAdapter fonts = activity.fontList.getAdapter();
		// There are 25 rows: row 0 is named "Default" and the rest by their files, font2.ttf to
		// font25.ttf.
		assertEquals(25, fonts.getCount());
		assertEquals("Default", ((TypefaceItem) fonts.getItem(0)).name);
		assertEquals("font2.ttf", ((TypefaceItem) fonts.getItem(1)).name);
		assertEquals("font25.ttf", ((TypefaceItem) fonts.getItem(24)).name);
		assertTrue(activity.interstitialAd.a());
	}

	@Test
	public void photoShowsInFrameElseFrameKeepsItsDefault() {
		// With no photo set, the frame keeps its default ColorDrawable; with one, it shows that
		// very Bitmap object.
		assertTrue(launch().imageFrame.getDrawable() instanceof ColorDrawable);

		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		EditorApplication.imageBitmap = photo;
		assertSame(photo, ((BitmapDrawable) launch().imageFrame.getDrawable()).getBitmap());
	}

	@Test
	public void addingTextSelectsTheNewStickerOnly() throws Exception {
		TextActivity activity = launch();
		StickerTextView first = addSticker(activity);
		// The add layout adds a sticker just as the add button does.
		activity.addLayout.performClick();
		StickerTextView second = (StickerTextView) activity.imageLayout.getChildAt(2);

		// The layout holds one child besides the two stickers, so the second sticker sits at index
		// 2 of 3.
		assertEquals(3, activity.imageLayout.getChildCount());
		assertSame(second, activity.selectedText);
		assertTrue(inEdit(second));
		assertFalse(inEdit(first));
		assertEquals(EditorApplication.placeholderText, field(second, "text"));
	}

	@Test
	public void editControlOpensDialogWhoseTextWidensTheBox() throws Exception {
		TextActivity activity = launch();
		StickerTextView sticker = addSticker(activity);
		RectF before = box(sticker);

		// The tap lands on the centre of the edit control at the box's bottom right corner.
		tap(activity.imageLayout, before.right, before.bottom);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertSame(activity.textEditDialog, dialog);
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.text_edit_input)).setText("Hello");
		dialog.findViewById(R.id.text_edit_btn_ok).performClick();

		assertFalse(dialog.isShowing());
		assertEquals("Hello", field(sticker, "text"));
		// measureWidth gives 1 for "aa" and 3 for "Hello"; the box adds one unit of padding
		assertEquals(2 * 60, before.width(), 0.01);
		assertEquals(4 * 60, box(sticker).width(), 0.01);
	}

	@Test
	public void touchesSelectDragAndDeleteStickers() throws Exception {
		TextActivity activity = launch();
		StickerTextView first = addSticker(activity);
		RectF start = box(first);
		float x = start.centerX(), y = start.centerY();
		// Touches go to the image layout, which hands them to the topmost sticker that accepts the
		// DOWN.
		touch(activity.imageLayout, MotionEvent.ACTION_DOWN, x, y);
		touch(activity.imageLayout, MotionEvent.ACTION_MOVE, x - 50, y + 10);
		touch(activity.imageLayout, MotionEvent.ACTION_MOVE, x - 100, y + 20);
		touch(activity.imageLayout, MotionEvent.ACTION_UP, x - 100, y + 20);
		// The box's centre follows the finger exactly, by −100 and +20.
		assertEquals(x - 100, box(first).centerX(), 0.01);
		assertEquals(y + 20, box(first).centerY(), 0.01);

		StickerTextView second = addSticker(activity);
		// At (2, 2) neither box is hit, and only the second sticker has controls, so nothing
		// accepts the DOWN and the selection stays.
		assertFalse(touch(activity.imageLayout, MotionEvent.ACTION_DOWN, 2, 2));
		assertSame(second, activity.selectedText);

		// The second sticker's box is 120 wide and centred, so x − 100 lies 40 px left of its edge
		// and about 89 px from its delete control. The second sticker refuses the touch, and the
		// first, beneath it, takes it.
		tap(activity.imageLayout, x - 100, y + 20);
		assertSame(first, activity.selectedText);
		assertTrue(inEdit(first));
		assertFalse(inEdit(second));
		List<?> stickers = (List<?>) field(activity, "stickers");
		// Bringing a sticker to the front moves it to the end of the activity's list.
		assertSame(first, stickers.get(stickers.size() - 1));

		RectF moved = box(first);
		// The first sticker is now in edit, so its top-left corner is the delete control; the
		// sticker leaves both the layout and the list.
		tap(activity.imageLayout, moved.left, moved.top);
		assertEquals(-1, activity.imageLayout.indexOfChild(first));
		assertEquals(2, activity.imageLayout.getChildCount());
		assertFalse(stickers.contains(first));
	}
}
