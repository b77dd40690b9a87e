package app.presenter;

import java.util.EnumMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Response;

import trade.views.BaseView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.ApiRequest;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.RequestManager;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.impl.DefaultRequestListener;
import sg.solsavo.mapp.api.request.listener.PagingController;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.request.ui.EmptyRequestListener;
import sg.solsavo.mapp.chat.rx.RxEventHandler;
import sg.solsavo.mapp.chat.rx.RxEventHandlerProvider;

/**
 * Presenter that sends its requests through its own RequestManager with itself as the request
 * listener: a successful response reaches onResult(action, response) and a failed one
 * onError(action, response), on the thread Retrofit calls back on (the main thread). Subclasses
 * check isViewAttached() or go through runOnUiThread/applyToView/postToView, so a detached view
 * receives nothing.
 */
public abstract class OfferBasePresenter<V extends BaseView> extends BasePresenter<V>
        implements PagingController, RxEventHandlerProvider, ApiRequest {

    /**
     * Progress and error callbacks of sendRequest; the constructor sets them to the same pair as
     * detailsCallback and listCallback.
     */
    protected ApiCallback requestCallback;
    protected ErrorListener responseCallback;
    protected ApiCallback detailsCallback;
    protected ErrorListener listCallback;

    /**
     * A 401 that the token refresh could not resolve ends the session through the view.
     */
    private final RequestManager requestManager = new RequestManager(
            (action, response) -> applyToView(BaseView::showSessionExpired));
    private final RxEventHandler eventHandler = RxEventHandler.create();
    private final CompositeDisposable registered = new CompositeDisposable();
    /**
     * The screen's hooks of each sendRequestWithListener request in flight, by action.
     */
    private final Map<ApiAction, sg.solsavo.mapp.api.handlers.interfaces.ApiRequest> requestListeners =
            new EnumMap<>(ApiAction.class);

    /**
     * Requests without callbacks of their own show no progress and only log their errors.
     */
    protected OfferBasePresenter() {
        this(new ApiCallbackImpl(), new DefaultRequestListener());
    }

    /**
     * Both pairs start out equal. A subclass may reassign one pair and leave the other unchanged.
     */
    protected OfferBasePresenter(ApiCallback callback, ErrorListener errorListener) {
        this.requestCallback = callback;
        this.detailsCallback = callback;
        this.responseCallback = errorListener;
        this.listCallback = errorListener;
    }

    /**
     * The one response hook: called with the body of every successful request this presenter
     * sent. Does nothing by default.
     */
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
    }

    public String getPresenterName() {
        // PricesPresenter and ReceivedRequestsPresenter return a literal instead, so their names
        // do not follow the class name.
        return getClass().getSimpleName();
    }

    ////////////////////////////////////////Requests////////////////////////////////////////////////

    protected void sendRequest(Call<?> call, ApiAction action) {
        sendRequestWithCallbacks(call, action, requestCallback, responseCallback);
    }

    protected void sendRequestWithCallbacks(Call<?> call, ApiAction action, ApiCallback callback,
                                            ErrorListener errorListener) {
        // Requests that do not come from a pager carry id 0.
        sendRequestForId(call, action, 0, callback, errorListener);
    }

    /**
     * The id comes back as the first argument of onData; paged lists use it to drop stale pages.
     * A null callback or error listener is replaced by a silent one.
     */
    protected void sendRequestForId(Call<?> call, ApiAction action, long requestId, ApiCallback callback,
                                    ErrorListener errorListener) {
        // This presenter is the listener, so every response goes through onSuccess or onError
        // below.
        requestManager.enqueue(call, action, requestId, this,
                callback != null ? callback : new ApiCallbackImpl(),
                errorListener != null ? errorListener : new DefaultRequestListener());
    }

    /**
     * Like sendRequestWithCallbacks, and the screen's listener hears of the outcome after this
     * presenter's own hook.
     */
    protected void sendRequestWithListener(Call<?> call, ApiAction action, ApiCallback callback,
                                           ErrorListener errorListener,
                                           sg.solsavo.mapp.api.handlers.interfaces.ApiRequest listener) {
        // A null listener is not stored, and a listener left by an earlier request of the same
        // action stays in the map.
        if (listener != null) {
            // Keyed by action, so only one listener is kept per action. A second request of the
            // same action replaces the first one's listener, and whichever response arrives first
            // takes it.
            requestListeners.put(action, listener);
        }
        sendRequestWithCallbacks(call, action, callback, errorListener);
    }

    /**
     * Sends the action of one row under the action progress; onDone runs once it succeeded. A
     * failure is shown by the error listener and changes nothing.
     */
    protected void sendRowAction(Call<?> call, ApiAction action, Runnable onDone) {
        // Enqueued with a listener of its own, so onResult and requestListeners never see row
        // actions. Goes out with id 0.
        getPayload().enqueue(call, action, 0, new EmptyRequestListener() {
            @Override
            public void onSuccess(ApiAction requestType, ApiResponse<?> response) {
                // Runs on the callback thread; view work inside onDone needs runOnUiThread.
                onDone.run();
            }

            @Override
            public void onError(ApiAction requestType, Response response) {
            }
        }, requestCallback, responseCallback.forUpdate());
    }

    ////////////////////////////////////////PagingController////////////////////////////////////////

    @Override
    public void onData(long requestId, ApiAction action, ApiResponse<?> response) throws Throwable {
    }

    /**
     * If onResult throws, the request layer reports it and calls onError instead, so the screen's
     * listener then hears of a failure.
     */
    @Override
    public void onSuccess(ApiAction action, ApiResponse<?> response) throws Throwable {
        // onResult runs before the listener is removed. If it throws, the listener is still in the
        // map, and the onError that follows reaches it.
        onResult(action, response);
        // Removed so each listener is told only once.
        sg.solsavo.mapp.api.handlers.interfaces.ApiRequest listener = requestListeners.remove(action);
        if (listener != null) {
            listener.onSuccess(action, response);
        }
    }

    /**
     * response is null when no HTTP response arrived.
     */
    @Override
    public void onError(ApiAction action, Response response) {
        sg.solsavo.mapp.api.handlers.interfaces.ApiRequest listener = requestListeners.remove(action);
        if (listener != null) {
            // The screen's listener gets only the action, never the response.
            listener.onError(action);
        }
    }

    @Override
    public void onAllFinished() {
    }

    @Override
    public RequestManager getPayload() {
        // The same manager sendRequest uses; sendRowAction enqueues on it directly to bypass
        // onSuccess and onError.
        return requestManager;
    }

    ////////////////////////////////////////Events//////////////////////////////////////////////////

    /**
     * Events subscribed with the lifecycle are delivered between onStart and onStop.
     */
    @Override
    public RxEventHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * Disposed when the presenter is destroyed.
     */
    public void register(Disposable disposable) {
        registered.add(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started after the base presenter and stopped before it, so events arrive only while the
        // base is started.
        eventHandler.onStart();
    }

    @Override
    public void onStop() {
        eventHandler.onStop();
        super.onStop();
    }

    /**
     * Requests in flight are not cancelled: their responses still reach the hooks, with no view.
     */
    @Override
    public void onDestroy() {
        // clear() disposes every registered subscription but keeps the container usable, so a
        // later register still adds to it instead of being disposed at once.
        registered.clear();
        eventHandler.onDestroy();
        super.onDestroy();
    }
}
