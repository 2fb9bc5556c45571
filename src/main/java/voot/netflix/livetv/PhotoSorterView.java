/*
 * Adds nothing to View; it only carries the empty PhotoSelectionListener interface for others to
 * refer to.
 */
package voot.netflix.livetv;

import android.content.Context;
import android.view.View;

/**
 * Holds the listener type that EditorApplication keeps for photo selection.
 */
public class PhotoSorterView extends View {

	public PhotoSorterView(Context context) {
		super(context);
	}

	public interface PhotoSelectionListener {
	}
}
