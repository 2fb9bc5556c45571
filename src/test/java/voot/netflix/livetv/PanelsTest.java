/*
 * Checks the editor's three side panels and their controls: opening one panel hides another, and
 * each closes again from its own layout or buttons. Seek bars, font rows and the colour picker
 * change only an existing sticker's paint and otherwise show a toast. Picks are read back through
 * textPaint or Robolectric's paint shadow.
 */
package voot.netflix.livetv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowToast;

import voot.netflix.livetv.utils.StickerTextView;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest extends EditorTestBase {

	/**
	 * Idling first lets pending layout work finish; the press and release make SeekBar report the
	 * start and end of tracking to its listener.
	 */
	private static void letGo(SeekBar bar) {
		shadowOf(Looper.getMainLooper()).idle();
		float y = bar.getHeight() / 2f;
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y);
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y);
	}

	private static void pressOk(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sizePanelTogglesAndItsBarSetsTheFontSize() throws Exception {
		TextActivity activity = launch();
		// Opening the shadow panel and then the size panel shows that the second hides the first.
		activity.textShadowButton.performClick();
		activity.textSizeButton.performClick();
		assertEquals(View.VISIBLE, activity.sizeInnerLayout.getVisibility());
		assertEquals(View.GONE, activity.shadowInnerLayout.getVisibility());

		letGo(activity.fontSizeSeek);
		assertEquals("Please add text first...", ShadowToast.getTextOfLatestToast());

		StickerTextView sticker = addSticker(activity);
		// Progress passes through as pixels: 90 becomes a text size of 90.
		activity.fontSizeSeek.setProgress(90);
		assertEquals(90f, paint(sticker).getTextSize(), 0.01);
		// Progress 19 leaves the size at 90, so this low value is not applied.
		activity.fontSizeSeek.setProgress(19);
		assertEquals(90f, paint(sticker).getTextSize(), 0.01);

		// Clicking the size layout again toggles the open panel shut.
		activity.sizeLayout.performClick();
		assertEquals(View.GONE, activity.sizeInnerLayout.getVisibility());
	}

	@Test
	public void fontRowsSetTheTypefaceFromTheirFontFile() throws Exception {
		TextActivity activity = launch();
		activity.textStyleButton.performClick();
		assertEquals(View.VISIBLE, activity.styleInnerLayout.getVisibility());
		// Row n loads fonts/font(n+1).ttf: row 3 gives font4 and row 0 gives font1, even though
		// row 0 is labelled "Default".
		activity.fontList.performItemClick(null, 3, 0);
		assertEquals("Please add text first...", ShadowToast.getTextOfLatestToast());

		StickerTextView sticker = addSticker(activity);
		activity.fontList.performItemClick(null, 3, 0);
		assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/font4.ttf"),
				paint(sticker).getTypeface());
		activity.fontList.performItemClick(null, 0, 0);
		assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/font1.ttf"),
				paint(sticker).getTypeface());

		activity.styleLayout.performClick();
		assertEquals(View.GONE, activity.styleInnerLayout.getVisibility());
	}

	@Test
	public void shadowBarsSetTheShadowUnscaled() throws Exception {
		TextActivity activity = launch();
		activity.shadowLayout.performClick();
		assertEquals(View.VISIBLE, activity.shadowInnerLayout.getVisibility());
		StickerTextView sticker = addSticker(activity);
		// The seek values pass through unscaled: progress 7, 4 and 9 become radius 7, dx 4 and dy
		// 9.
		activity.shadowRadiusSeek.setProgress(7);
		activity.shadowXSeek.setProgress(4);
		activity.shadowYSeek.setProgress(9);

		ShadowPaint shadow = shadowOf(paint(sticker));
		assertEquals(7f, shadow.getShadowRadius(), 0.01);
		assertEquals(4f, shadow.getShadowDx(), 0.01);
		assertEquals(9f, shadow.getShadowDy(), 0.01);
	}

	@Test
	public void colourPickerSetsTheColourAndStartsFromTheLastPick() throws Exception {
		TextActivity activity = launch();
		activity.textColorButton.performClick();
		// The expected text must match exactly, trailing space included.
		assertEquals("Please First click Edit Button ", ShadowToast.getTextOfLatestToast());

		StickerTextView first = addSticker(activity);
		// The colour layout opens the same picker as the colour button.
		activity.colorLayout.performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup swatches = (ViewGroup) shadowOf(picker).getView();
		// The picker stub makes one swatch per density step, so 15 swatches mean the activity
		// asked for a density of 15.
		assertEquals(15, swatches.getChildCount());
		// Swatch 5 has hue 360 × 5 / 15 = 120°.
		swatches.getChildAt(5).performClick();
		pressOk(picker);
		// The colour is read from the swatch itself rather than written into the test.
		int picked = ((ColorDrawable) swatches.getChildAt(5).getBackground()).getColor();
		assertEquals(picked, paint(first).getColor());

		StickerTextView second = addSticker(activity);
		// A new sticker starts white, whatever was picked before.
		assertEquals(Color.WHITE, paint(second).getColor());
		activity.textColorButton.performClick();
		// OK with no swatch tapped returns the picker's initial colour, so getting the earlier
		// pick shows that the activity opens the picker on the last chosen colour.
		pressOk(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(picked, paint(second).getColor());
	}

	@Test
	public void closeLayoutsAndButtonsHideTheirPanels() {
		TextActivity activity = launch();
		// Each row lists the opener, the panel, the close layout and the close button, so indexes
		// 2 and 3 are the two closers.
		View[][] panels = {
				{ activity.textSizeButton, activity.sizeInnerLayout, activity.fontSizeCloseLayout, activity.fontSizeCloseButton },
				{ activity.textStyleButton, activity.styleInnerLayout, activity.fontStyleCloseLayout, activity.fontStyleCloseButton },
				{ activity.textShadowButton, activity.shadowInnerLayout, activity.shadowCloseLayout, activity.shadowCloseButton } };
		for (View[] panel : panels) {
			// Each panel is opened twice, once for each of its closers.
			for (int close = 2; close <= 3; close++) {
				panel[0].performClick();
				assertEquals(View.VISIBLE, panel[1].getVisibility());
				panel[close].performClick();
				assertEquals(View.GONE, panel[1].getVisibility());
			}
		}
	}
}
