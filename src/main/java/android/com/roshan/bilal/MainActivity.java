package android.com.roshan.bilal;

import Utils.YourPreference;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The start screen, with its own small mini-player of the playing track.
 */
public class MainActivity extends BaseActivity {

	private static ImageView songThumb;
	private static TextView titless;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		songThumb = (ImageView) findViewById(R.id.songThumb);
		titless = (TextView) findViewById(R.id.songTitless);
		onPlays();
	}

	/**
	 * Shows the playing track's title and thumbnail on this screen's mini-player; nothing before
	 * the screen has been created.
	 */
	public static void onPlays() {
		if (songThumb == null) {
			return;
		}
		YourPreference yourPreference = YourPreference.getInstance(songThumb.getContext());
		titless.setText(yourPreference.getData("currentTrack"));
		String thumb = yourPreference.getData("thumb");
		Bitmap bitmap = thumb == null ? null : BitmapFactory.decodeFile(thumb);
		if (bitmap == null) {
			songThumb.setImageResource(R.drawable.music_backg);
		} else {
			songThumb.setImageBitmap(bitmap);
		}
	}
}
