package Model;

import Utils.MakeDir;
import Utils.Urls;
import Utils.WebHandler;
import Utils.YourPreference;

import android.com.roshan.bilal.DownList;
import android.com.roshan.bilal.PlayList;
import android.com.roshan.bilal.R;
import android.com.roshan.bilal.WishList;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 * The rows of the three track lists (the album, the wish list and the downloads) and the one way
 * they play, step and wish. Each list keeps its own statics: its context, its tracks, the position
 * that plays and that track's album photo.
 */
public abstract class TrackAdapter extends ArrayAdapter<PlayListyDetail> {

	protected TrackAdapter(Context context, ArrayList<PlayListyDetail> tracks) {
		super(context, R.layout.track_row, tracks);
	}

	/** Plays the track at the position of this list. */
	protected abstract void playRow(int position) throws IOException;

	/** Downloads the track at the position; only the album list downloads. */
	protected void downloadRow(int position) {
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.track_row, parent, false);
		}
		final PlayListyDetail track = getItem(position);
		((TextView) row.findViewById(R.id.track_title)).setText(track.getSong_title());

		ImageView wish = (ImageView) row.findViewById(R.id.track_wish);
		wish.setImageResource(track.isWish() ? R.drawable.favlove : R.drawable.hearts_);
		wish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleWish(getContext(), track);
				notifyDataSetChanged();
			}
		});

		ImageView download = (ImageView) row.findViewById(R.id.track_download);
		download.setImageResource(track.isDownloadComplete() ? R.drawable.downloadg : R.drawable.download);
		download.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!track.isDownloadComplete()) {
					downloadRow(position);
				}
			}
		});

		row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					playRow(position);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		return row;
	}

	/**
	 * Plays the track on a new shared player, from its downloaded file when its download is
	 * complete, else from the server, and stores it as the playing track of the list. Returns the
	 * file of its album photo in the cache, fetched when it is not there yet.
	 */
	static File start(Context context, ArrayList<PlayListyDetail> list, int position) throws IOException {
		PlayListyDetail track = list.get(position);
		Abstract.mediaPlayer.release();
		Abstract.mediaPlayer = new MediaPlayer();
		if (track.isDownloadComplete()) {
			Abstract.mediaPlayer.setDataSource(new File(new MakeDir(context).folder, track.getSong_title()).getAbsolutePath());
		} else {
			Abstract.mediaPlayer.setDataSource(Urls.main + track.getFile());
		}
		PlayList.playMp3();

		File photo = new File(context.getCacheDir(), new File(track.getAlbum_photo()).getName());
		if (!photo.exists()) {
			WebHandler.download(Urls.main + track.getAlbum_photo(), photo);
		}
		YourPreference yourPreference = YourPreference.getInstance(context);
		yourPreference.saveData("currentTrack", track.getSong_title());
		yourPreference.saveData("thumb", photo.getAbsolutePath());
		yourPreference.saveDataArrayCurrentList("currentLists", list);
		Abstract.favoriteTrack = track.getTrack_id();
		return photo;
	}

	/**
	 * Shows the playing track on PlayList's screen when the list is shown there: the mini-player,
	 * its title and thumbnail, the helper service and the notification. Then sets the flags of the
	 * album list, the wish list and the downloads, 1 for the one that plays.
	 */
	static void show(Context context, int album, int wish, int down) {
		if (context instanceof PlayList) {
			PlayList screen = (PlayList) context;
			PlayList.showMiniPlayer();
			PlayList.onPlays();
			screen.songTitleSet();
			screen.startService();
			screen.setNotification(YourPreference.getInstance(context).getData("currentTrack"));
		}
		PlayList.music = album;
		WishList.music = wish;
		DownList.music = down;
	}

	/**
	 * The position that plays after this one, a step of +1 or -1: another track at random under
	 * shuffle, the same one under repeat, else the neighbour, wrapping at the ends.
	 */
	static int step(ArrayList<PlayListyDetail> list, int position, int direction) {
		int size = list.size();
		if (Abstract.Pshuffle == 1 && size > 1) {
			int other = new Random().nextInt(size - 1);
			return other >= position ? other + 1 : other;
		}
		if (Abstract.Prepeat == 1) {
			return position;
		}
		return (position + direction + size) % size;
	}

	/**
	 * Wishes the track, or unwishes a wished one: its id in the stored "tracksWished" set, its
	 * mark, its place in the stored wish list, Abstract.favorite and PlayList's heart.
	 */
	static void toggleWish(Context context, PlayListyDetail track) {
		YourPreference yourPreference = YourPreference.getInstance(context);
		Set<String> wished = yourPreference.getDataSet("tracksWished");
		if (wished == null) {
			wished = new HashSet<String>();
		}
		ArrayList<PlayListyDetail> stored = yourPreference.getDataArrayListWishListDetail("wishList");
		if (stored != null) {
			PlayList.wishListDetails = stored;
		}
		for (Iterator<PlayListyDetail> i = PlayList.wishListDetails.iterator(); i.hasNext();) {
			if (i.next().getTrack_id().equals(track.getTrack_id())) {
				i.remove();
			}
		}
		boolean wish = !wished.contains(track.getTrack_id());
		track.setWish(wish);
		if (wish) {
			wished.add(track.getTrack_id());
			PlayList.wishListDetails.add(track);
			Abstract.favorite = 1;
			PlayList.wishAdd();
		} else {
			wished.remove(track.getTrack_id());
			Abstract.favorite = 0;
			PlayList.wishDel();
		}
		yourPreference.saveDataSet("tracksWished", wished);
		yourPreference.saveDataArrayCurrentList("wishList", PlayList.wishListDetails);
	}
}
