/*
 * Shows one album's track list with a mini player for whatever is playing in the shared
 * Abstract.mediaPlayer. Tracks come first from the list cached in preferences under "Album_tracks"
 * plus the album id. When the device is connected, an async POST to the track endpoint rebuilds
 * that list, re-caches it and swaps the list adapter. A handler loop polls the shared player every
 * two seconds to keep the play icon and progress bar in step. Previous, next and favourite actions
 * go to the wish-list, download or album adapter, chosen by whichever screen's static music flag
 * is 1.
 */
package android.com.roshan.bilal;

import Model.Abstract;
import Model.AlbumDetail;
import Model.BilalConstants;
import Model.DownloadAdapter;
import Model.MyCustomArrayAdapter;
import Model.PlayListyDetail;
import Model.WishListCustomArrayAdapter;

import Utils.BlurImage;
import Utils.IconizedMenu;
import Utils.MakeDir;
import Utils.Urls;
import Utils.WebHandler;
import Utils.YourPreference;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the album screen. Much of its state is static so that the static methods below
 * can be called without an instance, and so that the adapters can reach the same views and lists.
 * Those methods dereference the static views, so onCreate must have run first.
 */
public class PlayList extends BaseActivity {

	/**
	 * Static view handles bound in onCreate. showMiniPlayer, onPlays, wishAdd, wishDel and the
	 * playback listeners in playMp3 read them, so each handle points at the most recently created
	 * instance's views.
	 */
	public static ImageView downBar;
	public static ImageView downloadBar;
	public static FrameLayout frameLayout;
	public static ImageView imageButtons;
	public static ImageView iv_next;
	public static ImageView iv_play;
	public static ImageView iv_previous;
	public static ImageView iv_sidebar;
	public static ImageView iv_top_slider;
	public static ProgressBar progressBar;
	public static RelativeLayout relative;
	public static ImageView songThumb;
	public static TextView titless;
	public static ImageView wishListAdd;
	public static ImageView wishListDel;
	public static YourPreference yourPreference;

	public static ArrayList<PlayListyDetail> wishListDetails = new ArrayList<PlayListyDetail>();
	Context ctx = this;
	/**
	 * Wished track ids. Starts as an empty set in onCreate and is replaced by the stored
	 * "tracksWished" set whenever preferences hold one.
	 */
	public Set<String> tracksWished = null;
	public Set<String> download = null;
	/**
	 * Album id used for the cache key and the track request. onCreate resolves it from the intent
	 * and from preferences, and onBackPressed reuses it to write the list back.
	 */
	public static String albumid_received = null;
	public static String album_title_received = null;

	public static AlbumDetail mAlbumDetailReceived = null;

	ImageView iv_back;
	TextView iv_text_back;

	ImageView mImageViewArtistBK, mImageViewArtistProfile, mImageViewInfo;
	TextView mTextViewArtistName, mTextViewTrack;
	private ShareActionProvider mShareActionProvider;

	/**
	 * Set to 1 by showMiniPlayer. onCreate shows the mini-player bar only when this flag or
	 * WishList.music is 1.
	 */
	public static int music = 0;
	/**
	 * Tracks shown for the current album. Loaded from the cache in onCreate, rebuilt by the track
	 * tasks, and saved back under "Album_tracks" plus the id on back press.
	 */
	public static ArrayList<PlayListyDetail> playListDetails = null;
	SwipeRefreshLayout swipeContainer;

	/**
	 * Tracks whose download has finished. DownloadComplete appends to it and saves it under
	 * "offlineSongs". onCreate reloads it from preferences when that key is present.
	 */
	public static ArrayList<PlayListyDetail> mPlayListyDetailsOffline = new ArrayList<PlayListyDetail>();
	/**
	 * Stored set of downloaded track ids. onCreate reads it only to pick the download icon: a
	 * non-empty set gives the highlighted icon.
	 */
	public static Set<String> downloads = new HashSet<String>();
	public static ListView list = null;
	public static RelativeLayout loaddd;
	
	public static ProgressBar progressBar1 = null;
	
	/**
	 * Result of MakeDir.checkDir at creation. It is kept static so that other classes can read it.
	 */
	public static boolean folderstatus = false;

	/**
	 * Runs myRunnable on the main thread. onDestroy removes pending posts so that the polling loop
	 * stops with the activity.
	 */
	final Handler mHandler = new Handler();
	Runnable myRunnable;

	/**
	 * Binds the views, restores cached state, wires the controls, resolves which album to show,
	 * and fills the list from the cache while an online fetch, if connected, replaces it later.
	 */
	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_list);
		
		mImageViewArtistBK = (ImageView) findViewById(R.id.playlist_img_bk);
		mImageViewArtistProfile = (ImageView) findViewById(R.id.playlist_img_artistprofile);
		mImageViewInfo = (ImageView) findViewById(R.id.playlist_img_info);
		mTextViewArtistName = (TextView) findViewById(R.id.playlist_txt_artistname);
		mTextViewTrack = (TextView) findViewById(R.id.playlist_txt_track);
		
		// On API levels above 9 this installs a thread policy that permits all operations, so
		// StrictMode does not flag disk or network work done on this thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	    }
		
		folderstatus = new MakeDir(this).checkDir();
		
		downBar = (ImageView) findViewById(R.id.downBar);
		// Opens the downloads screen. downloadBar is looked up from the same view id further down,
		// so both fields refer to one view.
		downBar.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(PlayList.this, DownList.class);
				
				PlayList.this.startActivity(myIntent);
			}
		});
		
		// Loading overlay. It starts hidden; RetrieveTrackList shows it while a request runs and
		// hides it when the request finishes.
		loaddd = (RelativeLayout) findViewById(R.id.loaddd);
				loaddd.setVisibility(View.GONE);

		yourPreference = YourPreference.getInstance( this);
		list = (ListView) findViewById(R.id.lists);
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		songThumb = (ImageView) findViewById(R.id.songThumb);

		frameLayout = (FrameLayout) findViewById(R.id.fooFragment);
		iv_play = (ImageView) findViewById(R.id.iv_play);

		iv_previous = (ImageView) findViewById(R.id.iv_previ);
		iv_sidebar = (ImageView) findViewById(R.id.iv_sidebar);
		relative = (RelativeLayout) findViewById(R.id.relation);
		iv_top_slider = (ImageView) findViewById(R.id.iv_top_slider);
		
		progressBar1 = new ProgressBar(this);
		
		
		titless = (TextView) findViewById(R.id.songTitless);
		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		
		iv_text_back = (TextView) findViewById(R.id.iv_text_back);
		
		// The heart at the top opens the wish list. Its image is later set by the track tasks and
		// the favourite menu item, depending on whether any track is wished.
		iv_top_slider.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent myIntent = new Intent(PlayList.this, WishList.class);
				PlayList.this.startActivity(myIntent);

			}
		});

		// Restores the completed-downloads list. When the key is absent, the static list keeps
		// whatever it already held in this process.
		if(yourPreference.getDataArrayCurrentList("offlineSongs")!=null)  
		{ 
			
			mPlayListyDetailsOffline = yourPreference.getDataArrayCurrentList("offlineSongs"); 
			
		}
		downloadBar = (ImageView) findViewById(R.id.downBar);
		
		// Picks the download icon: a stored, non-empty "downloads" set gives downloadg. An empty
		// or missing set gives the plain icon.
		if(yourPreference.getDataSet("downloads")!=null)  
		{
			downloads = yourPreference.getDataSet("downloads");
			
			if(downloads.size()>0)
			{
				downloadBar.setImageResource(R.drawable.downloadg);
			} else {
				
				downloadBar.setImageResource(R.drawable.download);
			}
			
		} else {
			
			downloadBar.setImageResource(R.drawable.download);
			
			 
		}
		

		// Fresh sets so the track tasks have something to add their "-1" marker to when
		// preferences hold no stored set for a key.
		tracksWished = new HashSet<String>();
		download = new HashSet<String>();

		imageButtons = (ImageView) findViewById(R.id.imageButtons);
		imageButtons.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent myIntent = new Intent(PlayList.this, MySettings.class);
				PlayList.this.startActivity(myIntent);
				

			}
		});
		wishListAdd = (ImageView) findViewById(R.id.wishListAdd);
		
		
		
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar2);
		// The play button stays hidden behind the spinner until the polling loop sees the player
		// playing, or paused past position 0.
		iv_play.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// Refreshes the play state and progress every two seconds
		myRunnable = new Runnable() {
			@Override
			public void run() {
				
				try{
					
					if(Abstract.mediaPlayer != null)
					{
					
					    if(Abstract.mediaPlayer.isPlaying())
					    {
					    	progressBar.setVisibility(View.GONE);
					    	iv_play.setVisibility(View.VISIBLE);
					    	iv_play.setImageResource(R.drawable.ic_media_pause);
					    	
					    	// Progress is a percentage of duration. For example, position 30000 ms
					    	// in a 120000 ms track gives 30000*100/120000 = 25. A duration of 0 is
					    	// treated as 1 to avoid dividing by zero.
					    	int duration = Abstract.mediaPlayer.getDuration();
							
							if(duration==0)
							 {
								 duration = 1;
							 }
							
					    	progressBar1.setProgress((Abstract.mediaPlayer.getCurrentPosition()*100)/duration);
					    	
					    	Log.e("Playlist.java", "Duration: "+duration);
					    	
					    } else {
					    	// A paused player at position 0 is left alone, so the spinner stays
					    	// until playback has actually started once.
					    	if(Abstract.mediaPlayer.getCurrentPosition()>0)
					    	{
					    		progressBar.setVisibility(View.GONE);
					    		iv_play.setVisibility(View.VISIBLE);
					    		iv_play.setImageResource(R.drawable.ic_play);
						    	
						    	progressBar1.setProgress((Abstract.mediaPlayer.getCurrentPosition()*100)/Abstract.mediaPlayer.getDuration());

					    	}
					    	
					    }
					}
				    
				} catch(Exception e)
				{
				    e.printStackTrace();
				}
			   // Posted outside the try, so an exception in one tick does not stop later ticks.
			   // The loop runs every 2000 ms until onDestroy removes it.
			   mHandler.postDelayed(this, 2000);
			}
		};
		
		// Starts the loop only when a player already exists. Each tick posts the next one, so a
		// single call keeps it running.
		if(Abstract.mediaPlayer != null)
		{
			myRunnable.run();
		}
		
		
		/*
		 * setProgressTintList is only available from API 21
		 */
		 
		try {
			
			// Tint lists exist only from Lollipop on, so older devices keep the default bar
			// colour.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	  			progressBar1.setProgressTintList(ColorStateList.valueOf(Color.RED));
			}
			
	  	} catch (NullPointerException   ex) {
	  	   ex.printStackTrace();
	  	} catch (IllegalStateException ex) {
	  	   ex.printStackTrace();
	  	} catch (UnsupportedOperationException ex) {
	  	   ex.printStackTrace();
	  	}

		ImageView imageButtons = (ImageView) findViewById(R.id.imageButtons);
		imageButtons.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent myIntent = new Intent(PlayList.this, MySettings.class);
				PlayList.this.startActivity(myIntent);

			}
		});

		
		// Restores the mini-player bar from stored "currentTrack" and "thumb" when this screen or
		// the wish list last started playback. With no stored thumb, the bar's visibility is left
		// as laid out.
		if(PlayList.music==1||WishList.music==1){
			if (yourPreference.getData("thumb") != null) {
				
				relative.setVisibility(View.VISIBLE);
				titless.setText(yourPreference.getData("currentTrack"));
				
				 
				 BitmapFactory.Options options = new BitmapFactory.Options();
				 options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				 String thumb =  yourPreference.getData("thumb");
				 Bitmap bitmap = BitmapFactory.decodeFile(thumb, options);
				 songThumb.setImageBitmap
				 (bitmap);
			}
		} else {
				
				relative.setVisibility(View.GONE);
		}

		// The sidebar icon opens the repeat, shuffle, reload, share and favourite popup built by
		// showPopup.
		final ImageView _anchor = (ImageView) findViewById(R.id.iv_sidebar);
		_anchor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showPopup(_anchor);

			}
		});

		// Previous
		iv_previous.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					
					// Routes "previous" to the adapter of the source that is playing: the wish
					// list first, then downloads, otherwise the album list. The thumbnail is then
					// reloaded from the file the adapter exposes.
					if (WishList.music == 1) {
						WishListCustomArrayAdapter.onPrevious();
						
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inPreferredConfig = Bitmap.Config.ARGB_8888;
						Bitmap bitmap = BitmapFactory.decodeFile(WishListCustomArrayAdapter.photo.getAbsolutePath(),options);
						

						songThumb.setImageBitmap(bitmap);
						
						titless.setText(yourPreference.getData("currentTrack"));
						
					} else if (DownList.music == 1) {
						
						DownloadAdapter.onPrevious();
						
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inPreferredConfig = Bitmap.Config.ARGB_8888;
						Bitmap bitmap = BitmapFactory.decodeFile(DownloadAdapter.photo.getAbsolutePath(),options);
						
						songThumb.setImageBitmap(bitmap);
						
						titless.setText(yourPreference.getData("currentTrack"));
						
					} else {

						MyCustomArrayAdapter.onPrevious();
						
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inPreferredConfig = Bitmap.Config.ARGB_8888;
						String thumb =  yourPreference.getData("thumb");
						Bitmap bitmap = BitmapFactory.decodeFile(thumb, options);
						
						songThumb.setImageBitmap(bitmap);

					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

		});
		// next
		iv_next = (ImageView) findViewById(R.id.iv_nexti);
		iv_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Releases the current player before asking the adapter to advance, so the
					// adapter's onNext starts from a released player.
					if(Abstract.mediaPlayer!=null)
					{
						Abstract.mediaPlayer.release();
					}
											if (WishList.music == 1) {
												WishListCustomArrayAdapter.onNext();
												
												
												BitmapFactory.Options options = new BitmapFactory.Options();
												options.inPreferredConfig = Bitmap.Config.ARGB_8888;
												Bitmap bitmap = BitmapFactory.decodeFile(WishListCustomArrayAdapter.photo.getAbsolutePath(),options);
												
												songThumb.setImageBitmap(bitmap);
												
												titless.setText(yourPreference.getData("currentTrack"));
												
												
											} else if(DownList.music == 1){
												
												DownloadAdapter.onNext();
												BitmapFactory.Options options = new BitmapFactory.Options();
												options.inPreferredConfig = Bitmap.Config.ARGB_8888;
												Bitmap bitmap = BitmapFactory.decodeFile(DownloadAdapter.photo.getAbsolutePath(),options);
												
												songThumb.setImageBitmap(bitmap);
												
												titless.setText(yourPreference.getData("currentTrack"));
												
											} else {
												
												MyCustomArrayAdapter.onNext();
												
												BitmapFactory.Options options = new BitmapFactory.Options();
												options.inPreferredConfig = Bitmap.Config.ARGB_8888;
												String thumb =  yourPreference.getData("thumb");
												Bitmap bitmap = BitmapFactory.decodeFile(thumb, options);
												
												songThumb.setImageBitmap(bitmap);

											}				
					 } catch (IOException e) {
							e.printStackTrace();
						}
				
				
				
			}

		});

		// Start mp3
		iv_play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				playOrPause();
			}
		});
		
		// Header label and small artist image come from preferences "nam" and "imag". The image is
		// decoded from the cache directory and scaled to 40x40. A null name from preferences
		// raises NullPointerException when the File is built, which is caught here.
		try {
			yourPreference = YourPreference.getInstance( this);
			String nam = yourPreference.getData("nam");
			iv_text_back.setText(nam);
			
			String img = yourPreference.getData("imag");
			
			File cacheDir = PlayList.this.getCacheDir();
			File f = new File(cacheDir, img);
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap bitmapArtistCachedImage = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
			
			if (bitmapArtistCachedImage != null)
				iv_back.setImageBitmap(Bitmap.createScaledBitmap(bitmapArtistCachedImage, 40, 40, false));
		} catch (NullPointerException ee) {
			
			ee.printStackTrace();
		}
		
		iv_back.setImageDrawable(Abstract.bitx);
		
		mImageViewArtistProfile.setImageBitmap(Abstract.currentTrackImage);
		
		// Blurs the current track image with radius 3, tries radius 3 once more and then radius 2
		// if the result is null, and falls back to the unblurred image when all three attempts
		// fail.
		Bitmap image = BlurImage.getBlurEffect(Abstract.currentTrackImage, 3);

		if (image == null) {

			image = BlurImage.getBlurEffect(Abstract.currentTrackImage, 3);
		}

		if (image == null) {

			image = BlurImage.getBlurEffect(Abstract.currentTrackImage, 2);
		}
		
		if (image != null)
			mImageViewArtistBK.setImageBitmap(image);
		else
			mImageViewArtistBK.setImageBitmap(Abstract.currentTrackImage);

		// Going back from the header clears the shared track images and frees memory before
		// opening the main screen.
		iv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Abstract.currentTrackImage = null;
				Abstract.bitx = null;
				Utilities.freeMemory();
				Intent myIntent = new Intent(PlayList.this, MainActivity.class);
				PlayList.this.startActivity(myIntent);
			}
		});
		
		yourPreference = YourPreference.getInstance( this);
		
		// The album id is resolved in order, and the last value found wins: the "i" extra, then
		// the stored "ids" preference, then the "intent" extra when present, which also relabels
		// the header.
		albumid_received = getIntent().getStringExtra("i");

		album_title_received = getIntent().getStringExtra("album_title");
 
		mAlbumDetailReceived = (AlbumDetail) getIntent().getSerializableExtra("album_data");

		albumid_received = yourPreference.getData("ids");
		
		if(getIntent().getStringExtra("intent")!=null)
		{
			albumid_received = getIntent().getStringExtra("intent");
			iv_text_back.setText("BILAL DAWAH");
		}

		Log.i("Playlist.onCreate", "Id of Artist Received: " + albumid_received);
		
		// Started before the cache is read, so the cached list shows at once and the task's
		// onPostExecute replaces the adapter later.
		if (ConnectionDetector.isConnected(this)) {
			// fetch the album tracks in the background
			new OnlineTracksServices(albumid_received).execute();
		}
		
		Log.e("Playlist.java OFFLINE", "Artist name Received: " + album_title_received);
		Log.e("Playlist.java OFFLINE", "Album ID: " + albumid_received);
		
		// show the tracks cached for this album
		if (yourPreference.getDataArrayCurrentList("Album_tracks" + albumid_received) != null) {
			
			playListDetails = yourPreference.getDataArrayCurrentList("Album_tracks" + albumid_received);
			
			Log.e("Playlist.java OFFLINE", "Offline songs downloaded: " + mPlayListyDetailsOffline.size());
			
			for (int i = 0; i < playListDetails.size(); i++) {
				
				Log.i("Playlist.java OFFLINE", (i + 1) + "--> Track ID: " + playListDetails.get(i).getTrack_id());
				
				Log.i("Playlist.java OFFLINE", (i + 1) + "--> Album ID: " + playListDetails.get(i).getAlbum_id());
				
				Log.i("Playlist.java OFFLINE", (i + 1) + "--> SongTitle: " + playListDetails.get(i).getSong_title());
				
				Log.i("Playlist.java OFFLINE", (i + 1) + "--> Song file: " + playListDetails.get(i).getFile());
				
				Log.i("Playlist.java OFFLINE", (i + 1) + "--> Album Title: " + playListDetails.get(i).getAlbum_title());
				
				Log.i("Playlist.java OFFLINE", (i + 1) + "--> Artist: " + playListDetails.get(i).getArtist_name());
				
				Log.i("Playlist.java OFFLINE", (i + 1) + "--> Song Offline filepath: " + playListDetails.get(i).getOfflineFilePath());
				
				Log.i("Playlist.java OFFLINE", (i + 1) + "--> isDownload: " + playListDetails.get(i).isDownload());
				
				Log.i("Playlist.java OFFLINE", (i + 1) + "--> isDownloadComplete: " + playListDetails.get(i).isDownloadComplete());
				
			}
			
			// With cached tracks, the artist name comes from the first track. An empty cached list
			// only shows a toast and keeps the screen open.
			if (playListDetails.size() > 0) {
				
				mTextViewArtistName.setText(playListDetails.get(0).getArtist_name());
				
				MyCustomArrayAdapter myPlayAdapter = new MyCustomArrayAdapter(this, playListDetails,
						list);
				
				list.setAdapter(myPlayAdapter);
				
				myPlayAdapter.notifyDataSetChanged();
				
			} else {
				
				Toast.makeText(getApplicationContext(),
						"Tracks are not available for selected Album.",
						Toast.LENGTH_SHORT).show();
			}
			
		} else if (ConnectionDetector.isConnected(this)) {
			
			// The fetch started above supplies the tracks. Until then no list stands for this
			// album, so a back press caches none under its id.
			playListDetails = null;
			
		} else {
			
			Toast.makeText(getApplicationContext(),
					"Tracks are not available for selected Album.",
					Toast.LENGTH_SHORT).show();
			finish();
			
		}
		
		// Refreshes the mini-player title from the stored current track, but only while something
		// is playing.
		if(Abstract.mediaPlayer.isPlaying()){
			songTitleSet();
		}
		
		
	}
	
	@Override
	protected void onDestroy() {
		// Stops the two-second polling loop; without this, posts would keep running after the
		// activity is gone.
		mHandler.removeCallbacks(myRunnable);
		super.onDestroy();
	}
	
	/**
	 * Sends the start-foreground action to HelperActivity as a service, but only when a shared
	 * player exists.
	 */
	public void startService(){
		
		
		if (Abstract.mediaPlayer != null) {
			Intent serviceIntent = new Intent(PlayList.this, HelperActivity.class);
			serviceIntent.setAction(
					"com.marothiatechs.customnotification.action.startforeground");
			PlayList.this.startService(serviceIntent);
		}
	}
	
	/**
	 * Builds a sticky custom notification whose body reopens this screen, with play, next and
	 * previous buttons that send broadcasts.
	 */
	@SuppressLint("NewApi")
	public void setNotification(String songName){
		
		NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		   Notification notification=new Notification(R.drawable.main2,null,System.currentTimeMillis());
		   RemoteViews notificationView = new RemoteViews(getPackageName(),R.layout.notification_layout);
		   
		    Intent notificationIntent=new Intent(this,PlayList.class);
		    PendingIntent pendingNotificationIntent=PendingIntent.getActivity(this, 0, notificationIntent, 0);

		    //set the pending intent 
		    notification.contentView=notificationView;
		    notification.contentIntent=pendingNotificationIntent;
		    notification.flags|=Notification.FLAG_NO_CLEAR;

		    // The play_pause view sends an explicit broadcast to AudioPlayerBroadcastReceiver. The
		    // other buttons use implicit actions in this package's namespace.
		    Intent switchIntent = new Intent(this, AudioPlayerBroadcastReceiver.class);
		    PendingIntent pendingSwitchIntent = PendingIntent.getBroadcast(this, 0, switchIntent, 0);
		    notificationView.setOnClickPendingIntent(R.id.play_pause, pendingSwitchIntent);
		    Intent switchIntent1 = new Intent("android.com.roshan.bilal.ACTION_PLAY");
	        Intent switchIntent2 = new Intent("android.com.roshan.bilal.ACTION_PAUSE");
	        Intent switchIntent3 = new Intent("android.com.roshan.bilal.ACTION_NEXT");
	        // These pending intents share request code 100 but stay distinct, because their
	        // intents have different actions.
	        Intent switchIntent4 = new Intent("android.com.roshan.bilal.ACTION_PREVIOUS");

	        // create the pending intents for our intent instances
	        PendingIntent playPending = PendingIntent.getBroadcast(this,
	                100, switchIntent1, 0);
	        PendingIntent.getBroadcast(this,
	                100, switchIntent2, 0);
	        PendingIntent nextPending = PendingIntent.getBroadcast(this,
	                100, switchIntent3, 0);
	        PendingIntent prevPending = PendingIntent.getBroadcast(this,
	                100, switchIntent4, 0);

	        // bind buttons in remote view to these pending intents
	        notificationView.setOnClickPendingIntent(R.id.iv_playi, playPending);
	        notificationView.setOnClickPendingIntent(R.id.iv_nextii, nextPending);
	        notificationView.setOnClickPendingIntent(R.id.iv_previi, prevPending);

		    // Posted after the bindings, as the posted notification is a copy. Id 1, so each call
		    // replaces the previous notification instead of adding another.
		    notificationManager.notify(1, notification);
	}

	/**
	 * Returns to the main screen and writes the current list back under "Album_tracks" plus the
	 * album id. It first saves null, then the list.
	 */
	public void onBackPressed() {
		
		Intent myIntent = new Intent(PlayList.this, MainActivity.class);
		MainActivity.onPlays();
		PlayList.this.startActivity(myIntent);
		yourPreference.saveDataArrayCurrentList("Album_tracks"+albumid_received, null);
		yourPreference.saveDataArrayCurrentList("Album_tracks"+albumid_received, playListDetails);
	}

	/**
	 * Marks this screen as the playback source and shows the mini-player bar if it is hidden.
	 */
	public static void showMiniPlayer() {
		music = 1;
		if (relative.getVisibility() == View.GONE)
			relative.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Toggles the shared player and swaps the icon to match. The foreground action is sent after
	 * either change. A null player throws NullPointerException, which is caught and printed.
	 */
	public void playOrPause(){
		try {
			
			if (Abstract.mediaPlayer.isPlaying()) {
						
				iv_play.setImageResource(R.drawable.ic_play);
				Abstract.mediaPlayer.pause();
				
			} else {
				
				iv_play.setImageResource(R.drawable.ic_pause);

				
				Abstract.mediaPlayer.start();
			}
			
			Intent serviceIntent = new Intent(PlayList.this, HelperActivity.class);
			serviceIntent.setAction(
					"com.marothiatechs.customnotification.action.startforeground");
			PlayList.this.startService(serviceIntent);
			
		} catch (Exception e) {

			e.printStackTrace();
		}
	
	}

	/**
	 * Resets the thumbnail to the placeholder, then shows the album adapter's current photo if
	 * that file exists. A missing file or a failed decode leaves the placeholder.
	 */
	public static void onPlays() {
		
		songThumb.setImageResource(R.drawable.music_backg);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = null;
		try{

			if(MyCustomArrayAdapter.photo!=null) {
				Log.i("PlayList.java Image absolutePath", MyCustomArrayAdapter.photo.getAbsolutePath());

				File imgFile = new  File(MyCustomArrayAdapter.photo.getAbsolutePath());

				if(imgFile.exists()){
					bitmap = BitmapFactory.decodeFile(MyCustomArrayAdapter.photo.getAbsolutePath(),options);
				}
			}

		} catch (Exception e) {
			Log.e("PlayList onPlays()","Bitmap can not loaded");
			e.printStackTrace();
		}

		if(bitmap==null){
			songThumb.setImageResource(R.drawable.music_backg);
			
		} else {
			songThumb.setImageBitmap(bitmap);
		}
		
 }

	/**
	 * Marks the top heart as favourited; wishDel below restores the empty heart.
	 */
	public static void wishAdd() {
		iv_top_slider.setBackgroundResource(R.drawable.favlove);
	}

	public static void wishDel() {
		iv_top_slider.setBackgroundResource(R.drawable.hearts_);
	}
	
	/**
	 * Shows the stored "currentTrack" title in the mini player.
	 */
	public void songTitleSet() {
		yourPreference = YourPreference.getInstance( this);
		Log.e("Playlist songTitleSet()", "Current Title of Song: " + yourPreference.getData("currentTrack"));
		titless.setText(yourPreference.getData("currentTrack"));
	}

	/**
	 * Builds the overflow popup. Icons reflect the shared repeat, shuffle and favourite flags at
	 * the moment it opens, and the item handler dispatches on each item's order value, 1 to 5.
	 */
	public void showPopup(View v) {

		IconizedMenu popup = new IconizedMenu(this, v);

		MenuInflater inflater = popup.getMenuInflater();

		inflater.inflate(R.menu.popup_menu, popup.getMenu());
		
		yourPreference = YourPreference.getInstance( ctx);

		// Recomputes the favourite flag from the stored wish set. With no stored set,
		// Abstract.favorite keeps whatever value it had before.
		if (yourPreference.getDataSet("tracksWished") != null) {
			
			if (yourPreference.getDataSet("tracksWished").contains(Abstract.favoriteTrack)) {

				Abstract.favorite = 1;

			} else {

				Abstract.favorite = 0;
			}

		}

		if (Abstract.Prepeat == 1) {
			popup.getMenu().findItem(R.id.repeat).setIcon(R.drawable.ic_repeatr);

		} else {

			popup.getMenu().findItem(R.id.repeat).setIcon(R.drawable.ic_repeat);
		}

		if (Abstract.Pshuffle == 1) {
			popup.getMenu().findItem(R.id.shuffle).setIcon(R.drawable.ic_shuffler);
		} else {

			popup.getMenu().findItem(R.id.shuffle).setIcon(R.drawable.ic_shuffle);
		}

		if (Abstract.favorite == 1) {
			popup.getMenu().findItem(R.id.favorite)
					.setIcon(R.drawable.favlove);
		} else {

			popup.getMenu().findItem(R.id.favorite)
					.setIcon(R.drawable.hearts_);
		}

		popup.setOnMenuItemClickListener(new IconizedMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {

				// Repeat and shuffle are mutually exclusive: turning one on clears the other, and
				// turning it off leaves the other unchanged.
				if (item.getOrder() == 1) {

					if (Abstract.Prepeat == 0) {
						Abstract.Prepeat = 1;
						Abstract.Pshuffle = 0;

					} else {

						Abstract.Prepeat = 0;
					}

				}

				if (item.getOrder() == 2) {

					if (Abstract.Pshuffle == 0) {
						Abstract.Pshuffle = 1;
						Abstract.Prepeat = 0;

					} else {

						Abstract.Pshuffle = 0;
					}

				}

				// Reloads the list from the stored "currentLists" with the adapter of the active
				// source. The download adapter reads it as wish-list details. A null list throws,
				// which is caught, so the item stays visible.
				if (item.getOrder() == 3) {
					try{
						if (WishList.music == 1) {
							
							WishListCustomArrayAdapter adapter = new WishListCustomArrayAdapter(PlayList.this,
									yourPreference.getDataArrayCurrentList("currentLists"), list);
							list.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							
							
							
						} else if(DownList.music == 1){
							
							DownloadAdapter adapter = new DownloadAdapter(PlayList.this,
									yourPreference.getDataArrayListWishListDetail("currentLists"), list);
							list.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							
							
						}
						
						else {
							
							MyCustomArrayAdapter adapter = new MyCustomArrayAdapter(PlayList.this,
									yourPreference.getDataArrayCurrentList("currentLists"), list);
							list.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							
						}
						
						// Hides the reload item once the list is rebuilt.
						item.setVisible(false);
					} catch(NullPointerException e){
						
						e.printStackTrace();
					}
					
					

				}

				// Shares a plain-text link to this app's store page, built from the package name.
				if (item.getOrder() == 4) {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					
					final String appPackageName = PlayList.this.getPackageName();

					String url = "https://play.google.com/store/apps/details?id="+appPackageName;
					sendIntent.putExtra(Intent.EXTRA_TEXT, 	"Hey check out my app at: " + url);

					sendIntent.setType("text/plain");
					PlayList.this.startActivity(sendIntent);

				}

				// Toggles the favourite through the active source's adapter, then sets the top
				// heart from whether the stored wish set is non-empty.
				if (item.getOrder() == 5) {
					
					if(WishList.music==1)
					{
						WishListCustomArrayAdapter.favorite();
					}
					else if(DownList.music==1)
					{
						DownloadAdapter.favorite();
					}
					else
					{
						MyCustomArrayAdapter.favorite();
					}
					
					
					yourPreference = YourPreference.getInstance(PlayList.this);
					 tracksWished = yourPreference.getDataSet("tracksWished");
					try{
					// The stored set holds no "-1" marker, so any entry is a wished track. A null set
					// from preferences throws here and is caught, so the icon is left unchanged.
					if (tracksWished.size() > 0) {
						
						iv_top_slider.setImageResource(R.drawable.favlove);
						
					} else {
						
						iv_top_slider.setImageResource(R.drawable.ic_heart_s);
						
					}
					}catch(NullPointerException e)
					{
						e.printStackTrace();
					}

				}

				return true;
			}
		});

		popup.show();
	}

	private void setIconAccordinglly() {
	}

	/**
	 * Wires listeners on the shared player and starts asynchronous preparation. It starts playback
	 * on prepare, resets the player and both bars on completion, and mirrors the buffer percent as
	 * secondary progress.
	 */
	public static void playMp3() {
	 
		MediaPlayer mediaPlayer = Abstract.mediaPlayer;
		mediaPlayer
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						// Starts only if not already playing, then resets the bar to 0 of a
						// maximum of 100, the scale the polling loop writes percentages into.
						if (!mediaPlayer.isPlaying()) {
							mediaPlayer.start();
							progressBar1.setProgress(0);
							progressBar1.setMax(100);
						}

					}
				});
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// Reset returns the player to its idle state. Nothing here queues another
						// track, so playback stops at the end.
						mediaPlayer.reset();

						progressBar1.setProgress(0);
						progressBar1.setSecondaryProgress(0);
						
						
					}
				});

		mediaPlayer
				.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

					@Override
					public void onBufferingUpdate(MediaPlayer mp,
							int percent) {

						progressBar1.setSecondaryProgress(percent);

						if ((percent == 100)
								|| (percent <= progressBar1
										.getProgress())) {

						}
					}
				});

		try {

			// Listeners are set before this call so that onPrepared cannot fire before its
			// listener exists. Invalid-state errors are printed, not rethrown.
			mediaPlayer.prepareAsync();

		} catch (IllegalArgumentException e) {

			e.printStackTrace();

		} catch (SecurityException e) {

			e.printStackTrace();

		} catch (IllegalStateException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Duration of the shared player in milliseconds, widened to double.
	 */
	public static double duration() {

			return Abstract.mediaPlayer.getDuration();
	}
	
	/**
	 * Call to update the share intent
	 */
	private void setShareIntent(Intent shareIntent) {
	    if (mShareActionProvider != null) {
	        mShareActionProvider.setShareIntent(shareIntent);
	    }
	}
	
	/**
	 * Downloads the album adapter's selected track. The URL is Urls.main plus the track's file
	 * field, and the song title is passed along.
	 */
	public static void runDownloading() {

		
		new DownloadFile(MyCustomArrayAdapter.context, Urls.main + MyCustomArrayAdapter.list.get(MyCustomArrayAdapter.positions).getFile(), (MyCustomArrayAdapter.list.get(MyCustomArrayAdapter.positions)
				.getSong_title())).execute();
	}
	
	/**
	 * Fetches an album's tracks by id. It posts a JSON body in the background, then rebuilds
	 * playListDetails on the main thread, caches it and swaps the list adapter. A null response
	 * does nothing.
	 */
	private class OnlineTracksServices extends AsyncTask<String, Void, String> {
		private String url = Urls.main + Urls.get_track;
		private String id = null;
		private String response = null;

		public OnlineTracksServices(String id) {
			this.id = id;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {

			// The request body is a single-field object, for example {"id":"12"} for album id 12.
			JSONObject json = new JSONObject();

			try {
				json.accumulate("id", id);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String jsonReq = json.toString();
			Log.i("Play list respose", jsonReq);
			Log.i("Play list respose", "Sending json: " + json);

			try {
				// Any failure, including an exception thrown while logging a null response, leaves
				// response null, which onPostExecute skips.
				response = WebHandler.callByPost(jsonReq, url);
				Log.i("respose", response);

			} catch (Exception e) {
				e.printStackTrace();
				response = null;
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {

			Log.i("onPostExecute Json Result", String.valueOf(result));

			if (result != null) {

				try {
					JSONObject jsonObject = new JSONObject(result);

					String status = jsonObject.getString("status");

					// Status "1" means tracks follow; status "0" is only logged; any other value
					// is ignored.
					if (status.equalsIgnoreCase("1")) {
						try {
							
							// A new list replaces the old one before parsing. If parsing stops
							// partway, the tracks parsed so far are still shown, because the
							// adapter step lies outside the inner catch.
							playListDetails = new ArrayList<PlayListyDetail>();
							
							String album_id = jsonObject
									.getJSONObject("album_data").getString(
											"album_id");
							String album_title = jsonObject
									.getJSONObject("album_data").getString(
											"album_title");
							String album_photo = jsonObject
									.getJSONObject("album_data").getString(
											"album_photo");

							// "success" is read as a string and parsed again, so the server may
							// send the track array either as an array or as a JSON string holding
							// one.
							JSONArray jsonArray = new JSONArray(jsonObject
									.getString("success"));

							Log.i("Json Array result", jsonArray.toString());

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject json = jsonArray.getJSONObject(i);

								String track_id = json.getString("track_id");
								String song_title = json
										.getString("song_title");
								String songUrl = json.getString("file");
								
								String filesize = json.getString("size");
								
								String artists = json.getString("artist_name");
								
								boolean wish = false;
								boolean downloaded = false;
								boolean downloadComplete = false;
								
								// Stored sets are reread for every track, so each row sees the
								// preferences as they are at that moment.
								yourPreference = YourPreference.getInstance( PlayList.this);

								if (yourPreference.getDataSet("tracksWished") != null) {
									tracksWished = yourPreference.getDataSet("tracksWished");
								} 
								
								// Adds the "-1" marker, so a size above 1 means at least one real
								// id. For example, a stored set {"7"} becomes {"7","-1"}, size 2,
								// and the track with id 7 is flagged as wished. An empty set gives
								// size 1.
								tracksWished.add("-1");
								
								
								if (yourPreference.getDataSet("downloads") != null) {
									download = yourPreference.getDataSet("downloads");
								} 
								
								download.add("-1");
								
								if (tracksWished.size() > 1) {
									
									iv_top_slider.setImageResource(R.drawable.favlove);
									if(tracksWished.contains(track_id))
										wish = true;
									else
										wish = false;
									
								} else {
									
									iv_top_slider.setImageResource(R.drawable.ic_heart_s);
									
								}
								
								// Same marker rule for downloads. A track in the set is marked
								// both downloaded and download-complete.
								if (download.size() > 1) {
									
									downBar.setImageResource(R.drawable.downloadg);
									if(download.contains(track_id)) {
										downloaded = true;
										downloadComplete = true;
									}	
									else {
										downloaded = false;
										downloadComplete = false;
									}
									
								} else {
									
									downBar.setImageResource(R.drawable.download);
									
								}
								
								PlayListyDetail mPlayListyDetail = new PlayListyDetail();
								
								mPlayListyDetail
								.setTrack_id(track_id);
								mPlayListyDetail
									.setAlbum_id(album_id);
								
								mPlayListyDetail
									.setSong_title(song_title);
								mPlayListyDetail
									.setFile(songUrl);
								
								mPlayListyDetail.setFileSize(filesize);
								
								mPlayListyDetail
								.setAlbum_title(album_title);
								
								mPlayListyDetail
								.setArtist_name(artists);
								
								mPlayListyDetail
								.setAlbum_photo(album_photo);
								
								mPlayListyDetail
								.setWish(wish);
								
								mPlayListyDetail
								.setDownload(downloaded);
								mPlayListyDetail
								.setDownloadComplete(downloadComplete);
								
								playListDetails.add(mPlayListyDetail);
								
							}	
								// Caches under the album id from the response, which may differ
								// from albumid_received when the server reports another id.
								yourPreference.saveDataArrayCurrentList("Album_tracks"+album_id, playListDetails);

								
						} catch (JSONException e) {

							e.printStackTrace();
						}
						
						// Appends to the shared list on every successful fetch. Nothing is removed
						// first, so repeated fetches add their tracks again.
						BilalConstants.playListyDetails.addAll(playListDetails);
						
						MyCustomArrayAdapter myPlayAdapter = new MyCustomArrayAdapter(PlayList.this, playListDetails,
								list);
						
						list.setAdapter(myPlayAdapter);
						
						myPlayAdapter.notifyDataSetChanged();
						
						try {

							if (swipeContainer != null) {
								swipeContainer.setRefreshing(false);
							}

							// An empty track array throws IndexOutOfBoundsException here, which is
							// caught, so the header text and images keep their previous content.
							mTextViewArtistName.setText(playListDetails.get(0)
									.getArtist_name());

								mImageViewArtistProfile.setLayerType(
										View.LAYER_TYPE_SOFTWARE, null);
								mImageViewArtistBK.setLayerType(
										View.LAYER_TYPE_SOFTWARE, null);
							
							Picasso.with(getApplicationContext()).load(Urls.main + playListDetails.get(0).getAlbum_photo()).into(mImageViewArtistProfile);
							// Once the background image loads, it is replaced with a blur of the
							// profile image. Three attempts are made at radius 2, and a null
							// result is set as is.
							Picasso.with(getApplicationContext()).load(Urls.main + playListDetails.get(0).getAlbum_photo()).into(mImageViewArtistBK, new Callback() {				
								
								@Override
								public void onSuccess() {
									
									Bitmap image = BlurImage.getBlurEffect(
											((BitmapDrawable) mImageViewArtistProfile.getDrawable()).getBitmap(), 2);
									
									if (image == null) {
										image = BlurImage.getBlurEffect( 
												((BitmapDrawable) mImageViewArtistProfile.getDrawable()).getBitmap(), 2);
									}
									
									if (image == null) {
										image = BlurImage.getBlurEffect( 
												((BitmapDrawable) mImageViewArtistProfile.getDrawable()).getBitmap(), 2);
									}
									
									
									mImageViewArtistBK.setImageBitmap(image);
									
								}
	
								@Override
								public void onError() {
								}
							});
						}  catch (NullPointerException e) {

							e.printStackTrace();
						} catch (IllegalStateException e) {

							e.printStackTrace();
						} catch (IndexOutOfBoundsException e) {

							e.printStackTrace();
						}

					} else if (status.equalsIgnoreCase("0")) {
						
						try {
							
							Log.e("Playlist.java OnlineTracksServices ", "Data is not available");
							
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				} catch (NullPointerException e) {

					e.printStackTrace();
				} catch (JSONException e) {

					e.printStackTrace();
				} 

			} 

		}

	}


/**
 * Same request and parsing as OnlineTracksServices, but it shows the loading overlay while
 * running, skips the caching step, and on status "0" shows a toast and closes the screen.
 */
private class RetrieveTrackList extends AsyncTask<String, Void, String> {
	private String url = Urls.main + Urls.get_track;
	private String id = null;
	private String response = null;

	public RetrieveTrackList(String id) {
		this.id = id;
	}

	@Override
	protected void onPreExecute() {
		loaddd.setVisibility(View.VISIBLE);
	}

	@Override
	protected String doInBackground(String... params) {

		JSONObject json = new JSONObject();

		try {
			json.accumulate("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonReq = json.toString();
		Log.i("Play list respose", jsonReq);
		Log.i("Play list respose", "Sending json: " + json);

		try {
			response = WebHandler.callByPost(jsonReq, url);
			Log.i("respose", response);

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;
	}

	@Override
	protected void onPostExecute(String result) {

		// The list is reset before the result is checked, so a null response leaves an empty list,
		// not the previous one.
		playListDetails = new ArrayList<PlayListyDetail>();
		 JSONObject jsonObject = null;
		String status = null;
		loaddd.setVisibility(View.GONE);
		Log.i("onPostExecute Json Result", String.valueOf(result));

		if (result != null) {
			
			try {
				jsonObject = new JSONObject(result);

				 status = jsonObject.getString("status");

			} catch (JSONException e) {

				e.printStackTrace();
			}
			
			
			// If the response is not valid JSON, status stays null and the comparison below throws
			// NullPointerException. The outer catch handles it, so nothing further happens.
			try {
				

				if (status .equalsIgnoreCase("1")) {
					
					
					
					try {
							String album_id = jsonObject
								.getJSONObject("album_data").getString(
										"album_id");
						
						String album_title = jsonObject
								.getJSONObject("album_data").getString(
										"album_title");
						String album_photo = jsonObject
								.getJSONObject("album_data").getString(
										"album_photo");

						JSONArray jsonArray = new JSONArray(jsonObject
								.getString("success"));

						Log.i("Json Array result", jsonArray.toString());

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);

							String track_id = json.getString("track_id");
							String song_title = json
									.getString("song_title");
							String songUrl = json.getString("file");
							
							String filesize = json.getString("size");
							
							String artists = json.getString("artist_name");
							
							boolean wish = false;
							boolean downloaded = false;
							boolean downloadComplete = false;
							
							yourPreference = YourPreference.getInstance( PlayList.this);

							if (yourPreference.getDataSet("tracksWished") != null) {
								tracksWished = yourPreference.getDataSet("tracksWished");
							} 
							
							tracksWished.add("-1");
							
							
							if (yourPreference.getDataSet("downloads") != null) {
								download = yourPreference.getDataSet("downloads");
							} 
							
							download.add("-1");
							
							if (tracksWished.size() > 1) {
								
								iv_top_slider.setImageResource(R.drawable.favlove);
								if(tracksWished.contains(track_id))
									wish = true;
								else
									wish = false;
								
							} else {
								
								iv_top_slider.setImageResource(R.drawable.ic_heart_s);
								
							}
							
							if (download.size() > 1) {
								
								downBar.setImageResource(R.drawable.downloadg);
								if(download.contains(track_id)) {
									downloaded = true;
									downloadComplete = true;
								}	
								else {
									downloaded = false;
									downloadComplete = false;
								}
								
							} else {
								
								downBar.setImageResource(R.drawable.download);
								
							}
							
							PlayListyDetail mPlayListyDetail = new PlayListyDetail();
							
							mPlayListyDetail
							.setTrack_id(track_id);
							mPlayListyDetail
								.setAlbum_id(album_id);
							
							mPlayListyDetail
								.setSong_title(song_title);
							mPlayListyDetail
								.setFile(songUrl);
							mPlayListyDetail.setFileSize(filesize);
							
							mPlayListyDetail
							.setAlbum_title(album_title);
							
							mPlayListyDetail
							.setArtist_name(artists);
							
							mPlayListyDetail
							.setAlbum_photo(album_photo);
							
							mPlayListyDetail
							.setWish(wish);
							
							mPlayListyDetail
							.setDownload(downloaded);
							mPlayListyDetail
							.setDownloadComplete(downloadComplete);
							
							playListDetails.add(mPlayListyDetail);
							
						}
						
					} catch (JSONException e) {

						e.printStackTrace();
					}
					
					
					BilalConstants.playListyDetails.addAll(playListDetails);

					MyCustomArrayAdapter myPlayAdapter = new MyCustomArrayAdapter(PlayList.this, playListDetails,
							list);
					
					list.setAdapter(myPlayAdapter);
					
					myPlayAdapter.notifyDataSetChanged();
					
					try {

						if (swipeContainer != null) {
							swipeContainer.setRefreshing(false);
						}

						mTextViewArtistName.setText(playListDetails.get(0)
								.getArtist_name());

							mImageViewArtistProfile.setLayerType(
									View.LAYER_TYPE_SOFTWARE, null);
							mImageViewArtistBK.setLayerType(
									View.LAYER_TYPE_SOFTWARE, null);
						
						Picasso.with(getApplicationContext()).load(Urls.main + playListDetails.get(0).getAlbum_photo()).into(mImageViewArtistProfile);
						Picasso.with(getApplicationContext()).load(Urls.main + playListDetails.get(0).getAlbum_photo()).into(mImageViewArtistBK, new Callback() {				
							
							@Override
							public void onSuccess() {
								
								Bitmap image = BlurImage.getBlurEffect(
										((BitmapDrawable) mImageViewArtistProfile.getDrawable()).getBitmap(), 2);
								
								if (image == null) {
									image = BlurImage.getBlurEffect( 
											((BitmapDrawable) mImageViewArtistProfile.getDrawable()).getBitmap(), 2);
								}
								
								if (image == null) {
									image = BlurImage.getBlurEffect( 
											((BitmapDrawable) mImageViewArtistProfile.getDrawable()).getBitmap(), 2);
								}
								
								
								mImageViewArtistBK.setImageBitmap(image);
								
							}

							@Override
							public void onError() {
							}
						});
					}  catch (NullPointerException e) {

						e.printStackTrace();
					} catch (IllegalStateException e) {

						e.printStackTrace();
					} catch (IndexOutOfBoundsException e) {

						e.printStackTrace();
					}
					
				} else if (status .equalsIgnoreCase("0")) {
					
					try {
						
						// Status "0" tells the user the list was not found and closes the screen.
						Toast.makeText(getApplicationContext(),
								"Server could not find the list, please try again later.", Toast.LENGTH_SHORT).show();
						finish();
						
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			} catch (NullPointerException e) {

				e.printStackTrace();
			} 
			
		}

	}
};
/**
 * Records a finished download for the album adapter's selected track. It marks the row complete
 * with its local path, refreshes the list, appends the track to the offline list and saves that
 * list. The adapter on the list must be a MyCustomArrayAdapter, or the cast throws.
 */
public static void DownloadComplete(String downloadFilePath) {
	
	MyCustomArrayAdapter.list.get(MyCustomArrayAdapter.positions).setDownloadComplete(true);
	MyCustomArrayAdapter.list.get(MyCustomArrayAdapter.positions).setOfflineFilePath(downloadFilePath);
	((MyCustomArrayAdapter) PlayList.list.getAdapter()).notifyDataSetChanged();
	// Adds the same object held in the adapter's list. No check for an existing entry is made, so
	// each call for the same track appends another entry.
	mPlayListyDetailsOffline.add(MyCustomArrayAdapter.list.get(MyCustomArrayAdapter.positions));
	mPlayListyDetailsOffline.get(mPlayListyDetailsOffline.size() -1).setOfflineFilePath(downloadFilePath);                                      
	

// saving data
	
	yourPreference.saveDataArrayCurrentList("offlineSongs", mPlayListyDetailsOffline);
	
	// Logs the size and every entry of the offline list after each save.
	Log.e("Playlist.java DownloadComplete() ", "Offline songs downloaded: " + mPlayListyDetailsOffline.size());
	
	for (int i = 0; i < mPlayListyDetailsOffline.size(); i++) {
		
		Log.i("Playlist.java DownloadComplete()", "Track ID: " + mPlayListyDetailsOffline.get(i).getTrack_id());
		
		Log.i("Playlist.java DownloadComplete()", "Album ID: " + mPlayListyDetailsOffline.get(i).getAlbum_id());
		
		Log.i("Playlist.java DownloadComplete()", "SongTitle: " + mPlayListyDetailsOffline.get(i).getSong_title());
		
		Log.i("Playlist.java DownloadComplete()", "Song file: " + mPlayListyDetailsOffline.get(i).getFile());
		
		Log.i("Playlist.java DownloadComplete()", "Album Title: " + mPlayListyDetailsOffline.get(i).getAlbum_title());
		
		Log.i("Playlist.java OFFLINE", "Artist: " + mPlayListyDetailsOffline.get(i).getArtist_name());
		
		Log.i("Playlist.java OFFLINE", "Song Offline filepath: " + mPlayListyDetailsOffline.get(i).getOfflineFilePath());
		
		Log.i("Playlist.java OFFLINE", "isDownload: " + mPlayListyDetailsOffline.get(i).isDownload());
		
		Log.i("Playlist.java OFFLINE", "isDownloadComplete: " + mPlayListyDetailsOffline.get(i).isDownloadComplete());
		
	}
	
}

}
