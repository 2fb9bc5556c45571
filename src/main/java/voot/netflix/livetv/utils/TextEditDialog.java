/*
 * One dialog is built once, and the target view can be swapped through setSticker before each
 * show; the view is handed back untouched. The field is never cleared, so it opens with the text
 * typed last time. Both the listener and the sticker are read only when OK is pressed, so they
 * must be set by then.
 */
package voot.netflix.livetv.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import voot.netflix.livetv.R;

/**
 * Asks for a sticker's text. OK hands the typed text and the sticker given by setSticker to the
 * listener, then closes.
 */
public class TextEditDialog extends Dialog {

	public interface TextChangeListener {
		void onTextChanged(View sticker, String text);
	}

	private TextChangeListener textChangeListener;
	private View sticker;

	public TextEditDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_text_edit);

		// Looked up after setContentView, and kept final so the click handler can read it.
		final EditText input = (EditText) findViewById(R.id.text_edit_input);
		findViewById(R.id.text_edit_btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is passed as typed, even when empty; a listener must have been set, as
				// it is called without a check.
				textChangeListener.onTextChanged(sticker, input.getText().toString());
				dismiss();
			}
		});
	}

	public void setTextChangeListener(TextChangeListener textChangeListener) {
		this.textChangeListener = textChangeListener;
	}

	public void setSticker(View sticker) {
		this.sticker = sticker;
	}
}
