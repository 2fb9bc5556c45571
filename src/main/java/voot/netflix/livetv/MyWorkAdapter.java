/*
 * Backs a list view with one row per entry in imagePaths, each row showing the image decoded from
 * that file path. getView reuses recycled rows through the ViewHolder kept in each row's tag, and
 * decodes the file again on every call.
 */
package voot.netflix.livetv;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MyWorkAdapter extends BaseAdapter {

	Activity activity;
	String[] imagePaths;
	String[] imageNames;

	/**
	 * Static, so every instance shares it, and each constructor call overwrites it with an
	 * inflater from its own activity.
	 */
	static LayoutInflater inflater = null;

	public MyWorkAdapter(Activity activity, String[] imagePaths, String[] imageNames) {
		this.activity = activity;
		this.imagePaths = imagePaths;
		this.imageNames = imageNames;

		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return imagePaths.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the path stored at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ViewHolder holder;

		// A null convertView means no recycled row is available, so a new row is inflated and its
		// child views are looked up once and cached in the tag.
		if (convertView == null) {
			view = inflater.inflate(R.layout.row, parent, false);
			holder = new ViewHolder();

			holder.rowLayout = (RelativeLayout) view
					.findViewById(R.id.mywork_row_main_layout);
			holder.imageView = (ImageView) view
					.findViewById(R.id.mywork_row_image);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		// BitmapFactory.decodeFile returns null when the file can't be decoded, and
		// setImageBitmap(null) then leaves the row without an image.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePaths[position]);
		holder.imageView.setImageBitmap(bitmap);

		return view;
	}

	static class ViewHolder {
		RelativeLayout rowLayout;
		ImageView imageView;
	}
}
