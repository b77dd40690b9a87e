package sg.solsavo.mapp.api.callbacks.interfaces;

import sg.solsavo.mapp.api.ApiAction;

/**
 * Receives the failures of a request sent through RequestManager. The for* methods return the
 * listener to use for one kind of request; by default that is this listener itself.
 */
public interface ErrorListener {

    void onNoInternet(ApiAction requestType);

    void onTimeout(ApiAction requestType);

    void onException(ApiAction requestType, Throwable e);

    void onServerError(ApiAction requestType);

    void onErrorMessage(ApiAction requestType, String message);

    /**
     * The listener that stands for this one.
     */
    ErrorListener self();

    /**
     * The listener this one wraps, or this one when it wraps none.
     */
    ErrorListener unwrap();

    /**
     * Reports a request that failed without a reason, as a server error.
     */
    default void accept(ApiAction requestType) {
        // With no reason given, the failure is reported as a server error.
        onServerError(requestType);
    }

    default ErrorListener getErrorListener() {
        return self();
    }

    /**
     * By default no new listener is made; the same one is returned.
     */
    default ErrorListener copy() {
        return self();
    }

    default ErrorListener forFirstPage() {
        return self();
    }

    default ErrorListener forOtherRequests() {
        return self();
    }

    default ErrorListener forLoad() {
        return self();
    }

    /**
     * Same as forLoad unless overridden.
     */
    default ErrorListener loadCallback() {
        return forLoad();
    }

    default ErrorListener forUpdate() {
        return self();
    }

    /**
     * Same as forUpdate unless overridden.
     */
    default ErrorListener actionCallback() {
        return forUpdate();
    }

    default ErrorListener forUserSearch() {
        return self();
    }

    default ErrorListener forTraderSearch() {
        return self();
    }
}
