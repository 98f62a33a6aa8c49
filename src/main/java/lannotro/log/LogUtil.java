/*
 * Static logging front end over one shared Logger whose file is logcat.log at the root of external
 * storage. Every log call does nothing until setEnabled(true), which creates the Logger on first
 * use. setFileOutput also creates it if needed, then switches it to android.util.Log output for
 * true or file output for false. Both fields are volatile and are set under the class lock, with
 * logger assigned before enabled, so a thread that sees enabled as true also sees a non-null
 * logger.
 */
package lannotro.log;

import android.os.Environment;

import java.io.File;

public final class LogUtil {

    private static volatile boolean enabled = false;
    private static volatile Logger logger = null;
    private static String logFileName = "logcat.log";

    public static void logException(Exception e) {
        logExceptionWithTag("Exception", e);
    }

    public static void logExceptionWithTag(String tag, Exception e) {
        if (enabled) {
            logger.errorWithStack(tag, e);
        }
    }

    public static void logVerbose(String tag, String msg) {
        // Verbose messages go through debug, so in file mode they are filtered and labelled at
        // DEBUG level.
        if (enabled) {
            logger.debug(tag, msg);
        }
    }

    public static void logThrowable(String tag, Throwable e) {
        if (enabled) {
            logger.errorWithStack(tag, e);
        }
    }

    public synchronized static void setEnabled(boolean enable) {
        // file output
        if (enable && logger == null) {
            logger = Logger.getInstance(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + logFileName);
        }

        enabled = enable;
    }

    public static void logDebug(String tag, String msg) {
        if (enabled) {
            logger.debug(tag, msg);
        }
    }

    public static void setFileOutput(boolean enable) {

        synchronized (LogUtil.class) {

            if (logger == null) {
                logger = Logger.getInstance(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + logFileName);
            }

            if (enable) {
                logger.enableLogcat();

            } else {
                logger.disableLogcat();
            }
        }

    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            logger.info(tag, msg);
        }
    }


    public static void logError(String tag, String msg) {
        if (enabled) {
            logger.error(tag, msg);
        }
    }
}
