/*
 * Logs a throwable at error level, with its string form as message, through root, the only
 * instance the private constructor allows.
 */
package logging;

import android.util.Log;

/** Writes the app's errors to logcat under the logger's tag. */
public final class Logger {
    public static final Logger root = new Logger("root");

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public void error(Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
