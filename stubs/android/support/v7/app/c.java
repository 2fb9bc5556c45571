// Stand-in for the support library's activity base class, under the obfuscated name the code
// imports: a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
