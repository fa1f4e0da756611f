/*
 * Checks how PlayList opens an album and how it is left. Each test seeds the stored preferences,
 * builds the screen, then reads its views, the shared PlayList.list and the stored values back.
 * Offline runs use the cached "Album_tracks" list for the album id, or toast and finish when there
 * is none; online runs fetch from the server that AppCase starts on the port of Urls.main.
 */
package android.com.roshan.bilal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.PlayListyDetail;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Job 1, opening an album, and job 10, leaving it. */
public class AlbumTest extends AppCase {

	/**
	 * Clearing the shadow's active network makes the screen run as on a device with no connection.
	 */
	private void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	private static String text(PlayList screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void opensTheCachedAlbumUnderTheStoredName() {
		offline();
		PlayListyDetail track = new PlayListyDetail();
		track.setSong_title("Cached");
		track.setArtist_name("Cached Artist");
		preference.saveDataArrayCurrentList("Album_tracks5", new ArrayList<PlayListyDetail>(Arrays.asList(track)));
		preference.saveData("ids", "5");
		preference.saveData("nam", "My Album");

		// setup() takes the activity through create, start and resume, so the cached rows are
		// there before the checks.
		PlayList screen = Robolectric.buildActivity(PlayList.class).setup().get();

		assertEquals("My Album", text(screen, R.id.iv_text_back));
		assertEquals("Cached Artist", text(screen, R.id.playlist_txt_artistname));
		assertEquals("Cached", ((TextView) row(PlayList.list, 0).findViewById(R.id.track_title)).getText());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void fetchShowsCachesAndMarksTheServersTracks() {
		// Id 72 is wished and 71 downloaded, so row 1 should show a heart, row 0 a downloaded
		// mark, and row 2 neither.
		preference.saveDataSet("tracksWished", new HashSet<String>(Arrays.asList("72")));
		preference.saveDataSet("downloads", new HashSet<String>(Arrays.asList("71")));

		PlayList screen = fetched("7");

		assertFalse(screen.isFinishing());
		assertEquals("BILAL DAWAH", text(screen, R.id.iv_text_back));
		assertEquals("Yusuf Karim", text(screen, R.id.playlist_txt_artistname));
		assertEquals(3, PlayList.list.getAdapter().getCount());
		assertEquals("Adam", ((TextView) row(PlayList.list, 0).findViewById(R.id.track_title)).getText());
		assertTrue(track(PlayList.list, 1).isWish());
		assertFalse(track(PlayList.list, 0).isWish());
		assertTrue(track(PlayList.list, 0).isDownloadComplete());
		assertFalse(track(PlayList.list, 2).isDownloadComplete());
		// The shadow records the resource each drawable was made from, so icons are compared as
		// resource ids.
		assertEquals(R.drawable.favlove, shadowOf(((ImageView) row(PlayList.list, 1).findViewById(R.id.track_wish)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.downloadg, shadowOf(PlayList.downBar.getDrawable()).getCreatedFromResId());
		ArrayList<PlayListyDetail> cached = preference.getDataArrayCurrentList("Album_tracks7");
		assertEquals("Ibrahim", cached.get(2).getSong_title());
		assertEquals("photos/album7.png", cached.get(0).getAlbum_photo());

		ImageView profile = (ImageView) screen.findViewById(R.id.playlist_img_artistprofile);
		ImageView background = (ImageView) screen.findViewById(R.id.playlist_img_bk);
		// The images load asynchronously, so the looper turns until both are bitmaps and the
		// background bitmap is a different object from the profile's.
		until(() -> profile.getDrawable() instanceof BitmapDrawable && background.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) background.getDrawable()).getBitmap() != ((BitmapDrawable) profile.getDrawable()).getBitmap());
		assertEquals(48, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void unknownAlbumLeavesTheCacheAsItWas() {
		PlayListyDetail stale = new PlayListyDetail();
		stale.setTrack_id("stale");
		preference.saveDataArrayCurrentList("Album_tracks404", new ArrayList<PlayListyDetail>(Arrays.asList(stale)));
		PlayList screen = open("404");
		until(() -> ShadowLog.getLogs().stream().anyMatch(log -> "Data is not available".equals(log.msg)));
		assertEquals("stale", preference.getDataArrayCurrentList("Album_tracks404").get(0).getTrack_id());
		assertEquals("stale", track(PlayList.list, 0).getTrack_id());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void anAlbumWithoutTracksShowsAnEmptyList() {
		// Album 8 has no tracks, so the list gets an adapter with zero rows and the screen stays
		// open.
		PlayList screen = fetched("8");
		assertEquals(0, PlayList.list.getAdapter().getCount());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void offlineWithoutCacheToastsAndCloses() {
		offline();
		PlayList screen = open("7");
		assertEquals("Tracks are not available for selected Album.", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void settingsBackAndTheBackKeyOpenTheirScreens() {
		PlayList screen = fetched("9");
		screen.findViewById(R.id.imageButtons).performClick();
		// getNextStartedActivity takes the started intents in order, so each click's intent is
		// read right after that click.
		assertEquals(MySettings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.iv_back).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// Stored before leaving, so MainActivity, built afterwards, should show it as the song
		// title.
		preference.saveData("currentTrack", "Al-Mulk");
		screen.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Leaving keeps album 9's cached two tracks in the store.
		assertEquals(2, preference.getDataArrayCurrentList("Album_tracks9").size());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Al-Mulk", ((TextView) main.findViewById(R.id.songTitless)).getText().toString());
	}
}
