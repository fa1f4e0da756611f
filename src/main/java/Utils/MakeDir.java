package Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folder on the shared storage, where downloaded tracks are kept.
 */
public class MakeDir {

	public final File folder;

	public MakeDir(Context context) {
		folder = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
	}

	/**
	 * Makes the folder when it is missing; true when it is there.
	 */
	public boolean checkDir() {
		return folder.isDirectory() || folder.mkdirs();
	}
}
