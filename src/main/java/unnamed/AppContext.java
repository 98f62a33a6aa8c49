package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept for the running app.
 */
public class AppContext {

	public static final String authDeviceKey = "auth_device";
	private static final Map<String, Object> values = new HashMap<String, Object>();

	public static void put(String key, Object value) {
		values.put(key, value);
	}

	private static final AppContext instance = new AppContext();

	public static AppContext getInstance() {
		return instance;
	}

	public android.content.res.Resources getResources() {
		return AppUtil.getContext().getResources();
	}

	public static boolean isNetworkAvailable() {
		return AppUtil.isNetworkAvailable();
	}

	/** The order of the WeChat pay in progress, for WXPayEntryActivity's result screen. */
	public String WX_ORDER_ID = "";

	/** Set once the user has cleared the cache in settings. */
	public static boolean cacheCleared;

	/** A version check needs the network. */
	public static boolean canCheckUpdate() {
		return AppUtil.isNetworkAvailable();
	}
}
