package Model;

import java.util.ArrayList;

public class BilalConstants {

	/** Every track that the album fetches have shown. */
	public static ArrayList<PlayListyDetail> playListyDetails = new ArrayList<PlayListyDetail>();
}
