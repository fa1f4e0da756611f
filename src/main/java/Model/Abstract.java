package Model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;

/**
 * State that the screens, the adapters and the notification share: the one player, the playing
 * track's images and id, and the repeat and shuffle switches (1 on, 0 off).
 */
public class Abstract {

	public static MediaPlayer mediaPlayer = new MediaPlayer();
	public static Drawable bitx;
	public static Bitmap currentTrackImage;
	public static String favoriteTrack;
	public static int favorite = 0;
	public static int Prepeat = 0;
	public static int Pshuffle = 0;
}
