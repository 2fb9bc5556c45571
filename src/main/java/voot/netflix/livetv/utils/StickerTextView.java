/*
 * The text box is never stored. It is rebuilt from the paint's text size, the text's measured
 * width and the drag offset on every draw and every touch, so each setter only changes the paint
 * or a field and then calls invalidate. Touches follow one path through onTouchEvent: a press on a
 * control or in the box is reported to the OperationListener, and later moves shift the offset.
 */
package voot.netflix.livetv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import voot.netflix.livetv.EditorApplication;

/**
 * A movable text drawn on a bubble bitmap. The view fills its parent, and its text box starts in
 * the middle; TextWidthUtils.measureWidth sizes the box. While in edit it draws a border, a delete
 * control on the box's top left corner and an edit control on its bottom right corner.
 */
public class StickerTextView extends View implements EditableView {

	/**
	 * onDelete carries no sticker, unlike the other three callbacks.
	 */
	public interface OperationListener {
		void onDelete();

		void onSelect(StickerTextView sticker);

		void onEdit(StickerTextView sticker);

		void onMoveToFront(StickerTextView sticker);
	}

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 16 dp in pixels, for example 32 px at density 2. It serves as the control circles' radius,
	 * their hit radius and their letter size, and a quarter of it gives the border width.
	 */
	private final float controlRadius;
	private Bitmap bubble;
	/**
	 * Read once, at construction; setText replaces it.
	 */
	private String text = EditorApplication.placeholderText;
	/**
	 * Kept as fields because setShadowLayer takes all three values at once, so each single setter
	 * re-applies the other two unchanged.
	 */
	private int shadowRadius, shadowX, shadowY;
	private boolean inEdit;
	private OperationListener operationListener;

	/** How far a drag has moved the box's centre from the view's centre. */
	private float offsetX, offsetY;
	private float lastX, lastY;
	private boolean dragging;

	/**
	 * Only textColor is used; every sticker starts at a text size of 60 px.
	 */
	public StickerTextView(Context context, int textColor, long id) {
		super(context);
		controlRadius = 16 * getResources().getDisplayMetrics().density;
		textPaint.setColor(textColor);
		// Paint sizes are in pixels; at 60 the box is 120 px tall, because box() uses twice the
		// size.
		textPaint.setTextSize(60);
		// Centre alignment makes the x given to drawText the box's centre, so the box can grow
		// evenly to both sides.
		textPaint.setTextAlign(Paint.Align.CENTER);
		controlPaint.setTextSize(controlRadius);
		controlPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setImageResource(int resId) {
		// The bubble must be set before the view first draws, because onDraw draws it with no
		// check.
		bubble = BitmapFactory.decodeResource(getResources(), resId);
		invalidate();
	}

	/**
	 * Must be set before the first touch that lands in the box or on a control; onTouchEvent calls
	 * the listener with no null check.
	 */
	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	@Override
	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setTextTypeface(String assetPath) {
		// A new Typeface is built from the asset on every call.
		textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetPath));
		invalidate();
	}

	/**
	 * The size also scales the box: its height is 2 × size and its width is (measureWidth + 1) ×
	 * size.
	 */
	public void setFontSize(int size) {
		textPaint.setTextSize(size);
		invalidate();
	}

	public void setShadowRadius(int radius) {
		shadowRadius = radius;
		applyShadow();
	}

	public void setShadowX(int x) {
		shadowX = x;
		applyShadow();
	}

	public void setShadowY(int y) {
		shadowY = y;
		applyShadow();
	}

	private void applyShadow() {
		// The colour is always black; a radius of 0 removes the shadow layer.
		textPaint.setShadowLayer(shadowRadius, shadowX, shadowY, Color.BLACK);
		invalidate();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	private RectF box() {
		float size = textPaint.getTextSize();
		// measureWidth gives whole units and one unit is added as padding. For "Hello" (3) at size
		// 60 the half width is (3 + 1) × 60 / 2 = 120, so the box is 240 wide and 120 tall.
		float halfWidth = (TextWidthUtils.measureWidth(text) + 1) * size / 2;
		// The box is centred in the view plus the drag offset; before layout, getWidth() is 0 and
		// the centre is the offset alone.
		float centerX = getWidth() / 2f + offsetX;
		float centerY = getHeight() / 2f + offsetY;
		return new RectF(centerX - halfWidth, centerY - size, centerX + halfWidth, centerY + size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		RectF box = box();
		// A null source rectangle stretches the whole bubble over the box.
		canvas.drawBitmap(bubble, null, box, null);
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		// The ascent is negative, so subtracting half of ascent + descent drops the baseline far
		// enough to centre the glyphs. With ascent −56 and descent 14, the baseline falls 21 px
		// below the box's centre.
		canvas.drawText(text, box.centerX(), box.centerY() - (metrics.ascent + metrics.descent) / 2,
				textPaint);
		if (inEdit) {
			// controlPaint is shared by the border and both controls, so the style and colour are
			// set again on every use. The border is drawn first, so the filled circles cover its
			// corners.
			controlPaint.setStyle(Paint.Style.STROKE);
			controlPaint.setStrokeWidth(controlRadius / 4);
			controlPaint.setColor(Color.YELLOW);
			canvas.drawRect(box, controlPaint);
			drawControl(canvas, box.left, box.top, Color.RED, "X");
			drawControl(canvas, box.right, box.bottom, Color.BLUE, "E");
		}
	}

	private void drawControl(Canvas canvas, float x, float y, int color, String letter) {
		controlPaint.setStyle(Paint.Style.FILL);
		controlPaint.setColor(color);
		canvas.drawCircle(x, y, controlRadius, controlPaint);
		controlPaint.setColor(Color.WHITE);
		// The letter's size equals the radius; lowering the baseline by a third of it centres the
		// letter in the circle.
		canvas.drawText(letter, x, y + controlRadius / 3, controlPaint);
	}

	private boolean hits(float x, float y, float controlX, float controlY) {
		// The hit circle uses the same radius as the drawn one.
		return Math.hypot(x - controlX, y - controlY) <= controlRadius;
	}

	/**
	 * Returns false for a touch outside the box and the controls, so the view below gets it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			RectF box = box();
			// The controls are tested before the box because their circles reach past its corners.
			// Only a sticker in edit has controls, and where the two circles overlap on a very
			// small box, delete wins.
			if (inEdit && hits(x, y, box.left, box.top)) {
				// It returns before dragging is set, so pressing a control never starts a drag.
				operationListener.onDelete();
				return true;
			}
			if (inEdit && hits(x, y, box.right, box.bottom)) {
				operationListener.onEdit(this);
				return true;
			}
			// Refusing the DOWN means Android sends this gesture's later events elsewhere, so a
			// sticker beneath can take it.
			if (!box.contains(x, y)) {
				return false;
			}
			// A sticker already in edit is not selected again, but every press in its box still
			// brings it to the front.
			if (!inEdit) {
				operationListener.onSelect(this);
			}
			operationListener.onMoveToFront(this);
			// Only a DOWN inside the box sets this flag, so moves that start anywhere else change
			// nothing.
			dragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// The offset grows by the change since the previous event. A DOWN at (x, y), then
				// moves to (x − 50, y + 10) and (x − 100, y + 20), leaves the offset at (−100,
				// 20).
				offsetX += x - lastX;
				offsetY += y - lastY;
				invalidate();
			}
			break;
		// Up, cancel and any pointer action all end the drag.
		default:
			dragging = false;
		}
		// Saved after every handled event, so the DOWN gives the first MOVE its starting point.
		lastX = x;
		lastY = y;
		// Once the DOWN has been accepted, returning true keeps the rest of the gesture coming to
		// this view.
		return true;
	}
}
