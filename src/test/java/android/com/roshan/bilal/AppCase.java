package android.com.roshan.bilal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.Abstract;
import Model.BilalConstants;
import Model.DownloadAdapter;
import Model.MyCustomArrayAdapter;
import Model.PlayListyDetail;
import Model.WishListCustomArrayAdapter;
import Utils.Urls;
import Utils.YourPreference;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import trackserver.TrackServer;

/**
 * The app against the server stand-in, with the shared statics reset before each test and
 * Robolectric's MediaPlayer told that every source lasts a minute.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	static TrackServer server;
	YourPreference preference;

	@BeforeClass
	public static void startServer() throws IOException {
		server = new TrackServer(URI.create(Urls.main).getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void reset() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
		// Calls in a wrong state throw, as on a device.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		Abstract.mediaPlayer = new MediaPlayer();
		Abstract.favoriteTrack = null;
		Abstract.favorite = Abstract.Prepeat = Abstract.Pshuffle = 0;
		PlayList.music = WishList.music = DownList.music = 0;
		PlayList.playListDetails = null;
		PlayList.wishListDetails = new ArrayList<PlayListyDetail>();
		PlayList.mPlayListyDetailsOffline = new ArrayList<PlayListyDetail>();
		PlayList.downloads = new HashSet<String>();
		BilalConstants.playListyDetails.clear();
		MyCustomArrayAdapter.positions = WishListCustomArrayAdapter.positions = DownloadAdapter.positions = 0;
		preference = YourPreference.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Opens PlayList on the album through the "intent" extra. */
	static PlayList open(String album) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayList.class).putExtra("intent", album);
		return Robolectric.buildActivity(PlayList.class, intent).setup().get();
	}

	/** Opens the album, not cached yet, and waits until the server's tracks show. */
	static PlayList fetched(String album) {
		PlayList screen = open(album);
		until(() -> PlayList.list.getAdapter() != null);
		return screen;
	}

	static PlayListyDetail track(ListView list, int position) {
		return (PlayListyDetail) list.getAdapter().getItem(position);
	}

	/** The list's row at the position, as the adapter makes it. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Runs the main looper on a clock that moves 50 ms a turn until done holds. */
	static void until(BooleanSupplier done) {
		for (int turn = 0; turn < 400 && !done.getAsBoolean(); turn++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}
}
