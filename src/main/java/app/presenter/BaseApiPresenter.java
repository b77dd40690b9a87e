/*
 * Gives API-driven presenters a default request callback and error listener, plus a no-op
 * onResult, so subclasses override only the results they care about.
 */
package app.presenter;

import trade.views.MenuBaseView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.impl.DefaultRequestListener;
import sg.solsavo.mapp.api.model.ApiResponse;

/**
 * Presenter base that supplies request and response callbacks, and ignores responses unless a
 * subclass overrides onResult.
 */
public abstract class BaseApiPresenter<V extends MenuBaseView> extends OfferBasePresenter<V> {

    /**
     * The no-argument form installs an ApiCallbackImpl and a DefaultRequestListener. The
     * two-argument form stores the caller's pair as given.
     */
    public BaseApiPresenter() {
        requestCallback = new ApiCallbackImpl();
        responseCallback = new DefaultRequestListener();
    }

    public BaseApiPresenter(ApiCallback requestCallback, ErrorListener responseCallback) {
        this.requestCallback = requestCallback;
        this.responseCallback = responseCallback;
    }

    /**
     * Every result is ignored here, so super.onResult calls from subclasses add nothing.
     */
    @Override
    public void onResult(ApiAction apiAction, ApiResponse response) throws Throwable {

    }
}
