/*
 * Shows the wish list stored under "wishList", the key toggleWish saves, in a list whose rows
 * WishListCustomArrayAdapter plays.
 */
package android.com.roshan.bilal;

import Model.PlayListyDetail;
import Model.WishListCustomArrayAdapter;
import Utils.YourPreference;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The wished tracks, playable here.
 */
public class WishList extends BaseActivity {

	/** 1 while the wish list plays. */
	public static int music = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.track_list);
		ListView list = (ListView) findViewById(R.id.lists);
		// Null before any wish is stored; an empty list still builds the adapter and sets its
		// statics.
		ArrayList<PlayListyDetail> wished = YourPreference.getInstance(this).getDataArrayListWishListDetail("wishList");
		list.setAdapter(new WishListCustomArrayAdapter(this, wished == null ? new ArrayList<PlayListyDetail>() : wished, list));
	}
}
