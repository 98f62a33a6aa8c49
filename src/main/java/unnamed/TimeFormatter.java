package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time helpers: now, seconds since a moment, a countdown text and the current date-time text. */
public class TimeFormatter {

	/** Now, in milliseconds. */
	public static long getCurrent() {
		return System.currentTimeMillis();
	}

	/** Whole seconds since start (a getCurrent() value). */
	public static long elapsedSince(long start) {
		return (getCurrent() - start) / 1000;
	}

	/** Seconds left as HH:mm:ss, or "已结束" when none are left. */
	public static String format(long seconds) {
		if (seconds <= 0) {
			return "已结束";
		}
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
