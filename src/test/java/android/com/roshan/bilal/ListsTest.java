/*
 * Drives the downloads, the wish list, their screens and PlayList's popup menu through clicks on
 * the rows the adapters make, then checks the stored preferences, the shared statics and the
 * player's data source. Downloads run as AsyncTasks, so clickAndSettle waits for them and lets
 * their results reach the main thread before anything is checked. The other screens are built from
 * the intent the click started.
 */
package android.com.roshan.bilal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.Abstract;
import Model.DownloadAdapter;
import Model.PlayListyDetail;
import Model.WishListCustomArrayAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

/** Jobs 5 to 9: downloads, the wish list, their screens and the popup menu. */
public class ListsTest extends AppCase {

	/** Clicks the view, then lets the download tasks before it finish and report. */
	private static void clickAndSettle(View view) throws InterruptedException {
		view.performClick();
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one at a time in order, so this countDown runs only after
		// every task queued before it has finished; the wait is bounded at 20 seconds.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// onPostExecute is posted to the main looper, so idling it lets the finished downloads
		// update the marks and the store.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** Opens the screen that the click starts and returns its list. */
	private static ListView screenOf(PlayList screen, int button, Class<? extends Activity> type) {
		screen.findViewById(button).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		// The intent is checked for the expected class, then used to build and set up that
		// activity, whose list is returned.
		assertEquals(type.getName(), started.getComponent().getClassName());
		return (ListView) Robolectric.buildActivity(type, started).setup().get().findViewById(R.id.lists);
	}

	private static int resource(Drawable drawable) {
		// Icons are compared by the resource they were created from.
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void downloadsAreSavedMarkedAndPlayFromTheirScreen() throws Exception {
		PlayList screen = fetched("7");
		// Rows 0 and 2 are downloaded, ids 71 and 73, one after the other.
		clickAndSettle(row(PlayList.list, 0).findViewById(R.id.track_download));
		clickAndSettle(row(PlayList.list, 2).findViewById(R.id.track_download));

		ArrayList<PlayListyDetail> offline = preference.getDataArrayCurrentList("offlineSongs");
		// Expects the second finished download, from row 2, at index 1 of "offlineSongs".
		assertEquals("Ibrahim", offline.get(1).getSong_title());
		File file = new File(offline.get(1).getOfflineFilePath());
		// The saved file must match byte for byte the file under stubs/files/tracks that the
		// server sends for track 73.
		assertArrayEquals(Files.readAllBytes(new File("stubs/files/tracks/73.mp3").toPath()), Files.readAllBytes(file.toPath()));
		assertEquals(2, preference.getDataSet("downloads").size());
		assertTrue(preference.getDataSet("downloads").contains("73"));
		assertTrue(track(PlayList.list, 2).isDownloadComplete());
		assertEquals(R.drawable.downloadg, resource(((ImageView) row(PlayList.list, 2).findViewById(R.id.track_download)).getDrawable()));

		ListView downloads = screenOf(screen, R.id.downBar, DownList.class);
		assertEquals(2, downloads.getAdapter().getCount());
		// Clicking a download row plays it through show(context, 0, 0, 1): DownList.music is 1 and
		// the other two flags are 0.
		row(downloads, 0).performClick();
		assertEquals(1, DownList.music);
		assertEquals(0, PlayList.music + WishList.music);
		// Shuffle and repeat are 0 after reset, so next steps from 0 to 1, and since that track's
		// download is complete the player's source is the local file path, not a server URL.
		PlayList.iv_next.performClick();
		assertEquals(1, DownloadAdapter.positions);
		assertEquals(DataSource.toDataSource(file.getAbsolutePath()), shadowOf(Abstract.mediaPlayer).getDataSource());
		assertEquals("Ibrahim", PlayList.titless.getText().toString());
	}

	@Test
	public void aMissingFileMarksNothing() throws Exception {
		fetched("7");
		// The server has no such file, so DownloadFile returns null and neither "offlineSongs" nor
		// "downloads" is written.
		track(PlayList.list, 1).setFile("tracks/missing.mp3");
		clickAndSettle(row(PlayList.list, 1).findViewById(R.id.track_download));
		assertFalse(track(PlayList.list, 1).isDownloadComplete());
		assertNull(preference.getDataArrayCurrentList("offlineSongs"));
		assertNull(preference.getDataSet("downloads"));
	}

	@Test
	public void theHeartTogglesTheWishListWhichPlaysFromItsScreen() {
		PlayList screen = fetched("7");
		// The first heart click wishes id 71: stored set, mark, Abstract.favorite 1 and PlayList's
		// heart; the second click reverses each of them and empties the stored wish list.
		row(PlayList.list, 0).findViewById(R.id.track_wish).performClick();
		assertTrue(preference.getDataSet("tracksWished").contains("71"));
		assertTrue(track(PlayList.list, 0).isWish());
		assertEquals(1, Abstract.favorite);
		assertEquals(R.drawable.favlove, resource(PlayList.iv_top_slider.getBackground()));
		row(PlayList.list, 0).findViewById(R.id.track_wish).performClick();
		assertTrue(preference.getDataSet("tracksWished").isEmpty());
		assertFalse(track(PlayList.list, 0).isWish());
		assertTrue(preference.getDataArrayListWishListDetail("wishList").isEmpty());
		assertEquals(R.drawable.hearts_, resource(PlayList.iv_top_slider.getBackground()));

		// Rows 0 and 2 are wished in that order, giving a wish list of two with Ibrahim second.
		row(PlayList.list, 0).findViewById(R.id.track_wish).performClick();
		row(PlayList.list, 2).findViewById(R.id.track_wish).performClick();
		ListView wished = screenOf(screen, R.id.iv_top_slider, WishList.class);
		assertEquals(2, wished.getAdapter().getCount());
		row(wished, 1).performClick();
		assertEquals("Ibrahim", preference.getData("currentTrack"));
		assertEquals(1, WishList.music);
		assertEquals(0, PlayList.music + DownList.music);
		// Next from position 1 of 2 wraps: (1 + 1 + 2) % 2 = 0, so Adam, the first wished track,
		// plays.
		PlayList.iv_next.performClick();
		assertEquals(0, WishListCustomArrayAdapter.positions);
		assertEquals("Adam", PlayList.titless.getText().toString());

		PlayList.iv_sidebar.performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// Reload, while the wish list plays, is expected to put a WishListCustomArrayAdapter with
		// both wished tracks on PlayList's list.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.reload));
		assertTrue(PlayList.list.getAdapter() instanceof WishListCustomArrayAdapter);
		assertEquals(2, PlayList.list.getAdapter().getCount());
	}

	@Test
	public void thePopupSwitchesRepeatAndShuffleSharesAndFavorites() {
		PlayList screen = fetched("7");
		// Row 1, id 72, plays first, so the favorite item acts on it.
		row(PlayList.list, 1).performClick();
		PlayList.iv_sidebar.performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		Menu menu = popup.getMenu();
		PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

		listener.onMenuItemClick(menu.findItem(R.id.repeat));
		assertEquals(1, Abstract.Prepeat);
		// Turning shuffle on is expected to set repeat back to 0.
		listener.onMenuItemClick(menu.findItem(R.id.shuffle));
		assertEquals(0, Abstract.Prepeat);
		assertEquals(1, Abstract.Pshuffle);
		listener.onMenuItemClick(menu.findItem(R.id.favorite));
		assertTrue(preference.getDataSet("tracksWished").contains("72"));

		// A fresh popup is opened so the icons are read as set from the state the last clicks
		// left.
		PlayList.iv_sidebar.performClick();
		menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
		assertEquals(R.drawable.ic_repeat, resource(menu.findItem(R.id.repeat).getIcon()));
		assertEquals(R.drawable.ic_shuffler, resource(menu.findItem(R.id.shuffle).getIcon()));
		assertEquals(R.drawable.favlove, resource(menu.findItem(R.id.favorite).getIcon()));

		listener.onMenuItemClick(menu.findItem(R.id.share));
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text must end with the app's package id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=android.com.roshan.bilal"));
	}
}
