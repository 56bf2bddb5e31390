// Stand-in for the Android support library's FragmentActivity (not served by any registry): a
// framework Activity that hosts the support fragments.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
