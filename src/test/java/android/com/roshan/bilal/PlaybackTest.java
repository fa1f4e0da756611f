/*
 * Exercises playback through the album screen by tapping list rows, the mini-player's buttons and
 * the buttons inside the posted notification. After each action it checks static fields written by
 * the app on PlayList, Abstract and MyCustomArrayAdapter, along with the stored preferences.
 * Robolectric's main looper only runs posted work when a test idles it, so each test advances it
 * explicitly before asserting.
 */
package android.com.roshan.bilal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.Abstract;
import Model.MyCustomArrayAdapter;
import Utils.Urls;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 2, 3, 4 and 11: playing from the album list, the mini-player and the notification. */
public class PlaybackTest extends AppCase {

	/**
	 * The click alone leaves delayed work queued, so 200 ms of idling lets it run before callers
	 * assert.
	 */
	private static void play(int position) {
		row(PlayList.list, position).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private static String title() {
		return PlayList.titless.getText().toString();
	}

	/**
	 * Compares by the resource id the drawable was created from, so assertions can name R.drawable
	 * constants.
	 */
	private static int icon() {
		return shadowOf(PlayList.iv_play.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aRowTapPlaysTheTrackUnderTheMiniPlayer() {
		PlayList screen = fetched("7");
		play(1);
		assertTrue(Abstract.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, PlayList.relative.getVisibility());
		assertEquals("Nuh", title());
		assertEquals(1, PlayList.music);
		assertEquals("72", Abstract.favoriteTrack);
		assertTrue(new File(preference.getData("thumb")).isFile());
		// The album holds three tracks, positions 0 to 2, which the wrap-around checks in the next
		// test rely on.
		assertEquals(3, preference.getDataArrayCurrentList("currentLists").size());
		assertEquals(HelperActivity.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());

		// Six seconds must land between 6 and 10 percent, so the bar has to advance from the
		// player's position while the looper runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(R.drawable.ic_media_pause, icon());
		int percent = PlayList.progressBar1.getProgress();
		assertTrue("played " + percent + "%", percent >= 6 && percent <= 10);

		PlayList.iv_play.performClick();
		assertFalse(Abstract.mediaPlayer.isPlaying());
		// Pausing from the button shows ic_play, and resuming from the button shows ic_pause
		// rather than the ic_media_pause set during playback.
		assertEquals(R.drawable.ic_play, icon());
		PlayList.iv_play.performClick();
		assertTrue(Abstract.mediaPlayer.isPlaying());
		assertEquals(R.drawable.ic_pause, icon());
	}

	@Test
	public void nextAndPreviousWrapRepeatAndShuffle() {
		fetched("7");
		play(2);
		// From the last position 2, next wraps to 0 (Adam), and previous from 0 wraps back to 2
		// (Ibrahim).
		PlayList.iv_next.performClick();
		assertEquals(0, MyCustomArrayAdapter.positions);
		assertEquals("Adam", title());
		PlayList.iv_previous.performClick();
		assertEquals(2, MyCustomArrayAdapter.positions);
		assertEquals("Ibrahim", title());

		// With repeat set, next stays on position 2.
		Abstract.Prepeat = 1;
		PlayList.iv_next.performClick();
		assertEquals(2, MyCustomArrayAdapter.positions);
		Abstract.Prepeat = 0;
		Abstract.Pshuffle = 1;
		// With shuffle on, each of five previous taps must land on a position other than the
		// current one.
		for (int i = 0; i < 5; i++) {
			int before = MyCustomArrayAdapter.positions;
			PlayList.iv_previous.performClick();
			assertNotEquals(before, MyCustomArrayAdapter.positions);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(Abstract.mediaPlayer.isPlaying());
	}

	@Test
	public void aClosedScreenStopsItsProgressLoop() throws IOException {
		// Starts the shared player before album 9 opens, so the screen comes up with a track
		// already playing and its spinner hidden.
		Abstract.mediaPlayer.setDataSource(Urls.main + "tracks/91.mp3");
		Abstract.mediaPlayer.prepare();
		Abstract.mediaPlayer.start();
		ActivityController<PlayList> screen = Robolectric.buildActivity(PlayList.class,
				new Intent(RuntimeEnvironment.getApplication(), PlayList.class).putExtra("intent", "9")).setup();
		assertEquals(View.GONE, PlayList.progressBar.getVisibility());

		// After destroy, the spinner is forced visible and three seconds are idled, so a loop
		// still running could be seen resetting it.
		screen.pause().stop().destroy();
		PlayList.progressBar.setVisibility(View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, PlayList.progressBar.getVisibility());
	}

	@Test
	public void theNotificationAndItsButtonsDriveThePlayer() {
		PlayList screen = fetched("7");
		play(0);
		Context app = RuntimeEnvironment.getApplication();
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		// The notification's RemoteViews are inflated into a throwaway FrameLayout so that its
		// buttons can be clicked like ordinary views.
		View buttons = notification.contentView.apply(screen, new FrameLayout(screen));

		buttons.findViewById(R.id.iv_playi).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Abstract.mediaPlayer.isPlaying());
		buttons.findViewById(R.id.play_pause).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Abstract.mediaPlayer.isPlaying());

		// Starting from position 0, next gives Nuh; two previous taps go 1 to 0 to 2, which wraps
		// to Ibrahim.
		buttons.findViewById(R.id.iv_nextii).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Nuh", preference.getData("currentTrack"));
		buttons.findViewById(R.id.iv_previi).performClick();
		buttons.findViewById(R.id.iv_previi).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Ibrahim", preference.getData("currentTrack"));

		// The service's foreground notification, id 1, carries the last track chosen.
		HelperActivity helper = Robolectric.buildService(HelperActivity.class,
				new Intent("com.marothiatechs.customnotification.action.startforeground")).create().startCommand(0, 1).get();
		assertEquals(1, shadowOf(helper).getLastForegroundNotificationId());
		assertEquals("Ibrahim", shadowOf(shadowOf(helper).getLastForegroundNotification()).getContentText());
	}
}
