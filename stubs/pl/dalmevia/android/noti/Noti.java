// Stand-in for the maker's notification and statistics library (not served): it keeps what it is
// given and logs each statistic, sending nothing.
package pl.dalmevia.android.noti;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

public class Noti {
	private static final String TAG = "Noti";
	static long appId;
	static Context context;
	static TypedArray icons;
	static int[] layoutIds;

	public static void initialize(long id, Context ctx, TypedArray iconIds) {
		appId = id;
		context = ctx;
		icons = iconIds;
	}

	public static void setNotyficationLayoutIDs(int layout, int title, int text, int image) {
		layoutIds = new int[] {layout, title, text, image};
	}

	public static void commitTags() {
		Log.i(TAG, "tags committed for app " + appId);
	}

	public static void sendStatistics(AvNotyficationActionType type) {
		Log.i(TAG, "statistic " + type + " for app " + appId);
	}
}
