package sg.solsavo.mapp.api.request;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Response;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.AuthenticatedApiClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.defaults.DefaultLoadingIndicator;
import sg.solsavo.mapp.api.request.impl.DefaultRequestListener;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.listener.ErrorMessageHandler;
import sg.solsavo.mapp.api.request.listener.PagingController;
import sg.solsavo.mapp.api.request.listener.ProgressIndicator;
import sg.solsavo.mapp.api.request.listener.UnauthorizedHandler;
import sg.solsavo.mapp.api.request.ui.CommissionUpdater;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.analytics.EventTracker;

/**
 * Tracks in-flight requests for one screen. The indicator is shown when the count goes from 0 to
 * 1, and hidden with onAllFinished when it drops back to 0.
 */
public class RequestManager implements Disposable {
    /**
     * Never set in these files, so the check in enqueue is skipped while it stays false.
     */
    private static boolean blockChatApi = false;
    private ProgressIndicator indicator;
    /**
     * Calls are only added here, never removed, so cancelAll also cancels calls that have already
     * completed.
     */
    private ArrayList<Call> pendingCalls = new ArrayList<>();
    private AtomicInteger activeCount = new AtomicInteger();
    private UnauthorizedHandler unauthorizedHandler;


    public RequestManager() {
        this(null);
    }

    public RequestManager(UnauthorizedHandler unauthorizedHandler) {
        this.unauthorizedHandler = unauthorizedHandler;
    }
    /*
     * Enqueue
     */
    /**
     * @see #enqueue(Call, ApiAction, long, PagingController, ProgressIndicator, ErrorListener)
     */
    public void enqueue(Call call, ApiAction requestType) {
        enqueue(call, requestType, 0, new DefaultLoadingIndicator(), new ApiCallbackImpl(), new DefaultRequestListener());
    }

    /**
     * @see #enqueue(Call, ApiAction, long, PagingController, ProgressIndicator, ErrorListener)
     */
    public void enqueue(Call call, ApiAction requestType, long startTime, PagingController listener) {
        enqueue(call, requestType, startTime, listener, new ApiCallbackImpl(), new DefaultRequestListener());
    }

    /**
     * @see #enqueue(Call, ApiAction, long, PagingController, ProgressIndicator, ErrorListener, ErrorMessageHandler, boolean)
     */
    public void enqueue(Call call, ApiAction requestType, long startTime, PagingController listener,
                        ProgressIndicator indicator, ErrorListener errorListener) {
        enqueue(call, requestType, startTime, listener, indicator, errorListener, null, false);
    }

    /**
     * PaginController listener can be an empty listener if it's not needed.
     * <p>
     * Add request into pending queue and call it asynchronously.
     */
    public void enqueue(Call call, ApiAction requestType, long startTime, PagingController listener,
                        ProgressIndicator indicator, ErrorListener errorListener, ErrorMessageHandler errorMessageHandler, boolean ignoreUnauthorizedReq) {
        // A blocked call returns before the counter is touched, so no callback of any kind fires
        // for it.
        if (blockChatApi && call.request().url().url().toString().contains("https://im.service.example/api/V2/")) {
            return;
        }
        // Only the first request in a batch replaces the stored indicator. Later requests' own
        // indicators get start and finish events but are never shown or hidden.
        if (activeCount.getAndIncrement() == 0) {
            this.indicator = indicator;
            indicator.show();
        }
        indicator.onRequestStarted(requestType);
        // With no network the request is completed straight away and the counter is undone here,
        // so the indicator can still hide if this was the only request.
        if (!App.getInstance().isNetworkAvailable()) {
            errorListener.onNoInternet(requestType);
            listener.onError(requestType, null);
            indicator.onRequestFinished(requestType);
            if (activeCount.decrementAndGet() == 0) {
                this.indicator.hide();
                listener.onAllFinished();
            }
            return;
        }
        // The call is added to pendingCalls after enqueue, so cancelAll only sees it once this
        // method returns.
        call.enqueue(new ApiCallback(this, requestType, listener, errorListener, indicator, startTime, errorMessageHandler));

        pendingCalls.add(call);
    }

    /**
     * PaginController listener can be an empty listener if it's not needed.
     * <p>
     * Add request into pending queue and call it asynchronously.
     */
    public void enqueue(Call call, ApiAction requestType, PagingController listener) {
        enqueue(call, requestType, 0, listener, new ApiCallbackImpl(), new DefaultRequestListener());
    }

    /**
     * PaginController listener can be an empty listener if it's not needed.
     * <p>
     * Add request into pending queue and call it asynchronously.
     */
    public void enqueue(Call call, ApiAction requestType, PagingController listener,
                        ProgressIndicator indicator, ErrorListener errorListener) {
        enqueue(call, requestType, 0, listener, indicator, errorListener, null, false);
    }

    /**
     * PaginController listener can be an empty listener if it's not needed.
     * <p>
     * Add request into pending queue and call it asynchronously.
     */
    public void enqueue(Call call, ApiAction requestType, PagingController listener,
                        ProgressIndicator indicator, ErrorListener errorListener, ErrorMessageHandler errorMessageHandler) {
        enqueue(call, requestType, 0, listener, indicator, errorListener, errorMessageHandler, false);
    }

    /*
     * Functions for handling callback
     */

    /**
     * @param indicator   the indicator which indicates loading status of this API request
     */
    void finishCall(ProgressIndicator indicator, PagingController listener, ApiAction requestType) {
        // The per-request indicator is notified, but hide goes to the one stored when the count
        // left zero.
        indicator.onRequestFinished(requestType);
        if (activeCount.decrementAndGet() == 0) {
            this.indicator.hide();
            listener.onAllFinished();
        }
    }

    /*
     * Handle callback
     */
    void handleFailure(ApiAction requestType, Throwable t, ErrorListener errorListener, String url) {
        // Only SocketTimeoutException counts as a timeout and is logged with the URL. Every other
        // throwable goes to onException.
        if (t instanceof SocketTimeoutException) {
            EventTracker.logTimeOut(url);
            errorListener.onTimeout(requestType);
        } else {
            errorListener.onException(requestType, t);
        }
    }

    void notifyErrorListener(ApiAction requestType, ErrorMessageHandler errorMessageHandler, String message) {
        // Skips null or empty messages, so handlers are called only with text to show.
        if (errorMessageHandler != null && message != null && !message.isEmpty()) {
            errorMessageHandler.onMessage(requestType, message);
        }
    }

    boolean handleHttpError(ApiAction requestType, Response<ApiResponse> response, ErrorListener errorListener) {
        if (response.isSuccessful()) {
            // Any successful HTTP response clears the client's failure count.
            AuthenticatedApiClient.resetFailureCount();
            return false;
        }
        // A 401 goes to the unauthorized handler only when one was supplied; otherwise it is
        // treated like any other server error.
        if (response.raw().code() == 401 && unauthorizedHandler != null) {
            // unauthorizedHandler will handle the 401 error instead the error listener
            unauthorizedHandler.onUnauthorized(requestType, response);
        } else {
            errorListener.onServerError(requestType);
        }
        CrashReporter.logMessage("Server error code: " + response.raw().code() +
                ", Message: " + response.raw().message());
        return true;
    }

    /**
     * Returns true when the body reports failure, even when it carries no error object. In that
     * case the caller gets onError with no error message.
     */
    boolean handleResponseBody(ApiAction requestType, ApiResponse body, ErrorListener errorListener) {
        if (body.isSuccess()) {
            return false;
        }
        if (body.getError() != null) {
            errorListener.onErrorMessage(requestType, body.getError().getDisplayMessage());
            CommissionUpdater.updateCommission(requestType, body.getError());
            CrashReporter.logMessage(body.getError().getInternalMessage());
        }
        return true;
    }

    /**
     * Delegates to the indicator and the unauthorized handler.
     */
    @Override
    public boolean isDisposed() {
        // Reports the result of UiUtils.allActive for both parts.
        return UiUtils.allActive(indicator, unauthorizedHandler);
    }

    /**
     * Disposes the indicator and the unauthorized handler.
     */
    @Override
    public void dispose() {
        UiUtils.disposeAll(indicator, unauthorizedHandler);
    }

    /**
     * Cancel all pending requests
     */
    public void cancelAll() {
        // Cancelled calls still reach onFailure, so their counts are released there.
        if (pendingCalls != null) {
            for (Call call : pendingCalls) {
                call.cancel();
            }
        }
    }
}
