/*
 * Reads both values from static fields that the saving screen sets before it starts this activity;
 * nothing is taken from the Intent.
 */
package voot.netflix.livetv;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.c;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Screen opened after a save: shows the photo at EditorApplication.savedFilePath and its name,
 * TextActivity.fileName.
 */
public class DoneActivity extends c {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_done);

		ImageView photo = (ImageView) findViewById(R.id.done_img_photo);
		// The file is decoded at full size; a missing or unreadable path gives null from
		// decodeFile, which leaves the image empty.
		photo.setImageBitmap(BitmapFactory.decodeFile(EditorApplication.savedFilePath));

		TextView name = (TextView) findViewById(R.id.done_txt_name);
		name.setText(TextActivity.fileName);
	}
}
