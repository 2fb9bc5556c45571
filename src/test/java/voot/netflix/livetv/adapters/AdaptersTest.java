/*
 * Feeds each list adapter small items and inflates rows into a throwaway ListView. The tests check
 * what each row shows, and with a reused row, that a new position overwrites the old content.
 * Bitmap identity is checked with assertSame, so these adapters must show the given object, not a
 * copy. The my-work test writes real JPEG files and tells the rows apart by decoded width.
 */
package voot.netflix.livetv.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import voot.netflix.livetv.MyWorkAdapter;
import voot.netflix.livetv.R;
import voot.netflix.livetv.models.BitmapItem;
import voot.netflix.livetv.models.TypefaceItem;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A bare Activity supplies a context for inflating rows; the ListView serves only as getView's
	 * parent.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ListView parent = new ListView(activity);

	private static ArrayList<BitmapItem> bitmapItems(Bitmap... bitmaps) {
		ArrayList<BitmapItem> items = new ArrayList<BitmapItem>();
		for (Bitmap bitmap : bitmaps) {
			BitmapItem item = new BitmapItem();
			item.bitmap = bitmap;
			items.add(item);
		}
		return items;
	}

	private static Bitmap bitmap(int width) {
		return Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888);
	}

	private static ImageView image(View row, int id) {
		return (ImageView) row.findViewById(id);
	}

	@Test
	public void typefaceRowsShowNamesInTheirTypefaceAndDefaultInTheSystemFont() {
		ArrayList<TypefaceItem> items = new ArrayList<TypefaceItem>();
		// The padded " Default " row shows trimmed and in Typeface.DEFAULT although its item
		// carries MONOSPACE; the other row uses its item's typeface.
		for (String name : new String[] { " Default ", "font2.ttf" }) {
			TypefaceItem item = new TypefaceItem();
			item.name = name;
			item.typeface = Typeface.MONOSPACE;
			items.add(item);
		}
		TypefaceAdapter adapter = new TypefaceAdapter(activity, R.layout.row_layout, items);

		View row = adapter.getView(1, null, parent);
		TextView label = (TextView) row.findViewById(R.id.typeface_row_txt_name);
		assertEquals("font2.ttf", label.getText().toString());
		assertSame(Typeface.MONOSPACE, label.getTypeface());

		// Passing the row back as convertView returns the same view, so the label found earlier
		// still shows the new position.
		assertSame(row, adapter.getView(0, row, parent));
		assertEquals("Default", label.getText().toString());
		assertSame(Typeface.DEFAULT, label.getTypeface());
	}

	@Test
	public void frameRowsShowEachBitmapAsTheImage() {
		Bitmap first = bitmap(10), second = bitmap(20);
		// The null third item tests a row whose bitmap is missing.
		FrameAdapter adapter = new FrameAdapter(activity, R.layout.frames_row, bitmapItems(first, second, null));

		View row = adapter.getView(0, null, parent);
		assertSame(first, ((BitmapDrawable) image(row, R.id.frames_row_image).getDrawable()).getBitmap());
		adapter.getView(1, row, parent);
		assertSame(second, ((BitmapDrawable) image(row, R.id.frames_row_image).getDrawable()).getBitmap());
		adapter.getView(2, row, parent);
		// A null bitmap still gives a BitmapDrawable, one that holds no bitmap.
		assertNull(((BitmapDrawable) image(row, R.id.frames_row_image).getDrawable()).getBitmap());
	}

	@Test
	public void frameBackgroundRowsShowEachBitmapAsTheBackground() {
		// This adapter sets each bitmap as the image's background, not its source.
		Bitmap first = bitmap(10), second = bitmap(20);
		FrameBackgroundAdapter adapter = new FrameBackgroundAdapter(activity, R.layout.frames_row,
				bitmapItems(first, second));

		for (int i = 0; i < 2; i++) {
			View row = adapter.getView(i, null, parent);
			assertSame(i == 0 ? first : second,
					((BitmapDrawable) image(row, R.id.frames_row_image).getBackground()).getBitmap());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void myWorkRowsShowTheDecodedFileAndMissingFilesLeaveItBlank() throws Exception {
		String[] paths = new String[3];
		for (int i = 0; i < 2; i++) {
			File file = folder.newFile("photo" + i + ".jpg");
			// Widths of 20 and 30 px tell the two decoded rows apart.
			ImageIO.write(new BufferedImage(20 + 10 * i, 15, BufferedImage.TYPE_INT_RGB), "jpg", file);
			paths[i] = file.getPath();
		}
		// The third path names a file that is never written.
		paths[2] = new File(folder.getRoot(), "missing.jpg").getPath();
		MyWorkAdapter adapter = new MyWorkAdapter(activity, paths, new String[] { "a", "b", "c" });

		View row = adapter.getView(0, null, parent);
		assertEquals(20, ((BitmapDrawable) image(row, R.id.mywork_row_image).getDrawable()).getBitmap().getWidth());
		adapter.getView(1, row, parent);
		assertEquals(30, ((BitmapDrawable) image(row, R.id.mywork_row_image).getDrawable()).getBitmap().getWidth());
		adapter.getView(2, row, parent);
		// The missing file clears the reused row's image instead of leaving the previous photo in
		// it.
		assertNull(((BitmapDrawable) image(row, R.id.mywork_row_image).getDrawable()).getBitmap());
	}
}
