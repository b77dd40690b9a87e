package sg.solsavo.mapp.api.request.impl;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.utils.CrashReporter;

/**
 * Error listener for background requests: failures are logged, nothing is shown.
 */
public class DefaultRequestListener implements ErrorListener {

    @Override
    public void onNoInternet(ApiAction requestType) {
        CrashReporter.logMessage("No internet: " + requestType);
    }

    @Override
    public void onTimeout(ApiAction requestType) {
        CrashReporter.logMessage("Timeout: " + requestType);
    }

    @Override
    public void onException(ApiAction requestType, Throwable e) {
        CrashReporter.logMessage("Exception: " + requestType + ": " + e);
    }

    @Override
    public void onServerError(ApiAction requestType) {
        CrashReporter.logMessage("Server error: " + requestType);
    }

    @Override
    public void onErrorMessage(ApiAction requestType, String message) {
        CrashReporter.logMessage("Error message: " + requestType + ": " + message);
    }

    @Override
    public ErrorListener self() {
        return this;
    }

    @Override
    public ErrorListener unwrap() {
        return this;
    }
}
