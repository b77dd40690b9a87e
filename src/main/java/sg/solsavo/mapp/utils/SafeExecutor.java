/*
 * Static helpers that run a function, action or supplier and turn an exception into a default,
 * null or no-op instead of letting it propagate. Most of them check a guard value for null first
 * and skip the work when it is null. Caught exceptions are either printed or handed to
 * CrashReporter.ignoreException.
 */
package sg.solsavo.mapp.utils;

import android.os.Looper;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import sg.solsavo.mapp.utils.function.ThrowingSupplier;

public class SafeExecutor {
    public static <T, R> R mapOrNull(T value, Function<T, R> f) {
        if (value == null) return null;
        try {
            return f.apply(value);
        } catch (Exception ex) {
            // Unlike the sibling helpers, this one reports the failure to CrashReporter instead of
            // printing it.
            CrashReporter.ignoreException(ex);
            return null;
        }
    }

    public static <T, R> R mapOrDefault(T value, R defaultValue, Function<T, R> f) {
        if (value == null) return defaultValue;
        try {
            return f.apply(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * The guard value is only null-checked and never passed to the supplier. Example:
     * callOrDefault(x, 0, () -> compute()) returns 0 when x is null, without calling compute.
     */
    public static <T, R> R callOrDefault(T value, R defaultValue, ThrowingSupplier<R> supplier) {
        if (value == null) return defaultValue;
        try {
            return supplier.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    public static <T, R> R callOrNull(T value, ThrowingSupplier<R> supplier) {
        if (value == null) return null;
        try {
            return supplier.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Catches Throwable, not only Exception, so Errors thrown by func are caught too. With a null
     * errorHandler, nothing is reported.
     */
    public static void runWithErrorHandler(Action func, Consumer<Throwable> errorHandler) {
        try {
            func.run();
        } catch (Throwable e) {
            // The handler runs inside runIfNonNull, so an exception thrown by the handler is
            // printed rather than propagated.
            runIfNonNull(errorHandler, () -> errorHandler.accept(e));
        }
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static void runQuietly(Action runnable) {
        runWithErrorHandler(runnable, null);
    }

    public static void runIfAllNonNull(Action runnable, Object... objs) {
        runIfAllNonNullOrElse(runnable, null, objs);
    }

    public static void runIfAllNonNullOrElse(Action runnable, Action orElse, Object... objs) {
        // A null varargs array runs neither branch. An empty array counts as all non-null and runs
        // runnable.
        if (objs == null) return;
        try {
            boolean allNonNull = true;
            for (Object obj : objs) {
                if (obj == null) {
                    allNonNull = false;
                    break;
                }
            }

            if (allNonNull) {
                // Each branch goes through acceptIfNonNull, which skips a null action
                // (runIfAllNonNull passes null for orElse) and prints any exception the action
                // throws.
                acceptIfNonNull(runnable, Action::run);
            } else {
                acceptIfNonNull(orElse, Action::run);
            }
        } catch (Exception ex) {
            CrashReporter.ignoreException(ex);
        }
    }

    /**
     * obj is only a guard; func runs without receiving it.
     */
    public static void runIfNonNull(Object obj, Action func) {
        if (obj == null) return;
        try {
            func.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void acceptIfNonNull(T obj, Consumer<T> func) {
        if (obj == null) return;
        try {
            func.accept(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        // Off the main thread the runnable is dropped, not posted. On the main thread it runs
        // immediately and synchronously.
        if (!Thread.currentThread().equals(Looper.getMainLooper().getThread())) return;

        acceptIfNonNull(runnable, Runnable::run);
    }
}
