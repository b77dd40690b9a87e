/*
 * Sends handled errors to App Center Crashes and quietly absorbs any failure thrown by the
 * reporter itself, while log messages go to UiUtils.ignore under a fixed tag.
 */
package sg.solsavo.mapp.utils;

import com.microsoft.appcenter.crashes.Crashes;

public class CrashReporter {

    public static void logMessage(String message) {
        UiUtils.ignore("ExceptionTracker", message);
    }

    /**
     * The catch takes any Throwable, so a failing crash reporter can never turn a handled error
     * into a new crash in the caller.
     */
    public static void reportException(Throwable e) {
        try {
            Crashes.trackError(e);
        } catch (Throwable t) {
            ignoreException(t);
        }
    }

    public static void ignoreException(Throwable e) {
        // ignore crash
    }
}
