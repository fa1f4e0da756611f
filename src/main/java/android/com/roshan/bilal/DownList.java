/*
 * Shows the downloads that are stored as JSON under "offlineSongs", in a DownloadAdapter that
 * plays them from their files.
 */
package android.com.roshan.bilal;

import Model.DownloadAdapter;
import Model.PlayListyDetail;
import Utils.YourPreference;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The downloaded tracks, played from their files.
 */
public class DownList extends BaseActivity {

	/** 1 while the downloads play. */
	public static int music = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.track_list);
		ListView list = (ListView) findViewById(R.id.lists);
		ArrayList<PlayListyDetail> offline = YourPreference.getInstance(this).getDataArrayCurrentList("offlineSongs");
		// When nothing is stored the preference returns null, so an empty list is passed and the
		// screen opens with no rows.
		list.setAdapter(new DownloadAdapter(this, offline == null ? new ArrayList<PlayListyDetail>() : offline, list));
	}
}
