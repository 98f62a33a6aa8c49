package unnamed;

/**
 * A URL as a file name: characters other than letters, digits, '.', '-' and '_' become '_';
 * empty when the name would be too long.
 */
public class KeyEncoder {

	public static String encode(String url) {
		String key = url.replaceAll("[^A-Za-z0-9._-]", "_");
		return key.length() > 120 ? "" : key;
	}
}
