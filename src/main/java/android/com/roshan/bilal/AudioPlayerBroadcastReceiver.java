package android.com.roshan.bilal;

import Model.Abstract;
import Model.DownloadAdapter;
import Model.MyCustomArrayAdapter;
import Model.WishListCustomArrayAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;

/**
 * The notification's buttons: next and previous go through the list that plays, as PlayList's
 * buttons do; any other press plays or pauses the shared player.
 */
public class AudioPlayerBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean next = "android.com.roshan.bilal.ACTION_NEXT".equals(intent.getAction());
		boolean previous = "android.com.roshan.bilal.ACTION_PREVIOUS".equals(intent.getAction());
		try {
			if (!next && !previous) {
				if (Abstract.mediaPlayer.isPlaying()) {
					Abstract.mediaPlayer.pause();
				} else {
					Abstract.mediaPlayer.start();
				}
			} else if (WishList.music == 1) {
				if (next) WishListCustomArrayAdapter.onNext(); else WishListCustomArrayAdapter.onPrevious();
			} else if (DownList.music == 1) {
				if (next) DownloadAdapter.onNext(); else DownloadAdapter.onPrevious();
			} else {
				if (next) MyCustomArrayAdapter.onNext(); else MyCustomArrayAdapter.onPrevious();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
