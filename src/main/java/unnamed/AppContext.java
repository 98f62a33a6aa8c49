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

	public static Object get(String key) {
		return values.get(key);
	}
}
