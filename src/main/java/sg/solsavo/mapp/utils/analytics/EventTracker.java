/*
 * Builds named analytics events for auth and API failures and hands them to AnalyticsDispatcher.
 * Each public log method fills a fresh Bundle through EventBundles. The private logEvent then
 * appends the device id, user id and date and dispatches, all inside runSafely so reporting never
 * throws into the caller. For API failures the details come from a CallFailure stored as the
 * call's callback, or from a Retrofit or OkHttp response, with LogValues supplying placeholders
 * and shortened URLs.
 */
package sg.solsavo.mapp.utils.analytics;

import static sg.solsavo.mapp.utils.analytics.EventBundles.*;
import static sg.solsavo.mapp.utils.analytics.LogValues.*;

import android.app.Activity;
import android.os.Bundle;

import app.presenter.OfferBasePresenter;

import okhttp3.Request;
import okhttp3.Response;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listener.PagingController;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.analytics.appcenter.AnalyticsListener;
import sg.solsavo.mapp.utils.auth.TokenStore;

public class EventTracker {

    public static void logTokenCleared() {
        logSimpleEvent("cleared_token");
    }

    /**
     * Resolving the string resource may throw, e.g. for an unknown id. The event is still logged,
     * with a null display message that later becomes Not Available.
     */
    public static void logActivityError(Activity activity, int messageStringId, ApiAction call) {
        try {
            logActivityErrorMessage(activity, activity.getString(messageStringId), call);
        } catch (Throwable t) {
            logActivityErrorMessage(activity, null, call);
        }
    }

    public static void logActivityErrorMessage(Activity activity, String displayMessage, ApiAction call) {
        // Only calls that carry a CallFailure callback have details to log; any other call is
        // skipped without an event.
        if (call == null || !call.hasCallback() || !(call.getCallback() instanceof CallFailure)) {
            return;
        }

        runSafely(() -> {
            // Extraction and field building run inside runSafely, so an exception here, such as
            // from a presenter or response accessor, is reported to CrashReporter and no event is
            // logged.
            ApiAction.ApiCallback failureInfoCallback = call.takeCallback();
            CallFailure callFailure = (CallFailure) failureInfoCallback;
            final PagingController connection = callFailure.getConnection();
            final Request request = callFailure.getRequest();
            retrofit2.Response response = callFailure.getResponse();

            final String activityClass;
            if (activity != null) {
                activityClass = activity.getClass().getSimpleName();
            } else {
                activityClass = "Not Available";
            }

            final String presenterClass;
            // Only OfferBasePresenter controllers expose a presenter name; other controllers are
            // logged as Not Available.
            if (connection instanceof OfferBasePresenter) {
                OfferBasePresenter presenter = (OfferBasePresenter) connection;
                presenterClass = presenter.getPresenterName();
            } else {
                presenterClass = "Not Available";
            }

            final String url;
            if (request != null) {
                url = requestUrlOrDefault(request, "Not Available");
            } else {
                url = "Not Available";
            }

            final String errorCode;
            final String errorMessage;
            final String errorDisplayMessage;
            // Error fields prefer the error object in an ApiResponse body, then the raw HTTP
            // status and message. For example, an API error with code 0 gives error_code Not
            // Available via orDefaultInt, while a plain 500 response gives 500. The display text
            // falls back from the caller's message to the API's display message and then to Not
            // Available.
            if (response != null) {
                if (response.body() != null
                        && response.body() instanceof ApiResponse
                        && ((ApiResponse) response.body()).error != null) {
                    ApiResponse apiResponse = (ApiResponse) response.body();
                    errorCode = orDefaultInt(apiResponse.error.errorCode, "Not Available");
                    errorMessage = orDefault(apiResponse.error.internalMessage, "Not Available");
                    errorDisplayMessage = orDefault(displayMessage, orDefault(apiResponse.error.displayMessage, "Not Available"));
                } else {
                    errorCode = orDefaultInt(response.code(), "Not Available");
                    errorMessage = orDefault(response.message(), "Not Available");
                    errorDisplayMessage = orDefault(displayMessage, "Not Available");
                }
            } else {
                errorMessage = "Not Available";
                errorDisplayMessage = "Not Available";
                errorCode = "Not Available";
            }

            // call.name() becomes the request_type entry.
            logGeneralFailure(activityClass, presenterClass, call.name(), url, errorMessage, errorDisplayMessage, errorCode);
        });
    }

    /**
     * Any Throwable, including Errors, is caught and passed to both CrashReporter methods, so
     * analytics failures never reach the caller.
     */
    private static void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable t) {
            CrashReporter.ignoreException(t);
            CrashReporter.reportException(t);
        }
    }

    public static void logTimeOut(String failedUrl) {
        Bundle properties = new Bundle();
        putFailedUrl(properties, failedUrl);
        logEvent("time_out", properties);
    }

    /**
     * The caller's Bundle is changed in place: the device id, user id and event date are added to
     * it before dispatch.
     */
    private static void logEvent(String eventName, Bundle properties) {
        runSafely(() -> {
            putDeviceId(properties);
            putUserId(properties);
            putEventDate(properties);
            AnalyticsDispatcher.getInstance().logEvent(eventName, properties);
        });
    }

    public static void logFailedRefresh(String failedUrl, String errorMessage, String errorCode) {
        Bundle properties = new Bundle();
        putFailedUrl(properties, failedUrl);
        putErrorMessage(properties, errorMessage);
        putErrorCode(properties, errorCode);
        logEvent("failed_refresh_token", properties);
    }

    public static void logSessionExpired(String failedUrl, String errorMessage, String errorCode, int retryCount) {
        Bundle properties = new Bundle();
        putFailedUrl(properties, failedUrl);
        putErrorMessage(properties, errorMessage);
        putErrorCode(properties, errorCode);
        putRetryCount(properties, retryCount);
        logEvent("session_expired", properties);
    }

    public static void logFaultUserGet(String presenterClass, String errorMessage, String errorDisplayedMessage, String errorCode) {
        Bundle properties = new Bundle();
        putPresenterClass(properties, presenterClass);
        putErrorMessage(properties, errorMessage);
        putErrorDisplayMessage(properties, errorDisplayedMessage);
        putErrorCode(properties, errorCode);
        logEvent("fault_user_get", properties);
    }

    /**
     * Every entry passes through EventBundles defaults except request type and error code, which
     * are stored as given.
     */
    public static void logGeneralFailure(String activityClass, String presenterClass, String requestType, String failedUrl, String errorMessage, String errorDisplayedMessage, String errorCode) {
        Bundle properties = new Bundle();
        putActivityClass(properties, activityClass);
        putPresenterClass(properties, presenterClass);
        putRequestType(properties, requestType);
        putFailedUrl(properties, failedUrl);
        putErrorMessage(properties, errorMessage);
        putErrorDisplayMessage(properties, errorDisplayedMessage);
        putErrorCode(properties, errorCode);
        logEvent("general_failure", properties);
    }

    /**
     * Follows the error extraction in logActivityErrorMessage, but codes go through
     * String.valueOf, so a zero code is logged as 0 rather than Not Available. An ApiResponse body
     * without an error gives placeholders for all three fields.
     */
    public static void logResponseFailure(String presenterClass, retrofit2.Response response) {
        String errorInternalMessage;
        String errorDisplayedMessage;
        String errorCode;
        if (response != null) {
            if (response.body() instanceof ApiResponse) {
                ApiResponse apiResponse = (ApiResponse) response.body();
                if (apiResponse.error == null) {
                    errorInternalMessage = "Not Available";
                    errorDisplayedMessage = "Not Available";
                    errorCode = "Not Available";
                } else {
                    errorInternalMessage = orDefault(apiResponse.error.internalMessage, "Not Available");
                    errorDisplayedMessage = orDefault(apiResponse.error.displayMessage, "Not Available");
                    errorCode = String.valueOf(apiResponse.error.errorCode);
                }
            } else {
                errorInternalMessage = orDefault(response.message(), "Not Available");
                // The raw response has only one message, so both the internal and the display
                // fields get message().
                errorDisplayedMessage = orDefault(response.message(), "Not Available");
                errorCode = String.valueOf(response.code());
            }
        } else {
            errorInternalMessage = "Not Available";
            errorDisplayedMessage = "Not Available";
            errorCode = "Not Available";
        }
        logFaultUserGet(presenterClass, errorInternalMessage, errorDisplayedMessage, errorCode);
    }

    /**
     * Takes an OkHttp response. The URL is read with an empty default, which putFailedUrl then
     * turns into No Url. An empty status message becomes Not Available, and the status code is
     * logged as text, e.g. 401.
     */
    public static void logResponse(Response response) {
        logFailedRefresh(requestUrl(response.request()), orDefault(response.message(), "Not Available"), String.valueOf(response.code()));
    }

    /**
     * Same extraction as logResponse, plus the retry count, logged as session_expired.
     */
    public static void logResponseWithRetry(Response response, int retryCount) {
        logSessionExpired(requestUrl(response.request()), orDefault(response.message(), "Not Available"), String.valueOf(response.code()), retryCount);
    }

    public static void addListener(AnalyticsListener listener) {
        AnalyticsDispatcher.getInstance().addListener(listener);
    }

    /**
     * Writes the flag straight to the shared dispatcher; events logged while it is false are
     * discarded there, not queued.
     */
    public static void setLoggingEnabled(boolean enabled) {
        AnalyticsDispatcher.getInstance().loggingEnabled = enabled;
    }

    public static void logAutoLoginFailed() {
        logSimpleEvent("failed_auto_login");
    }

    /**
     * TokenStore.saveRefreshToken calls this before storing the new token, so the comparison is
     * against the previous refresh token, and a match logs same_refresh_token. Failures, including
     * those inside TokenStore, go only to CrashReporter.reportException.
     */
    public static void checkRefreshTokenReuse(String newToken) {
        try {
            String currentRefreshToken = TokenStore.getRefreshTokenOrEmpty();
            if (currentRefreshToken != null && newToken != null && currentRefreshToken.equals(newToken)) {
                logSameRefreshToken();
            }
        } catch (Throwable t) {
            CrashReporter.reportException(t);
        }
    }

    public static void logRefreshTokenFailedStartup() {
        logSimpleEvent("failed_refresh_token_startup");
    }

    /**
     * Events without their own fields still get the device id, user id and date entries added by
     * logEvent.
     */
    private static void logSimpleEvent(String eventName) {
        logEvent(eventName, new Bundle());
    }

    public static void logLogin() {
        logSimpleEvent("login");
    }

    public static void logManualLogout() {
        logSimpleEvent("manual_logout");
    }

    public static void logSameRefreshToken() {
        logSimpleEvent("same_refresh_token");
    }

    public static void logAutoLoginSuccess() {
        logSimpleEvent("success_auto_login");
    }

    public static void logRefreshTokenSuccess() {
        logSimpleEvent("success_refresh_token");
    }
}
