/*
 * Shows a trade's offers as a paged list together with the trade's header. tradeId must be set
 * before paging, because createRequestBody builds each OfferSearchRequest from it with empty
 * search text. search hides the content and restarts the pager with the given text. onResult lets
 * the base class handle paged results first, then shows a GET_TRADE_DETAILS_HEADER response.
 */
package app.presenter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.pojos.search.OfferSearchRequest;
import sg.solsavo.mapp.pojos.offer.OfferHeader;
import trade.views.PagedView;

public abstract class TradeDetailsPresenter<M> extends PagedListPresenter<OfferSearchRequest, M,
        PagedView<M>> {

    /**
     * Stays 0 until setTradeId is called.
     */
    long tradeId;
    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    long detailsId;

    TradeDetailsPresenter(ActivityApiView detailsCallback, ErrorListener listCallback) {
        super(listCallback, true);
        // detailsCallback is assigned after the base constructor runs.
        this.detailsCallback = detailsCallback;
    }

    public void setTradeId(long id) {
        tradeId = id;
    }

    @Override
    public void onResult(ApiAction apiAction, ApiResponse<?> response) throws Throwable {
        // Base handling runs before the attach check, so paged results are processed even when the
        // view is detached.
        super.onResult(apiAction, response);

        if (!isViewAttached()) {
            return;
        }

        switch (apiAction) {
            case GET_TRADE_DETAILS_HEADER:
                runOnUiThread(c -> c.showOffer((OfferHeader) response.getData()));
        }
    }

    public void setDetailsId(long id) {
        detailsId = id;
    }

    public abstract void reloadHeader();

    @Override
    protected OfferSearchRequest createRequestBody() {
        return OfferSearchRequest.create(tradeId, "");
    }

    /**
     * The search text replaces the empty text used by createRequestBody.
     */
    public void search(String text) {
        runOnUiThread(PagedView::hideContent);
        getPager().search(OfferSearchRequest.create(Long.valueOf(tradeId), text));
    }
}
