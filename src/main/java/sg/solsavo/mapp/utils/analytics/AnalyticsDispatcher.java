/*
 * Fans each analytics event out to the registered listeners, but only while loggingEnabled is set.
 * EventTracker reaches it through the shared instance from getInstance, and registers listeners
 * and toggles the flag there.
 */
package sg.solsavo.mapp.utils.analytics;

import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.analytics.appcenter.AnalyticsListener;

class AnalyticsDispatcher implements AnalyticsListener {

    private static final ReentrantLock lock = new ReentrantLock();

    private static volatile AnalyticsDispatcher instance;
    private final List<AnalyticsListener> listeners = new LinkedList<>();
    boolean loggingEnabled;

    /**
     * Creates the single instance on the first call. The static lock makes concurrent first calls
     * agree on one object.
     */
    static AnalyticsDispatcher getInstance() {
        lock.lock();
        if (instance == null) {
            instance = new AnalyticsDispatcher();
        }
        lock.unlock();
        return instance;
    }

    @Override
    public void logEvent(String eventName, Bundle properties) {
        UiUtils.ignore("Analytics", "logEvent: isLoggingEnabled= " + loggingEnabled);
        // The flag starts false, so events are dropped until EventTracker.setLoggingEnabled(true)
        // is called.
        if (!loggingEnabled) {
            return;
        }

        for (AnalyticsListener listener : listeners) {
            listener.logEvent(eventName, properties);
        }
        UiUtils.ignore("Analytics", "\n eventName= " + eventName + "\n properties=" + properties.toString());
    }

    void addListener(AnalyticsListener listener) {
        // Listeners that are already present by equals are not added again, so each one receives
        // an event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
