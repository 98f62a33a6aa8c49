package unnamed;

/**
 * Text checks.
 */
public class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	/** The number in text, or 0 when it holds none. */
	public static long parseNumber(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
