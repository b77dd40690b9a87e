/*
 * Forwards dispatched events to App Center Analytics. It turns every non-null Bundle value into
 * its string form and drops null values, since trackEvent takes a map of string properties.
 */
package sg.solsavo.mapp.utils.analytics.appcenter;

import android.os.Bundle;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public class AppCenterAnalyticsListener implements AnalyticsListener {

    @Override
    public void logEvent(String eventName, Bundle properties) {
        Map<String, String> stringProperties = new HashMap<>();

        for (String key : properties.keySet()) {
            Object property = properties.get(key);
            if (property != null) {
                stringProperties.put(key, property.toString());
            }
        }

        Analytics.trackEvent(eventName, stringProperties, 1);
    }
}
