package Utils;

import Model.PlayListyDetail;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored values: texts, sets of ids, and track lists kept as JSON.
 */
public class YourPreference {

	private static YourPreference yourPreference;
	private final Context context;
	private final SharedPreferences sharedPreferences;
	private final Gson gson = new Gson();

	private YourPreference(Context context) {
		this.context = context;
		sharedPreferences = context.getSharedPreferences("YourCustomNamedPreference", Context.MODE_PRIVATE);
	}

	/**
	 * The one instance of the running application.
	 */
	public static YourPreference getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (yourPreference == null || yourPreference.context != application) {
			yourPreference = new YourPreference(application);
		}
		return yourPreference;
	}

	public void saveData(String key, String value) {
		sharedPreferences.edit().putString(key, value).apply();
	}

	public String getData(String key) {
		return sharedPreferences.getString(key, null);
	}

	public void saveDataSet(String key, Set<String> values) {
		sharedPreferences.edit().putStringSet(key, new HashSet<String>(values)).apply();
	}

	/**
	 * A copy of the stored set, free to change; null when none is stored.
	 */
	public Set<String> getDataSet(String key) {
		Set<String> values = sharedPreferences.getStringSet(key, null);
		return values == null ? null : new HashSet<String>(values);
	}

	/**
	 * Stores the list under the key; a null list removes the key.
	 */
	public void saveDataArrayCurrentList(String key, ArrayList<PlayListyDetail> list) {
		if (list == null) {
			sharedPreferences.edit().remove(key).apply();
		} else {
			sharedPreferences.edit().putString(key, gson.toJson(list)).apply();
		}
	}

	public ArrayList<PlayListyDetail> getDataArrayCurrentList(String key) {
		String json = sharedPreferences.getString(key, null);
		if (json == null) {
			return null;
		}
		return gson.fromJson(json, new TypeToken<ArrayList<PlayListyDetail>>() {
		}.getType());
	}

	public ArrayList<PlayListyDetail> getDataArrayListWishListDetail(String key) {
		return getDataArrayCurrentList(key);
	}
}
