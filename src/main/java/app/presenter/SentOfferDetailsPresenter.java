package app.presenter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.search.OfferSearchRequest;
import sg.solsavo.mapp.pojos.tradelist.TradeListDetailsItem;

/**
 * The replies to one offer the user sent: the offer's header, then one row per counterpart with
 * the counterpart's and the user's last actions.
 */
public class SentOfferDetailsPresenter extends TradeDetailsPresenter<TradeListDetailsItem> {

    public SentOfferDetailsPresenter(ActivityApiView detailsCallback, ErrorListener listCallback) {
        super(detailsCallback, listCallback);
    }

    /**
     * The header comes first; once shown, the screen asks for the replies (showOffer refreshes).
     */
    @Override
    public void loadInitialPage() {
        reloadHeader();
    }

    /**
     * Reloads the offer's header.
     */
    @Override
    public void reloadHeader() {
        sendRequestWithCallbacks(MobileClient.getInstance().getTradeDetailsHeader(tradeId),
                ApiAction.GET_TRADE_DETAILS_HEADER, detailsCallback, listCallback);
    }

    @Override
    protected void fetchPage(OfferSearchRequest body, ApiAction action, long requestId, boolean isRemoved,
                             boolean isInserted, ErrorListener errorListener, ApiCallback progress) {
        sendRequestForId(MobileClient.getInstance().getSentOfferDetails(body), action, requestId, progress, errorListener);
    }
}
