/*
 * Lazily builds and caches per-fragment API helpers from the host activity: a request helper, an
 * error listener and an activity-backed callback. Each is created on first use and returned
 * unchanged afterwards.
 */
package sg.solsavo.mapp.mvp.fragments;

import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.api.request.impl.ApiRequestsImpl;

import app.presenter.OfferBasePresenter;
import trade.views.BaseView;

public abstract class BaseMvpFragment<V extends BaseView, P extends OfferBasePresenter<V>> extends BaseViewFragment<V, P> implements BaseView {

    private ApiRequest helper;
    private ErrorListener source;
    private ApiCallback sourceCache;

    protected ErrorListener getSource() {
        return getSourceFor(false);
    }

    /**
     * Built on first call from the current getActivity() and reused afterwards, so it stays tied to the
     * activity seen at that first call.
     */
    protected ApiCallback getCachedSource() {
        if (null == sourceCache) {
            sourceCache = new ActivityApiView(getActivity());
        }

        return sourceCache;
    }

    protected ApiRequest getHelper() {
        if (helper == null)
            helper = new ApiRequestsImpl(getActivity());

        return helper;
    }

    /**
     * Only the first call's isView reaches the constructor. Later calls return that cached handler
     * whatever flag they pass, so calling getSource() first fixes the flag to false.
     */
    protected ErrorListener getSourceFor(boolean isView) {
        if (source == null)
            source = new ApiErrorHandler(getActivity(), isView);

        return source;
    }
}
