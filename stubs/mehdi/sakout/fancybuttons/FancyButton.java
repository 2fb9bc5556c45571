// Stand-in for the FancyButton library's button (not served here): a plain Button, so layouts and
// casts work.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The real FancyButton extends LinearLayout rather than Button.
 */
public class FancyButton extends Button {

	public FancyButton(Context context) {
		super(context);
	}

	public FancyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
