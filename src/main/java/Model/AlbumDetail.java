package Model;

import java.io.Serializable;

/**
 * An album as one screen hands it to the next in the "album_data" extra.
 */
public class AlbumDetail implements Serializable {

	private static final long serialVersionUID = 1L;
}
