/*
 * Plays the wished tracks. play records the position, starts the track through TrackAdapter.start
 * and flags the wish list with show(context, 0, 1, 0), and onNext and onPrevious move through the
 * list with TrackAdapter.step under the shared shuffle and repeat flags.
 */
package Model;

import android.content.Context;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The wished tracks; they play from the wish list.
 */
public class WishListCustomArrayAdapter extends TrackAdapter {

	public static Context context;
	public static ArrayList<PlayListyDetail> list;
	/**
	 * With reset to 0 and no play yet, favorite acts on the first wished track.
	 */
	public static int positions;
	public static File photo;

	public WishListCustomArrayAdapter(Context context, ArrayList<PlayListyDetail> list, ListView listView) {
		super(context, list);
		WishListCustomArrayAdapter.context = context;
		WishListCustomArrayAdapter.list = list;
	}

	@Override
	protected void playRow(int position) throws IOException {
		play(position);
	}

	private static void play(int position) throws IOException {
		positions = position;
		photo = start(context, list, position);
		show(context, 0, 1, 0);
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
