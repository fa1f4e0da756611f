package android.com.roshan.bilal;

import android.app.Activity;

/**
 * The app's screens: framework activities under the theme's action bar.
 */
public class BaseActivity extends Activity {
}
