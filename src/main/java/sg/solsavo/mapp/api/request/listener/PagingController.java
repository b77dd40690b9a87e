package sg.solsavo.mapp.api.request.listener;

import retrofit2.Response;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;

/**
 * Receives the outcome of each request sent through RequestManager.
 */
public interface PagingController {

    /**
     * First hook for a successful body; startTime is the value passed to enqueue (paged lists use
     * it as a request id). Anything thrown is reported to the ErrorListener as an exception.
     */
    void onData(long startTime, ApiAction requestType, ApiResponse<?> data) throws Throwable;

    /**
     * Called after onData for a successful body.
     */
    void onSuccess(ApiAction requestType, ApiResponse<?> response) throws Throwable;

    /**
     * Called for a failed request; response is null when no HTTP response arrived.
     */
    void onError(ApiAction requestType, Response response);

    /**
     * Called when the last request in flight has finished.
     */
    void onAllFinished();
}
