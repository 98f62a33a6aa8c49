/*
 * Writes tagged messages either to android.util.Log or, by default, appended to a text file, with
 * one shared instance per file path. getInstance and getInstanceWithLevel hand out instances from
 * a static map that is filled lazily under the class lock, and the first call for a path fixes
 * that instance's level. The public level methods branch on logcatEnabled. When it is set, the
 * message goes straight to Log and the level threshold is not applied; otherwise writeLog filters
 * by level, formats a line and appends it under the instance lock.
 */
package lannotro.log;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Logger {

    /* private part */

    private int level = android.util.Log.INFO;
    private final Object lock = new Object();
    private String filePath = null;
    private static Map<String, Logger> instances = null;
    protected boolean logcatEnabled = false;

    private Logger(String logFile, int level) {
        this.filePath = logFile;
        this.level = level;
    }

    /**
     * Returns 0 when the message is below the level, when it is written, or when an IOException
     * other than FileNotFoundException occurs; it returns -1 only when the file cannot be opened.
     */
    private int writeLog(int _logLevel, String _tag, String _output) {
        int ret = 0;

        if (_logLevel >= level) {
            FileWriter writer = null;
            // Indexed by the Android Log priority constants, VERBOSE 2 through ASSERT 7, so ERROR
            // (6) yields "E"; indexes 0 and 1 are padding.
            String[] logLevelString = {"", "", "V", "D", "I", "W", "E", "A"};
            String timeStamp = "[" + new SimpleDateFormat("MM-dd HH:mm:ss.SSS")
                        .format(new Date()) + "]";
            StringBuilder builder = new StringBuilder();
            // Line format: bracketed month-day and time to milliseconds, a tab, the level letter,
            // a slash, the tag, the process id in parentheses, a colon, the message and a newline.
            builder.append(timeStamp)
                    .append("\t")
                    .append(logLevelString[_logLevel])
                    .append("/")
                    .append(_tag)
                    .append("(")
                    .append(android.os.Process.myPid())
                    .append("):")
                    .append(_output)
                    .append("\n");

            // Instances are unique per path in the shared map, so this lock serialises appends to
            // one file within the process.
            synchronized (lock) {
                try {
                    File logFile = new File(filePath);
                    if (!logFile.exists()) {
                        logFile.createNewFile();
                    }

                    writer = new FileWriter(logFile, true);
                    writer.write(builder.toString());

                } catch (FileNotFoundException e) {
                    // Reached when the writer cannot open the file; this catch must come before
                    // the IOException one because FileNotFoundException is its subclass.
                    ret = -1;

                } catch (IOException e) {
                    e.printStackTrace();

                } finally {

                    // flush & close stream
                    if (writer != null) {
                        try {
                            writer.close();

                        } catch (IOException e) {
                            // ignore the exception, do nothing
                        }
                    }
                }
            }
        }

        return ret;
    }

    /* public part */

    /*
     * returns the Logger for the given log file path, created with the default level if needed.
     */
    public static Logger getInstance(String _logFilePath) {
        return getInstanceWithLevel(_logFilePath, android.util.Log.INFO);
    }

    /*
     * returns the Logger for the given file path, created with the given level if needed. The
     * messages whose level is at or above this level will be logged to files.
     */
    public static synchronized Logger getInstanceWithLevel(String _logFilePath, int _level) {

        // check parameters
        if (_logFilePath == null || _logFilePath.length() == 0 ||
                _level < android.util.Log.VERBOSE ||
                _level > android.util.Log.ASSERT) {
            throw new IllegalArgumentException("invalid parameter fileName or level");
        }

        Logger logger = null;
        if (instances == null) {
            instances = new HashMap<String, Logger>();

        } else {
            logger = instances.get(_logFilePath);
        }

        // An existing instance is returned unchanged, so a different _level passed on a later call
        // for the same path is ignored.
        if (logger == null) {
            logger = new Logger(_logFilePath, _level);
            instances.put(_logFilePath, logger);
        }
        return logger;
    }

    public int verbose(String tag, String msg) {
        return logcatEnabled ? Log.v(tag, msg) : writeLog(Log.VERBOSE, tag, msg);
    }

    public int errorWithStack(String tag, Throwable throwable) {
        return error(tag, getStackTraceString(throwable));
    }

    public String getStackTraceString(Throwable tr) {
        // A null throwable gives an empty string, so errorWithStack logs an empty message instead
        // of failing.
        if (tr == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        return sw.toString();
    }

    protected void disableLogcat() {
        logcatEnabled = false;
    }

    public int debug(String tag, String msg) {
        return logcatEnabled ? Log.d(tag, msg) : writeLog(Log.DEBUG, tag, msg);
    }

    protected void enableLogcat() {
        logcatEnabled = true;
    }

    public int info(String tag, String msg) {
        return logcatEnabled ? Log.i(tag, msg) : writeLog(Log.INFO, tag, msg);
    }

    public int error(String tag, String msg) {
        return logcatEnabled ? Log.e(tag, msg) : writeLog(Log.ERROR, tag, msg);
    }
}
