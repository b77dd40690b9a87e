package app.presenter;

import java.util.List;

import trade.views.ItemPagedView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.search2.OfferSearchRequest;
import sg.solsavo.mapp.utils.paging_helper.PagingModel;

/**
 * One list of my trades, paged: the offers or the requests for sale that the user (or the chosen
 * traders) sent or received. The search filter is indication (1) or firm (2).
 */
public class ReceivedOffersPresenter extends AbstractPagedPresenter<ItemPagedView> {

    public static final int LIST_SENT_OFFERS = 0;
    public static final int LIST_RECEIVED_OFFERS = 1;
    public static final int LIST_RECEIVED_RFS = 2;
    public static final int LIST_SENT_RFS = 3;

    /**
     * With no setList call, this is the received offers list.
     */
    private int list = LIST_RECEIVED_OFFERS;

    public ReceivedOffersPresenter(ErrorListener listCallback) {
        // true: items already loaded are dropped from later pages.
        super(listCallback, true);
    }

    /**
     * Which list this is (one of the LIST_ values); set before the first page is asked for.
     */
    public void setList(int list) {
        this.list = list;
    }

    public boolean isSentList() {
        return list == LIST_SENT_OFFERS || list == LIST_SENT_RFS;
    }

    /**
     * 1 sale for the offer lists, 2 purchase for the request lists.
     */
    private long getNegotiationTypeId() {
        // LIST_SENT_OFFERS and LIST_RECEIVED_OFFERS give 1; LIST_RECEIVED_RFS, LIST_SENT_RFS and
        // any other value give 2.
        return list == LIST_SENT_OFFERS || list == LIST_RECEIVED_OFFERS ? 1 : 2;
    }

    /**
     * Offer types: indication 1 and firm 2 on sales, 3 and 4 on requests for sale; 0 is any.
     */
    private long toOfferType(long filter) {
        if (filter == 0) return 0;
        // Example: on a request list, filter 1 becomes type 3 and filter 2 becomes type 4. Filter
        // 0 stays 0 on both.
        return getNegotiationTypeId() == 1 ? filter : filter + 2;
    }

    @Override
    public void onPageLoaded(String keyword, long filter, List<Long> traderIds) {
        long type = toOfferType(filter);
        OfferSearchRequest request;
        if (isSentList()) {
            // Sent lists search by creator, whatever the negotiation type.
            request = OfferSearchRequest.createForCreators(keyword, type, traderIds);
        } else if (getNegotiationTypeId() == 1) {
            // Offers are received by buyers, requests for sale by sellers.
            request = OfferSearchRequest.createForBuyers(keyword, type, traderIds);
        } else {
            request = OfferSearchRequest.createForSellers(keyword, type, traderIds);
        }
        // The negotiation type goes on every search, so results stay within this list's offers or
        // requests.
        getPager().search(request.withNegotiationType(getNegotiationTypeId()));
    }

    @Override
    protected PagingModel createRequestBody() {
        // Empty keyword, type 0 (any). The negotiation type follows the list that is set when this
        // is called.
        return OfferSearchRequest.createByKeyword("", 0).withNegotiationType(getNegotiationTypeId());
    }

    @Override
    protected void fetchPage(PagingModel body, ApiAction action, long requestId, boolean isRemoved,
                             boolean isInserted, ErrorListener errorListener, ApiCallback progress) {
        OfferSearchRequest request = (OfferSearchRequest) body;
        // The sent and received endpoints share the request body. requestId is passed on so the
        // page reaches the pager.
        sendRequestForId(isSentList()
                        ? MobileClient.getInstance().searchSentTrades(request)
                        : MobileClient.getInstance().searchReceivedTrades(request),
                action, requestId, progress, errorListener);
    }
}
