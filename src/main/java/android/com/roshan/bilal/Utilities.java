package android.com.roshan.bilal;

public class Utilities {

	/**
	 * Asks the runtime to collect what is no longer held, such as the bitmaps a screen let go.
	 */
	public static void freeMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}
}
