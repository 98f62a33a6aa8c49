/*
 * Keeps the collected subject ids as strings in one preferences string set, adding or removing one
 * id per call.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** The subjects known to be collected, kept in preferences beside TaobaoNavigator's. */
public class CollectCache {

	private static final String KEY = "collect_subjects";

	public static void addCollected(Context context, int subjectId) {
		update(context, subjectId, true);
	}

	public static void removeCollected(Context context, int subjectId) {
		update(context, subjectId, false);
	}

	private static void update(Context context, int subjectId, boolean add) {
		// The stored set is copied before it changes, because the set getStringSet returns must
		// not be modified in place.
		Set<String> ids = new HashSet<String>(PrefUtil.prefs(context).getStringSet(KEY, new HashSet<String>()));
		if (add) {
			ids.add(String.valueOf(subjectId));
		} else {
			ids.remove(String.valueOf(subjectId));
		}
		// apply writes in the background; adding an id already there or removing one that is
		// absent leaves the set as it was.
		PrefUtil.prefs(context).edit().putStringSet(KEY, ids).apply();
	}
}
