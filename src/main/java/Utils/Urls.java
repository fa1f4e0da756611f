package Utils;

/**
 * The track server's addresses. The base is the "bilal.server" system property, and this machine's
 * port 8089 when it is not set.
 */
public class Urls {

	public static String main = System.getProperty("bilal.server", "http://localhost:8089/");
	public static String get_track = "get_track";
}
