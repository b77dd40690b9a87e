/*
 * Writes named string entries into an event's Bundle, putting a fixed placeholder in place of
 * missing values so most fields always have text. EventTracker builds its events from these
 * helpers, and its logEvent then adds the device, user and date entries.
 */
package sg.solsavo.mapp.utils.analytics;

import static sg.solsavo.mapp.utils.analytics.LogValues.orDefault;

import android.os.Bundle;

import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.utils.DateUtils;

final class EventBundles {

    static void putDeviceId(Bundle properties) {
        properties.putString("tc_device_id", orDefault(App.getInstance().getAndroidId(), "No Device Id"));
    }

    static void putRetryCount(Bundle properties, int retryCount) {
        properties.putString("retry_count", String.valueOf(retryCount));
    }

    static void putActivityClass(Bundle properties, String activityClass) {
        properties.putString("activity_class", orDefault(activityClass, "Not Available"));
    }

    /**
     * The date entry also embeds the user id, e.g. a timestamp followed by tc_user_id(42), or
     * tc_user_id(No Current User) when no user is cached.
     */
    static void putEventDate(Bundle properties) {
        properties.putString("event_date", DateUtils.nowUtcTimestamp() + " tc_user_id(" + LogValues.currentUserId() + ")");
    }

    /**
     * Unlike most helpers, this one applies no default, so a null code is stored as null and later
     * skipped by AppCenterAnalyticsListener.
     */
    static void putErrorCode(Bundle properties, String errorCode) {
        properties.putString("error_code", errorCode);
    }

    static void putUserId(Bundle properties) {
        properties.putString("tc_user_id", LogValues.currentUserId());
    }

    static void putErrorDisplayMessage(Bundle properties, String errorDisplayMessage) {
        properties.putString("error_display_message", orDefault(errorDisplayMessage, "Not Available"));
    }

    static void putErrorMessage(Bundle properties, String errorMessage) {
        properties.putString("error_message", orDefault(errorMessage, "Not Available"));
    }

    static void putFailedUrl(Bundle properties, String failedUrl) {
        properties.putString("failed_url", orDefault(failedUrl, "No Url"));
    }

    static void putPresenterClass(Bundle properties, String presenterClass) {
        properties.putString("presenter_class", orDefault(presenterClass, "Not Available"));
    }

    /**
     * Stored as given; EventTracker passes the ApiAction name here.
     */
    static void putRequestType(Bundle properties, String requestType) {
        properties.putString("request_type", requestType);
    }
}
