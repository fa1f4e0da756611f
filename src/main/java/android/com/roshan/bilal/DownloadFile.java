package android.com.roshan.bilal;

import Model.MyCustomArrayAdapter;
import Utils.MakeDir;
import Utils.WebHandler;
import Utils.YourPreference;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads the album list's current track into the app's folder, named by its title. A whole copy
 * puts its id in the stored "downloads" set and marks it on PlayList's screen; a failed one marks
 * nothing.
 */
public class DownloadFile extends AsyncTask<String, Void, String> {

	private final Context context;
	private final String url;
	private final String title;

	public DownloadFile(Context context, String url, String title) {
		this.context = context;
		this.url = url;
		this.title = title;
	}

	@Override
	protected String doInBackground(String... params) {
		MakeDir dir = new MakeDir(context);
		File file = new File(dir.folder, title);
		return dir.checkDir() && WebHandler.download(url, file) ? file.getAbsolutePath() : null;
	}

	@Override
	protected void onPostExecute(String path) {
		if (path == null) {
			return;
		}
		YourPreference yourPreference = YourPreference.getInstance(context);
		Set<String> downloads = yourPreference.getDataSet("downloads");
		if (downloads == null) {
			downloads = new HashSet<String>();
		}
		downloads.add(MyCustomArrayAdapter.list.get(MyCustomArrayAdapter.positions).getTrack_id());
		yourPreference.saveDataSet("downloads", downloads);
		PlayList.downloadBar.setImageResource(R.drawable.downloadg);
		PlayList.DownloadComplete(path);
	}
}
