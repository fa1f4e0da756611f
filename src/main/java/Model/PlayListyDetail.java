/*
 * Holds one track as the fetched and stored lists carry it. YourPreference turns lists of it to
 * and from JSON with Gson, which by default keys each value by its field name, so renaming a field
 * drops that value from lists already stored. TrackAdapter reads the wish and download-complete
 * marks to pick row icons and where a track plays from.
 */
package Model;

/**
 * One track of an album, with its wish and download marks and, once downloaded, its file.
 */
public class PlayListyDetail {

	/**
	 * toggleWish compares the ids of stored wish entries with equals, so those entries need a
	 * non-null id.
	 */
	private String track_id;
	private String album_id;
	/**
	 * TrackAdapter.start also uses the title as the name of the file in the app folder that a
	 * completed track plays from.
	 */
	private String song_title;
	private String file;
	private String fileSize;
	private String album_title;
	private String artist_name;
	/**
	 * Relative to Urls.main; its last path part names the cached photo file.
	 */
	private String album_photo;
	private boolean wish;
	private boolean download;
	private boolean downloadComplete;
	private String offlineFilePath;

	public String getTrack_id() {
		return track_id;
	}

	public void setTrack_id(String track_id) {
		this.track_id = track_id;
	}

	public String getAlbum_id() {
		return album_id;
	}

	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}

	public String getSong_title() {
		return song_title;
	}

	public void setSong_title(String song_title) {
		this.song_title = song_title;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getAlbum_title() {
		return album_title;
	}

	public void setAlbum_title(String album_title) {
		this.album_title = album_title;
	}

	public String getArtist_name() {
		return artist_name;
	}

	public void setArtist_name(String artist_name) {
		this.artist_name = artist_name;
	}

	public String getAlbum_photo() {
		return album_photo;
	}

	public void setAlbum_photo(String album_photo) {
		this.album_photo = album_photo;
	}

	public boolean isWish() {
		return wish;
	}

	public void setWish(boolean wish) {
		this.wish = wish;
	}

	public boolean isDownload() {
		return download;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}

	public boolean isDownloadComplete() {
		return downloadComplete;
	}

	public void setDownloadComplete(boolean downloadComplete) {
		this.downloadComplete = downloadComplete;
	}

	public String getOfflineFilePath() {
		return offlineFilePath;
	}

	public void setOfflineFilePath(String offlineFilePath) {
		this.offlineFilePath = offlineFilePath;
	}
}
