/*
 * StickerTextView implements this, and its setInEdit turns its border and corner controls on or
 * off.
 */
package voot.netflix.livetv.utils;

/**
 * A view that shows its edit controls only while it is being edited.
 */
public interface EditableView {
	void setInEdit(boolean inEdit);
}
