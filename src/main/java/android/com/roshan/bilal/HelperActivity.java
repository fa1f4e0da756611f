/*
 * Promotes this service to the foreground with a notification naming the stored current track,
 * which opens PlayList when tapped.
 */
package android.com.roshan.bilal;

import Utils.YourPreference;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app playing in the foreground, under notification 1, once a track plays.
 */
public class HelperActivity extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Other starts, and a restart with no intent, only keep the service sticky.
		if (intent != null && intent.getAction() != null && intent.getAction().endsWith("startforeground")) {
			PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, PlayList.class), 0);
			Notification notification = new Notification.Builder(this)
					.setSmallIcon(R.drawable.main2)
					.setContentTitle(getString(R.string.app_name))
					.setContentText(YourPreference.getInstance(this).getData("currentTrack"))
					.setContentIntent(open)
					.build();
			startForeground(1, notification);
		}
		// Asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
