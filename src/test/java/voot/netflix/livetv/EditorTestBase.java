/*
 * Shared steps for the editor tests. launch starts TextActivity through the package's launcher
 * intent, and addSticker clicks add-text and returns the layout's newest child. touch and tap feed
 * synthetic MotionEvents through a view's normal dispatch. Reflection reads the sticker's private
 * paint, edit flag and box. The @After hook clears the static photo that some tests set before
 * launching, so one test's photo never reaches the next.
 */
package voot.netflix.livetv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import voot.netflix.livetv.utils.StickerTextView;

/** Opens TextActivity as the launcher does, and reads and touches its stickers. */
abstract class EditorTestBase {

	@After
	public void clearStatics() {
		EditorApplication.imageBitmap = null;
	}

	static TextActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Also checks that the manifest's launcher entry is TextActivity.
		assertEquals(TextActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(TextActivity.class, intent).setup().get();
	}

	static StickerTextView addSticker(TextActivity activity) {
		activity.addTextButton.performClick();
		// Runs the work the click posted to the main looper before the layout is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Assumes each new sticker is appended as the last child.
		return (StickerTextView) activity.imageLayout.getChildAt(activity.imageLayout.getChildCount() - 1);
	}

	static boolean touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and metaState is 0. The result is whether any
		// view handled the event, which is false when every sticker refuses a DOWN.
		return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	static Object field(Object target, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so the field must be declared
		// there and not inherited.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	static Paint paint(StickerTextView sticker) throws Exception {
		return (Paint) field(sticker, "textPaint");
	}

	static boolean inEdit(StickerTextView sticker) throws Exception {
		return (Boolean) field(sticker, "inEdit");
	}

	static RectF box(StickerTextView sticker) throws Exception {
		Method box = StickerTextView.class.getDeclaredMethod("box");
		box.setAccessible(true);
		return (RectF) box.invoke(sticker);
	}
}
