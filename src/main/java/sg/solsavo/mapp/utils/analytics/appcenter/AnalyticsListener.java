/*
 * Receives each dispatched analytics event with its name and property Bundle.
 */
package sg.solsavo.mapp.utils.analytics.appcenter;

import android.os.Bundle;

public interface AnalyticsListener {

    void logEvent(String eventName, Bundle properties);
}
