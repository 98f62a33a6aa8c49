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
				String s = String.valueOf(c);
				if (Character.isHighSurrogate(c) && i + 1 < url.length() && Character.isLowSurrogate(url.charAt(i + 1))) {
					s = url.substring(i, i + 2);
					i++;
				}
				try {
					out.append(URLEncoder.encode(s, "UTF-8").replace("+", "%20"));
				} catch (Exception e) {
					out.append(s);
				}
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/** The lower-case extension of a file path, such as "gif"; "" when it has none. */
	public static String getFileExtension(String path) {
		int dot = path == null ? -1 : path.lastIndexOf('.');
		return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
	}

	/**
	 * text followed by url, the text cut so that both fit in limit characters.
	 */
	public static String encode(String text, String url, int limit) {
		int room = Math.max(0, limit - url.length());
		return (text.length() > room ? text.substring(0, room) : text) + url;
	}
}
