/*
 * Static switches around android.util.Log. d and v, and debug and log through d, print only while
 * debug is on. i, info, w and e print only while release is on. Both flags start true and apply to
 * the whole process.
 */
package unnamed;

import android.util.Log;

/**
 * Static logger. setDebugEnabled(boolean) switches debug output (d, v, debug, log),
 * setReleaseEnabled(boolean) the rest.
 */
public class LogUtils {

	private static boolean debug = true;
	private static boolean release = true;

	public static void setDebugEnabled(boolean enabled) {
		debug = enabled;
	}

	public static void setReleaseEnabled(boolean enabled) {
		release = enabled;
	}

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (debug) {
			Log.v(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void log(String tag, String msg) {
		d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (release) {
			Log.i(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		i(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (release) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, Throwable e) {
		if (release) {
			// A throwable without a message is logged as the text "null", through String.valueOf.
			Log.e(tag, String.valueOf(e.getMessage()), e);
		}
	}
}
