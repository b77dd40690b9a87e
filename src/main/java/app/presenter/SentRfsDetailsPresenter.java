package app.presenter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.search.OfferSearchRequest;

/**
 * The replies to one request for sale the user sent: as for a sent offer, from the request list.
 */
public class SentRfsDetailsPresenter extends SentOfferDetailsPresenter {

    public SentRfsDetailsPresenter(ActivityApiView detailsCallback, ErrorListener listCallback) {
        super(detailsCallback, listCallback);
    }

    @Override
    protected void fetchPage(OfferSearchRequest body, ApiAction action, long requestId, boolean isRemoved,
                             boolean isInserted, ErrorListener errorListener, ApiCallback progress) {
        sendRequestForId(MobileClient.getInstance().getSentRfsDetails(body), action, requestId, progress, errorListener);
    }
}
