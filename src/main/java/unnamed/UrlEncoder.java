package unnamed;

import java.net.URLEncoder;

/**
 * Encodes the spaces and non-ASCII characters of a whole URL and keeps '?', '&' and '='.
 */
public class UrlEncoder {

	public static String encode(String url) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c > 127 || c == ' ') {
				try {
					out.append(URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
				} catch (Exception e) {
					out.append(c);
				}
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
