/*
 * Loads the details of one offer for one trader into a DetailView. Subclasses decide how an
 * OfferTraderFilter becomes a network call through the abstract sendRequestWithCallbacks.
 * loadDetails sets the ids on a lazily created filter and sends it as GET_OFFER_DETAILS. onResult
 * then posts the offer to the view on the UI thread.
 */
package app.presenter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.pojos.search.OfferTraderFilter;
import sg.solsavo.mapp.pojos.counterpart.OfferWithCounterPart;
import trade.views.DetailView;

public abstract class OfferDetailsPresenter extends OfferBasePresenter<DetailView> {

    private OfferTraderFilter request;

    OfferDetailsPresenter(ApiCallback detailsCallback, ErrorListener listCallback) {
        super(detailsCallback, listCallback);

    }

    /**
     * Creates the filter on first use and returns the same object on every later call.
     */
    private OfferTraderFilter getRequest() {
        if (request == null) {
            request = new OfferTraderFilter();
        }

        return request;
    }

    protected abstract void sendRequestWithCallbacks(OfferTraderFilter request, ApiAction apiAction,
                                                     ApiCallback detailsCallback, ErrorListener errorListener);

    public void loadDetails(long offerId, long traderId) {
        OfferTraderFilter filter = getRequest().setOfferAndTrader(offerId, traderId);
        // Failures go to the error listener obtained from listCallback.
        sendRequestWithCallbacks(filter, ApiAction.GET_OFFER_DETAILS, detailsCallback, listCallback.getErrorListener());
    }

    @Override
    public void onResult(ApiAction apiAction, ApiResponse<?> response) throws Throwable {
        // Responses arriving after the view detaches are dropped; only GET_OFFER_DETAILS is
        // handled.
        if (!isViewAttached()) {
            return;
        }

        switch (apiAction) {
            case GET_OFFER_DETAILS:
                runOnUiThread(d -> d.setOffer((OfferWithCounterPart) response.getData()));
        }
    }
}
