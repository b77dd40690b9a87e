package sg.solsavo.mapp.api.request.ui;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.utils.UiUtils;

/**
 * A default API error listener which calls {@link #showMessage(String, ApiAction)} when receiving
 * error callback.
 */
public abstract class ApiErrorDisplay implements ErrorListener {
    /**
     * Shows the API error message.
     */
    public abstract void showMessage(String message, ApiAction requestType);

    /**
     * Call {@link #showMessage(String, ApiAction)} with unknown error message.
     */
    @Override
    public void onTimeout(ApiAction requestType) {
        // Timeouts, exceptions and server errors all show the same generic message. Only
        // onErrorMessage passes server text through to the user.
        showMessage(UiUtils.getString(R.string.unknown_error_with_user), requestType);
    }

    /**
     * Call {@link #showMessage(String, ApiAction)} with no internet message.
     */
    @Override
    public void onNoInternet(ApiAction requestType) {
        showMessage(UiUtils.getString(R.string.no_internet_on_splash), requestType);
    }

    /**
     * Call {@link #showMessage(String, ApiAction)} with unknown error message.
     */
    @Override
    public void onException(ApiAction requestType, Throwable e) {
        showMessage(UiUtils.getString(R.string.unknown_error_with_user), requestType);
    }

    /**
     * Call {@link #showMessage(String, ApiAction)} with [message].
     */
    @Override
    public void onErrorMessage(ApiAction requestType, String message) {
        // The message comes from the server's display message and may be null.
        showMessage(message, requestType);
    }

    /**
     * Call {@link #showMessage(String, ApiAction)} with unknown error message.
     */
    @Override
    public void onServerError(ApiAction requestType) {
        showMessage(UiUtils.getString(R.string.unknown_error_with_user), requestType);
    }

    /**
     * Both self and unwrap return this display, since it wraps no other listener.
     */
    @Override
    public ErrorListener self() {
        return this;
    }

    @Override public ErrorListener unwrap() {
        return this;
    }
}
