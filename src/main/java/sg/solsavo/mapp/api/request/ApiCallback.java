/*
 * Retrofit callback that turns one finished call into calls on its RequestManager and listeners. A
 * transport failure goes to handleFailure. A response first passes handleHttpError and then
 * handleResponseBody, and data reaches onData and onSuccess only when both return false. Every
 * path except an exception thrown by the handlers ends in exactly one finishCall. A CallFailure
 * sits on requestType while the outcome is handled and is taken back in a finally block.
 */
package sg.solsavo.mapp.api.request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.listener.ErrorMessageHandler;
import sg.solsavo.mapp.api.request.listener.PagingController;
import sg.solsavo.mapp.api.request.listener.ProgressIndicator;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.analytics.CallFailure;
import sg.solsavo.mapp.utils.analytics.LogValues;

class ApiCallback implements Callback<ApiResponse> {
    final ApiAction requestType;
    final PagingController listener;
    final ErrorListener errorListener;
    final ProgressIndicator indicator;
    /**
     * Not used here except to be passed unchanged to listener.onData.
     */
    final long startTime;
    final ErrorMessageHandler errorHandler;
    final RequestManager manager;

    ApiCallback(RequestManager manager, ApiAction requestType,
                PagingController listener, ErrorListener errorListener,
                ProgressIndicator indicator, long startTime, ErrorMessageHandler errorHandler) {
        this.manager = manager;
        this.requestType = requestType;
        this.listener = listener;
        this.errorListener = errorListener;
        this.indicator = indicator;
        this.startTime = startTime;
        this.errorHandler = errorHandler;
    }


    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        try {
            // The response is null here because none arrived. The takeCallback in the finally
            // block removes this CallFailure even if a handler throws.
            requestType.setCallback(new CallFailure(listener, null, call.request()));
            manager.handleFailure(requestType, t, errorListener, LogValues.requestUrlOrDefault(call.request(), requestType.name()));
            listener.onError(requestType, null);
            CrashReporter.ignoreException(t);
            // finishCall decrements the manager's shared active count. The call that brings it to
            // zero hides the indicator and fires onAllFinished.
            manager.finishCall(indicator, listener, requestType);
        } finally {
            requestType.takeCallback();
        }
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        try {
            requestType.setCallback(new CallFailure(listener, response, call.request()));
            // handleHttpError returns true for a non-2xx response after sending it to the
            // unauthorized handler on 401 or to onServerError. handleResponseBody returns true
            // when the body reports failure.
            if (manager.handleHttpError(requestType, response, errorListener)) {
                listener.onError(requestType, response);
            } else if (!manager.handleResponseBody(requestType, response.body(), errorListener)) {
                // An exception thrown by the listener's own onData or onSuccess is reported like a
                // transport failure, but it still gets the response in onError.
                try {
                    listener.onData(startTime, requestType, response.body());
                    listener.onSuccess(requestType, response.body());
                    // The message is passed on only when errorHandler is non-null and the message
                    // is non-empty.
                    manager.notifyErrorListener(requestType, errorHandler, response.body().getMessage());
                } catch (Throwable t) {
                    manager.handleFailure(requestType, t, errorListener, LogValues.requestUrlOrDefault(call.request(), requestType.name()));
                    listener.onError(requestType, response);
                    CrashReporter.ignoreException(t);
                } finally {
                    manager.finishCall(indicator, listener, requestType);
                }
                // This return skips the finishCall below, because the finally block above has
                // already run it.
                return;
            } else {
                listener.onError(requestType, response);
            }
            manager.finishCall(indicator, listener, requestType);
        }  finally {
            requestType.takeCallback();
        }
    }
}
