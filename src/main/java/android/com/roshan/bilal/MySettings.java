package android.com.roshan.bilal;

/**
 * The settings screen.
 */
public class MySettings extends BaseActivity {
}
