package sg.solsavo.mapp.mvp.activities;

import app.presenter.BasePresenter;
import trade.views.LifecycleView;

import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.api.request.impl.ApiRequestsImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;

/**
 * Base of the screens whose presenter sends requests: gives the presenter the screen's progress
 * dialog and error dialog, and per-request hooks that run on the UI thread.
 */
public abstract class BaseApiActivity<V extends LifecycleView, P extends BasePresenter<V>> extends BaseActivity<V, P> {

    private ApiCallback localClient;
    private ErrorListener errorHandler;

    /**
     * For layouts that bring their own toolbar; binds the views like setLayout.
     */
    public void setContentLayout(int layoutId) {
        setLayout(layoutId);
    }

    /**
     * The progress dialog shown over this screen while its requests run. One per screen, so that
     * it can also be hidden from outside.
     */
    public ApiCallback getLocalClient() {
        // Made on first use and kept, so every caller gets the same progress dialog.
        if (localClient == null) {
            localClient = new ActivityApiView(this);
        }
        return localClient;
    }

    /**
     * Shows request errors of this screen in a dialog.
     */
    public ErrorListener getErrorHandler() {
        // Made on first use and kept: one error handler per screen.
        if (errorHandler == null) {
            errorHandler = new ApiErrorHandler(this);
        }
        return errorHandler;
    }

    /**
     * The error listener handed to the presenter when it is created: the screen's error dialog.
     */
    public ErrorListener requestWindowTransitions() {
        // The same instance getErrorHandler returns.
        return getErrorHandler();
    }

    /**
     * New hooks for one request, run on the UI thread while this screen is alive.
     */
    protected ApiRequest getRequests() {
        // A new object on each call; nothing is shared between requests.
        return new ApiRequestsImpl(this);
    }
}
