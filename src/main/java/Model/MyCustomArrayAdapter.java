/*
 * Plays the album's tracks on PlayList's screen and starts their downloads. play records the
 * position, starts the track through TrackAdapter.start and flags the album list with
 * show(context, 1, 0, 0), while onNext and onPrevious pick the next position with
 * TrackAdapter.step.
 */
package Model;

import android.com.roshan.bilal.PlayList;
import android.content.Context;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The album's tracks on PlayList's screen; they play there and download.
 */
public class MyCustomArrayAdapter extends TrackAdapter {

	public static Context context;
	public static ArrayList<PlayListyDetail> list;
	/**
	 * The index into list that play and downloadRow last set; onNext, onPrevious and favorite read
	 * it.
	 */
	public static int positions;
	public static File photo;

	public MyCustomArrayAdapter(Context context, ArrayList<PlayListyDetail> list, ListView listView) {
		super(context, list);
		MyCustomArrayAdapter.context = context;
		MyCustomArrayAdapter.list = list;
	}

	@Override
	protected void playRow(int position) throws IOException {
		play(position);
	}

	@Override
	protected void downloadRow(int position) {
		// DownloadFile's onPostExecute takes the track id from list.get(positions), so this must
		// be set before runDownloading.
		positions = position;
		PlayList.runDownloading();
	}

	private static void play(int position) throws IOException {
		positions = position;
		photo = start(context, list, position);
		show(context, 1, 0, 0);
	}

	public static void onNext() throws IOException {
		play(step(list, positions, 1));
	}

	public static void onPrevious() throws IOException {
		play(step(list, positions, -1));
	}

	public static void favorite() {
		toggleWish(context, list.get(positions));
	}
}
