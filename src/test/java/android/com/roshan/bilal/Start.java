package android.com.roshan.bilal;

import Model.PlayListyDetail;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app: the track server stand-in, then PlayList on album 7 under Robolectric, as the
 * device's host. Prints what the screen shows once the online fetch has shown the list. Run alone
 * with mvn -q test -Dtest=Start.
 */
public class Start extends AppCase {

	@Test
	public void start() {
		PlayList screen = open("7");
		final ListView list = (ListView) screen.findViewById(R.id.lists);
		until(() -> preference.getDataArrayCurrentList("Album_tracks7") != null && list.getAdapter().getCount() > 0);
		System.out.println("Header: " + ((TextView) screen.findViewById(R.id.iv_text_back)).getText());
		System.out.println("Artist: " + ((TextView) screen.findViewById(R.id.playlist_txt_artistname)).getText());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			PlayListyDetail track = (PlayListyDetail) list.getAdapter().getItem(i);
			System.out.println((i + 1) + ". " + track.getSong_title() + (track.isWish() ? "  [wished]" : "")
					+ (track.isDownloadComplete() ? "  [downloaded]" : ""));
		}
	}
}
