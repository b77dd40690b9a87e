/*
 * Tracks whether the app has a resumed activity, using a process-wide singleton registered for
 * activity lifecycle callbacks. A resume marks the app foreground at once and cancels any pending
 * background check. A pause posts a check that runs 500 ms later and declares background only if
 * no resume came in between, so moving between two activities does not fire a
 * background/foreground pair. ForegroundListeners hear those transitions, and
 * TypedActivityListeners hear start and stop of activities that match their target class. init or
 * get must run once before getInstance.
 */
package sg.solsavo.mapp.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Foreground implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "sg.solsavo.mapp.utils.ba";

    /**
     * Receives onStarted and onStopped for activities that are instances of targetClass,
     * subclasses included, already cast to that class.
     */
    public static abstract class TypedActivityListener<T> {
        private Class targetClass;

        public TypedActivityListener(Class targetClass) {
            this.targetClass = targetClass;
        }

        public Class getTargetClass() {
            return targetClass;
        }

        public abstract void onStarted(T activity);
        public abstract void onStopped(T activity);
    }

    public interface ForegroundListener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static Foreground instance;

    private boolean foreground = false, paused = true;
    /**
     * Bound to the Looper of the thread that builds the singleton, so that thread needs a Looper.
     * The main thread, where lifecycle callbacks arrive, has one.
     */
    private Handler handler = new Handler();
    /**
     * Copy-on-write lists let listeners be added or removed while callbacks iterate, without a
     * ConcurrentModificationException.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private List<TypedActivityListener> activityListeners = new CopyOnWriteArrayList<>();
    /**
     * The background check last posted by onActivityPaused. It is kept so the next resume or pause
     * can cancel it.
     */
    private Runnable pendingRunnable;

    /**
     * Creates the singleton on first call and registers it for activity lifecycle callbacks.
     *
     * @return an initialised Foreground instance
     */
    public static Foreground init(Application application) {
        // Later calls return the existing instance and ignore their argument, so the callbacks are
        // registered only once.
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * When an Application is found, this initialises and returns the instance; otherwise it
     * throws.
     */
    public static Foreground get(Context ctx) {
        // Falls back to the context's application context. If that is not an Application, the
        // IllegalStateException below is thrown.
        if (instance == null) {
            Context appContext = ctx.getApplicationContext();
            if (appContext instanceof Application) {
                return init((Application) appContext);
            }
            throw new IllegalStateException("Foreground is not initialised and cannot obtain the Application object");
        }
        return instance;
    }

    public static Foreground getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke at least once with parameterised init/get");
        }
        return instance;
    }

    public void addActivityListener(TypedActivityListener<? extends Activity> listener) {
        activityListeners.add(listener);
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    public boolean isBackground() {
        return !foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (TypedActivityListener listener : activityListeners) {
            // isInstance also matches subclasses, so a listener targeting a base activity class
            // hears every subclass.
            if (listener.getTargetClass().isInstance(activity)) listener.onStarted(listener.getTargetClass().cast(activity));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Read before foreground is set, so listeners are notified only on the
        // background-to-foreground transition; a resume while already foreground just logs.
        boolean wasBackground = !foreground;
        foreground = true;

        if (null != pendingRunnable) {
            handler.removeCallbacks(pendingRunnable);
        }

        if (wasBackground) {
            Log.i(TAG, "went foreground");
            for (ForegroundListener l : listeners) {
                // An exception from one listener is logged, and the remaining listeners still run.
                try {
                    l.onBecameForeground();
                } catch (Exception exc) {
                    Log.e(TAG, "Listener threw exception!", exc);
                }
            }
        } else {
            Log.i(TAG, "still foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The background check is delayed so that a resume following right
        // after (e.g. an activity transition) can cancel it.
        paused = true;

        // Removing the earlier check leaves one pending check at a time, timed from the latest
        // pause.
        if (null != pendingRunnable) {
            handler.removeCallbacks(pendingRunnable);
        }

        pendingRunnable = () -> {
            // Both flags are checked when the runnable runs, not when it is posted.
            if (foreground && paused) {
                foreground = false;
                Log.i(TAG, "went background");
                for (ForegroundListener l : listeners) {
                    try {
                        l.onBecameBackground();
                    } catch (Exception exc) {
                        Log.e(TAG, "Listener threw exception!", exc);
                    }
                }
            } else {
                Log.i(TAG, "still foreground");
            }
        };

        // Example: activity A pauses at t=0 and B resumes at t=100 ms; the resume removes this
        // runnable, so it never runs. If nothing resumes, at t=500 ms foreground and paused are
        // both true and listeners get onBecameBackground.
        handler.postDelayed(pendingRunnable, 500);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (TypedActivityListener listener : activityListeners) {
            // Uses the same subclass-aware matching as onActivityStarted.
            if (listener.getTargetClass().isInstance(activity)) listener.onStopped(listener.getTargetClass().cast(activity));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
