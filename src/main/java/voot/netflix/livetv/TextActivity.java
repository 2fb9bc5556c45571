/*
 * Lets the user lay text stickers over the shared EditorApplication.imageBitmap, style the
 * selected one, and save the result as a JPEG. onCreate calls initViews, which binds every view,
 * loads the font list, starts the ad request and wires the controls. Each of the add, size, style,
 * shadow and colour controls has a layout and a button that do the same thing. selectedText is the
 * one sticker that the font list, seek bars and colour picker change, and the font list, seek bars
 * and colour buttons check it for null first. Saving runs showSaveDialog, then captureImage, then
 * saveImage, which writes the file and moves on to DoneActivity, through the ad when
 * showAdThenOpenDone shows one.
 */
package voot.netflix.livetv;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.c;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.g;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import voot.netflix.livetv.adapters.TypefaceAdapter;
import voot.netflix.livetv.models.TypefaceItem;
import voot.netflix.livetv.utils.EditableView;
import voot.netflix.livetv.utils.StickerTextView;
import voot.netflix.livetv.utils.TextEditDialog;

public class TextActivity extends c {
	RelativeLayout imageLayout;

	ImageView imageFrame;

	RelativeLayout shadowCloseLayout;
	FancyButton shadowCloseButton;
	FancyButton addTextButton, saveButton;
	FancyButton textSizeButton, textStyleButton, textShadowButton,
			textColorButton;
	/**
	 * viewPushAnim plays on each tapped control; slideUpAnim and slideDownAnim play on the panels
	 * as they open and close.
	 */
	Animation viewPushAnim, slideUpAnim, slideDownAnim;

	RelativeLayout addLayout, sizeLayout, styleLayout, shadowLayout,
			colorLayout;
	/**
	 * The three slide-up panels that the toggle methods show and hide; the outer layouts above are
	 * their tap targets.
	 */
	RelativeLayout sizeInnerLayout, styleInnerLayout, shadowInnerLayout;

	RelativeLayout fontStyleCloseLayout;
	FancyButton fontStyleCloseButton;
	ListView fontList;

	RelativeLayout fontSizeCloseLayout;
	FancyButton fontSizeCloseButton;
	SeekBar fontSizeSeek;

	SeekBar shadowRadiusSeek, shadowXSeek, shadowYSeek;

	g interstitialAd;

	/**
	 * Static and assigned in initViews, so it refers to the most recently created instance of this
	 * screen and keeps that reference after the screen closes unless other code resets it.
	 */
	public static Activity activity = null;

	private ArrayList<TypefaceItem> fontItems = new ArrayList<TypefaceItem>();
	/**
	 * Scratch reference reused by loadFonts for the entry being built.
	 */
	TypefaceItem fontItem;

	/**
	 * Set by saveImage to the last saved file's name, e.g. "Photo_<timestamp>.jpg"; static, so
	 * other screens can read it.
	 */
	public static String fileName;
	private TypefaceAdapter fontAdapter;

	private EditableView previousText;
	/**
	 * Stickers in the order they were added; onMoveToFront moves a sticker to the end of this list
	 * and onDelete removes it.
	 */
	private ArrayList<View> stickers = new ArrayList<View>();

	/**
	 * Hands the saved file to the platform media scanner so gallery apps can index it; the
	 * completion callback is empty, so the result of the scan is not checked.
	 */
	private void refreshGallery(File file) {
		MediaScannerConnection.scanFile(getApplicationContext(),
				new String[] { file.toString() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {

					}
				});
	}

	/**
	 * Takes edit mode off the current selection before the new sticker gets it, so selecting a
	 * sticker leaves the earlier one out of edit mode.
	 */
	private void selectText(StickerTextView sticker) {
		if (previousText != null) {
			previousText.setInEdit(false);
		}
		if (selectedText != null) {
			selectedText.setInEdit(false);
		}

		selectedText = sticker;
		selectedText.setInEdit(true);
	}

	/**
	 * The sticker the panels style; null until the first addText and again after that sticker is
	 * deleted, which is why the style handlers check it.
	 */
	StickerTextView selectedText;

	Typeface typeface;
	String savePath;
	String savedFilePath;
	/**
	 * Colour the picker opens with; starts white and after each Ok holds the last picked colour,
	 * one value shared across all stickers.
	 */
	int selectedColor = Color.WHITE;

	/**
	 * setContentView must run first because every findViewById below reads the layout it sets.
	 * typeface, loaded from the default font asset, is used only for the save dialog's texts.
	 */
	private void initViews() {
		setContentView(R.layout.activity_editor_text);

		activity = this;

		typeface = Typeface.createFromAsset(getAssets(),
				EditorApplication.defaultFontFile);

		viewPushAnim = AnimationUtils.loadAnimation(this, R.anim.viewpush);

		saveButton = (FancyButton) findViewById(R.id.saveee);

		addTextButton = (FancyButton) findViewById(R.id.add_text);
		textSizeButton = (FancyButton) findViewById(R.id.edit_textsize);
		textStyleButton = (FancyButton) findViewById(R.id.edit_textstyle);
		textShadowButton = (FancyButton) findViewById(R.id.edit_textshadow);
		textColorButton = (FancyButton) findViewById(R.id.edit_textcolor);

		// Starts the ad load while the user edits, so it may be ready by the time saveImage calls
		// showAdThenOpenDone.
		initAds();

		slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up_dialog);
		slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down_dialog);
		imageLayout = (RelativeLayout) findViewById(R.id.edittext_image_layout);

		imageFrame = (ImageView) findViewById(R.id.edittext_img_frame1);

		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 showSaveDialog();
			}
		});

		addLayout = (RelativeLayout) findViewById(R.id.edittext_rel_add);

		sizeLayout = (RelativeLayout) findViewById(R.id.edittext_rel_size);
		styleLayout = (RelativeLayout) findViewById(R.id.edittext_rel_style);
		shadowLayout = (RelativeLayout) findViewById(R.id.edittext_rel_shadow);
		colorLayout = (RelativeLayout) findViewById(R.id.edittext_rel_color);

		sizeInnerLayout = (RelativeLayout) findViewById(R.id.edittext_inner_rel_size);
		styleInnerLayout = (RelativeLayout) findViewById(R.id.edittext_inner_rel_style);
		shadowInnerLayout = (RelativeLayout) findViewById(R.id.edittext_inner_rel_shadow);

		// Without a shared bitmap the frame keeps whatever the layout gives it.
		if (EditorApplication.imageBitmap != null)
			imageFrame.setImageBitmap(EditorApplication.imageBitmap);

		// One dialog serves every sticker: onEdit points it at a sticker with setSticker, and this
		// listener writes the entered text into the view it reports.
		textEditDialog = new TextEditDialog(this);
		textEditDialog.setTextChangeListener(new TextEditDialog.TextChangeListener() {

			@Override
			public void onTextChanged(View sticker, String text) {
				StickerTextView stickerTextView = (StickerTextView) sticker;
				stickerTextView.setText(text);
			}
		});

		// For Font Style
		fontStyleCloseLayout = (RelativeLayout) findViewById(R.id.font_style_rel_close);
		fontStyleCloseButton = (FancyButton) findViewById(R.id.font_style_rel_closeeee);
		fontList = (ListView) findViewById(R.id.font_style_list);

		// Must run after fontList is found, since loadFonts attaches the adapter to it.
		loadFonts();
		fontList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The font applies only to the selected sticker. The path is the row's font file,
				// as loadFonts builds it, so position 1 gives "fonts/font2.ttf".
				if (selectedText != null) {
					String fontPath = EditorApplication.fontsDir.trim()
							+ EditorApplication.fontPrefix.trim() + (position + 1)
							+ EditorApplication.fontExtension.trim();
					selectedText.setTextTypeface(fontPath);
				} else {
					AppUtils.showToast(TextActivity.this,
							"Please add text first...");
				}
			}
		});

		// The close area and close button of each panel do the same thing: hide the panel and play
		// the slide-down animation.
		fontStyleCloseLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				styleInnerLayout.setVisibility(View.GONE);
				styleInnerLayout.startAnimation(slideDownAnim);
			}
		});

		fontStyleCloseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				styleInnerLayout.setVisibility(View.GONE);
				styleInnerLayout.startAnimation(slideDownAnim);
			}
		});

		// For Font Size
		fontSizeCloseLayout = (RelativeLayout) findViewById(R.id.font_size_rel_close);
		fontSizeCloseButton = (FancyButton) findViewById(R.id.font_size_rel_closeeee);
		fontSizeSeek = (SeekBar) findViewById(R.id.font_size_seek_size);
		// Set before the listener is attached, so this starting value is not applied to any
		// sticker.
		fontSizeSeek.setProgress(60);
		fontSizeSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Only gives feedback; with no selection the progress changes did nothing.
				if (selectedText == null) {
					AppUtils.showToast(TextActivity.this,
							"Please add text first...");
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Values under 20 are ignored, so this bar never sets a size below 20; dragging to
				// 12 leaves the sticker at the last size of 20 or more it was given.
				if (progress >= 20) {
					if (selectedText != null) {
						selectedText.setFontSize(progress);
					}
				}
			}
		});

		fontSizeCloseLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sizeInnerLayout.setVisibility(View.GONE);
				sizeInnerLayout.startAnimation(slideDownAnim);
			}
		});

		fontSizeCloseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sizeInnerLayout.setVisibility(View.GONE);
				sizeInnerLayout.startAnimation(slideDownAnim);
			}
		});

		// For Font Shadow
		shadowCloseLayout = (RelativeLayout) findViewById(R.id.font_shadow_rel_close);
		shadowCloseButton = (FancyButton) findViewById(R.id.font_shadow_rel_closeeee);
		shadowRadiusSeek = (SeekBar) findViewById(R.id.font_shadow_seekRadius);
		shadowXSeek = (SeekBar) findViewById(R.id.font_shadow_seekX);
		shadowYSeek = (SeekBar) findViewById(R.id.font_shadow_seekY);

		// Each shadow bar starts at 1, set before its listener exists, so no sticker is touched.
		shadowRadiusSeek.setProgress(1);
		shadowXSeek.setProgress(1);
		shadowYSeek.setProgress(1);

		shadowRadiusSeek
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						if (selectedText == null) {
							AppUtils.showToast(TextActivity.this,
									"Please add text first...");
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// The radius and the X and Y offsets below take the bar progress as is,
						// with no scaling.
						if (selectedText != null)
							selectedText.setShadowRadius(progress);
					}
				});

		shadowXSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (selectedText == null) {
					AppUtils.showToast(TextActivity.this,
							"Please add text first...");
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (selectedText != null)
					selectedText
							.setShadowX(progress);
			}
		});

		shadowYSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (selectedText == null) {
					AppUtils.showToast(TextActivity.this,
							"Please add text first...");
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (selectedText != null)
					selectedText
							.setShadowY(progress);
			}
		});

		shadowCloseLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				shadowInnerLayout.setVisibility(View.GONE);
				shadowInnerLayout.startAnimation(slideDownAnim);
			}
		});

		shadowCloseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				shadowInnerLayout.setVisibility(View.GONE);
				shadowInnerLayout.startAnimation(slideDownAnim);
			}
		});

		// The add area and add button both call addText, and each of the size, style and shadow
		// pairs below shares one toggle method.
		addLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				addText();
			}
		});

		addTextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				addText();
			}
		});

		sizeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				toggleSizePanel();
			}
		});

		textSizeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				toggleSizePanel();
			}
		});

		styleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				toggleStylePanel();
			}
		});

		textStyleButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				toggleStylePanel();
			}
		});

		shadowLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				toggleShadowPanel();
			}
		});

		textShadowButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				toggleShadowPanel();
			}
		});

		// Colour has no panel: with a selection it opens the picker dialog, otherwise a toast asks
		// the user to act first.
		colorLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				if (selectedText != null) {
					showColorPicker();
				} else {
					AppUtils.showToast(TextActivity.this,
							"Please First click Edit Button ");
				}

			}
		});

		textColorButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(viewPushAnim);
				if (selectedText != null) {
					showColorPicker();
				} else {
					AppUtils.showToast(TextActivity.this,
							"Please First click Edit Button ");
				}

			}
		});
	}

	/**
	 * The Ok callback applies the picked colour to selectedText and keeps it in selectedColor so
	 * the next picker opens on it; Cancel only closes. Both callers check selectedText before
	 * calling this.
	 */
	private void showColorPicker() {
		com.a.a.a.b.a(this).a("Select Color").a(selectedColor)
				.a(com.a.a.c_2.a_2.FLOWER).b(15)
				.a("Ok", new com.a.a.a.a_2() {
					@Override
					public void a(DialogInterface dialog, int pickedColor, Integer[] allColors) {
						selectedText.setTextColor(pickedColor);
						selectedColor = pickedColor;
					}
				}).a("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).a().show();
	}

	/**
	 * The interstitial is requested when the screen opens. Its listener's c() callback opens
	 * DoneActivity, so both branches of showAdThenOpenDone end on that screen.
	 */
	private void initAds() {
		interstitialAd = new g(this);
		interstitialAd.a(getResources().getString(R.string.admob_interstial_ad_unit));
		interstitialAd.a(new com.google.android.gms.ads.a_2() {
			@Override
			public void a() {}

			@Override
			public void a(int errorCode) {}

			@Override
			public void c() {
				super.c();
				openDoneActivity();
			}
		});

		// Builds a default request and starts loading at once.
		com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();

		interstitialAd.a(adRequest);
	}

	/**
	 * Starts DoneActivity with a slide transition; this activity is not finished here, so it stays
	 * on the back stack.
	 */
	private void openDoneActivity() {
		startActivity(new Intent(this, DoneActivity.class));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Back never finishes the screen here: it only opens the save dialog, whose No button just
	 * closes it.
	 */
	private void handleBackPressed() {
		showSaveDialog();
	}

	/**
	 * Rebuilds the font list from scratch; clearing first keeps a second call from doubling the
	 * entries. Font i is read from assets at fontsDir + fontPrefix + i + fontExtension, e.g.
	 * "fonts/font3.ttf", so list position p holds font p + 1, the mapping the click handler in
	 * initViews relies on. The first entry is labelled "Default" and the rest by file name, such
	 * as "font3.ttf".
	 */
	protected void loadFonts() {

		fontItems.clear();

		for (int i = 1; i <= EditorApplication.fontCount; i++) {
			fontItem = new TypefaceItem();

			if (i == 1) {
				String path = new StringBuilder()
						.append(EditorApplication.fontsDir.trim())
						.append(EditorApplication.fontPrefix.trim())
						.append(i).append(EditorApplication.fontExtension.trim())
						.toString();
				fontItem.typeface = Typeface.createFromAsset(getAssets(), path);
				fontItem.name = "Default";
			} else {
				String name = EditorApplication.fontPrefix.trim() + i
						+ EditorApplication.fontExtension.trim();

				String path = new StringBuilder()
						.append(EditorApplication.fontsDir.trim())
						.append(EditorApplication.fontPrefix.trim())
						.append(i).append(EditorApplication.fontExtension.trim())
						.toString();
				fontItem.typeface = Typeface.createFromAsset(getAssets(), path);
				fontItem.name = name;
			}
			fontItems.add(fontItem);
		}

		fontAdapter = new TypefaceAdapter(this, R.layout.row_layout, fontItems);
		fontList.setAdapter(fontAdapter);
		fontList.setItemsCanFocus(false);
	}

	/**
	 * Hides the other two panels first, so at most one of size, style and shadow is open at a
	 * time; a second tap on the same control closes it.
	 */
	protected void toggleSizePanel() {
		shadowInnerLayout.setVisibility(View.GONE);
		styleInnerLayout.setVisibility(View.GONE);
		if (sizeInnerLayout.getVisibility() == View.VISIBLE) {
			sizeInnerLayout.setVisibility(View.GONE);
			sizeInnerLayout.startAnimation(slideDownAnim);
		} else {
			sizeInnerLayout.setVisibility(View.VISIBLE);
			// Raised within its parent so it draws above its siblings.
			sizeInnerLayout.bringToFront();
			sizeInnerLayout.startAnimation(slideUpAnim);
		}
	}

	protected void toggleStylePanel() {
		shadowInnerLayout.setVisibility(View.GONE);
		sizeInnerLayout.setVisibility(View.GONE);
		if (styleInnerLayout.getVisibility() == View.VISIBLE) {
			styleInnerLayout.setVisibility(View.GONE);
			styleInnerLayout.startAnimation(slideDownAnim);
		} else {
			styleInnerLayout.setVisibility(View.VISIBLE);
			styleInnerLayout.bringToFront();
			styleInnerLayout.startAnimation(slideUpAnim);
		}
	}

	protected void toggleShadowPanel() {
		styleInnerLayout.setVisibility(View.GONE);
		sizeInnerLayout.setVisibility(View.GONE);
		if (shadowInnerLayout.getVisibility() == View.VISIBLE) {
			shadowInnerLayout.setVisibility(View.GONE);
			shadowInnerLayout.startAnimation(slideDownAnim);
		} else {
			shadowInnerLayout.setVisibility(View.VISIBLE);
			shadowInnerLayout.bringToFront();
			shadowInnerLayout.startAnimation(slideUpAnim);
		}
	}

	TextEditDialog textEditDialog;

	/**
	 * Creates a sticker, wires its callbacks, adds it to imageLayout and to stickers, then selects
	 * it so the panels act on it at once. Any exception is only printed, so a failure shows
	 * nothing to the user.
	 */
	protected void addText() {
		try {
			final StickerTextView sticker = new StickerTextView(this, Color.WHITE, 0L);
			sticker.setImageResource(R.drawable.efaerf);
			sticker.setOperationListener(new StickerTextView.OperationListener() {
				@Override
				public void onDelete() {
					// Removing it from both the list and the layout keeps the two in step, and a
					// deleted sticker is no longer the one that the panels style.
					stickers.remove(sticker);
					imageLayout.removeView(sticker);
					if (selectedText == sticker)
						selectedText = null;
				}

				@Override
				public void onSelect(StickerTextView sticker) {
					if (previousText != null)
						previousText.setInEdit(false);

					// selectedText is null after the selected sticker is deleted.
					if (selectedText != null)
						selectedText.setInEdit(false);
					selectedText = sticker;
					selectedText.setInEdit(true);
				}

				@Override
				public void onEdit(StickerTextView sticker) {
					// The dialog keeps this sticker, and its text listener set in initViews writes
					// the new text back into it.
					textEditDialog.setSticker(sticker);
					textEditDialog.show();
				}

				@Override
				public void onMoveToFront(StickerTextView sticker) {
					// Moves the sticker to the end of stickers, e.g. [A, B, C] with B becomes [A,
					// C, B]; a sticker that is already last is left alone.
					int index = stickers.indexOf(sticker);

					if (index == stickers.size() - 1) {
						return;
					}

					View top = stickers.remove(index);
					stickers.add(stickers.size(), top);
				}
			});
			// Each sticker spans the whole image layout.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			imageLayout.addView(sticker, params);
			stickers.add(sticker);
			// selectText takes edit mode off the previous selection before marking this one.
			selectText(sticker);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		handleBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	/**
	 * Rebuilt on every showSaveDialog call.
	 */
	Dialog confirmDialog;
	Button yesButton, noButton;
	TextView headerText, messageText;
	String headerTitle, messageContent;

	/**
	 * Builds a fresh confirm dialog in the default font. Yes captures the layout and saves it,
	 * then dismisses; No only dismisses.
	 */
	public void showSaveDialog() {
		confirmDialog = new Dialog(TextActivity.this,
				R.style.TransparentBackground);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setContentView(R.layout.dialog_conform_clear);

		yesButton = (Button) confirmDialog
				.findViewById(R.id.dialog_clear_btn_yes);
		noButton = (Button) confirmDialog
				.findViewById(R.id.dialog_clear_btn_no);
		headerText = (TextView) confirmDialog
				.findViewById(R.id.dialog_clear_txt_header);
		messageText = (TextView) confirmDialog
				.findViewById(R.id.dialog_clear_txt_message);

		yesButton.setTypeface(typeface);
		noButton.setTypeface(typeface);
		headerText.setTypeface(typeface);
		messageText.setTypeface(typeface);

		headerTitle = "Save";
		messageContent = "Would you like to save your work?";

		headerText.setText(headerTitle);
		messageText.setText(messageContent);

		yesButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// captureImage must run first, since saveImage writes whatever
				// EditorApplication.capturedBitmap holds.
				captureImage();
				saveImage();
				confirmDialog.dismiss();
			}
		});

		noButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		confirmDialog.show();
	}

	/**
	 * Takes the selection out of edit mode before drawing, then renders imageLayout through its
	 * drawing cache into EditorApplication.capturedBitmap. If imageLayout is null the field keeps
	 * its earlier value.
	 */
	protected void captureImage() {
		if (selectedText != null)
			selectedText.setInEdit(false);

		if (imageLayout != null) {

			// Reset the drawing cache so it holds the current layout
			imageLayout.buildDrawingCache(false);
			imageLayout.setDrawingCacheEnabled(false);
			imageLayout.setDrawingCacheEnabled(true);
			imageLayout.buildDrawingCache(true);
			EditorApplication.capturedBitmap = imageLayout.getDrawingCache();
		}
	}

	/**
	 * Writes capturedBitmap as a quality-100 JPEG to <external storage>/<app_name>/, e.g.
	 * "Photo_<timestamp>.jpg", and records the path in savedFilePath and
	 * EditorApplication.savedFilePath. Any exception, including a null bitmap, is printed and
	 * toasted instead, and skips the ad and the gallery scan.
	 */
	protected void saveImage() {
		try {
			Bitmap toSave = EditorApplication.capturedBitmap;

			String timeStamp = AppUtils.getTimestamp();

			fileName = new StringBuilder()
					.append(EditorApplication.photoPrefix.trim()).append("_")
					.append(timeStamp)
					.append(EditorApplication.photoExtension.trim()).toString();

			savePath = new StringBuilder()
					.append(Environment.getExternalStorageDirectory()
							.getAbsolutePath()).append("/")
					.append(getResources().getString(R.string.app_name))
					.toString();

			File dir = new File(savePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			File file = new File(dir, fileName);

			savedFilePath = file.toString();
			// Kept in the shared field as well so other screens can read it.
			EditorApplication.savedFilePath = this.savedFilePath.trim();

			OutputStream fOut = new FileOutputStream(file);
			// finally closes the stream even when compress or flush throws; the exception still
			// reaches the outer catch.
			try {
				toSave.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.flush();
			} finally {
				fOut.close();
			}

			AppUtils.showToast(TextActivity.this,
					"Image Saved successfully to SD Card...");
			showAdThenOpenDone();
			// Runs after the stream is closed, so the scanner sees the finished file.
			refreshGallery(file);
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(TextActivity.this, "Image could not be saved...");
		}
	}

	/**
	 * When interstitialAd.a() returns true, b() is called and DoneActivity opens later from the ad
	 * listener's c() callback set up in initAds; otherwise, or when there is no ad object,
	 * DoneActivity opens at once.
	 */
	protected void showAdThenOpenDone() {
		if (interstitialAd != null) {
			if (interstitialAd.a()) {
				interstitialAd.b();
			} else {
				openDoneActivity();
			}
		} else {
			openDoneActivity();
		}
	}
}
