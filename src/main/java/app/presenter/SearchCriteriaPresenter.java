package app.presenter;

import java.util.List;


import app.tabs.TabRouter;
import trade.views.SearchCriteriaView;

import sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder.OfferSearchAction;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.AskToBeInvitedBody;
import sg.solsavo.mapp.pojos.notification.NotificationItem;
import sg.solsavo.mapp.pojos.search.search_criteria.SearchCriteriaRequest;
import sg.solsavo.mapp.pojos.search.search_criteria.SearchLookups;
import sg.solsavo.mapp.pojos.search.search_criteria.timing_range.TimingRange;

/**
 * Offer search: loads what the criteria can be chosen from (GET_SEARCH_LOOKUPS, GET_TIMING_RANGE),
 * searches the offers that match (OFFER_SEARCH), and on a result row asks its owner to be invited
 * (SEARCH_ASK_TO_BE_INVITED) or ignores it (SEARCH_IGNORE).
 */
public class SearchCriteriaPresenter extends OfferBasePresenter<SearchCriteriaView> {

    /**
     * Row statuses of a result (OfferSearchViewHolder's numbering): asked, and ignored.
     */
    static final int STATUS_PENDING = 2;
    static final int STATUS_IGNORED = 7;

    public SearchCriteriaPresenter(ApiCallback progress, ErrorListener errorListener) {
        super(progress, errorListener);
    }

    /**
     * Without the lookups there is nothing to choose from, so their failure closes the screen.
     */
    public void loadLookups() {
        sendRequestWithCallbacks(MobileClient.getInstance().getSearchLookups(), ApiAction.GET_SEARCH_LOOKUPS,
                requestCallback, responseCallback.loadCallback());
        sendRequestWithCallbacks(MobileClient.getInstance().getTimingRange(), ApiAction.GET_TIMING_RANGE,
                requestCallback, responseCallback.loadCallback());
    }

    public void search(SearchCriteriaRequest criteria) {
        sendRequest(MobileClient.getInstance().offerSearch(criteria), ApiAction.OFFER_SEARCH);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        switch (action) {
            case GET_SEARCH_LOOKUPS:
                SearchLookups lookups = (SearchLookups) response.getData();
                runOnUiThread(view -> view.showLookups(lookups));
                break;
            case GET_TIMING_RANGE:
                List<TimingRange> ranges = (List<TimingRange>) response.getData();
                runOnUiThread(view -> view.showTimingRanges(ranges));
                break;
            case OFFER_SEARCH:
                List<NotificationItem> results = (List<NotificationItem>) response.getData();
                runOnUiThread(view -> view.showResults(results));
                break;
            default:
                break;
        }
    }

    /**
     * The buttons of a result row: ask to be invited, or ignore the offer.
     */
    public void onAction(NotificationItem result, OfferSearchAction action) {
        if (result == null || result.offerId == null || action == null) return;
        switch (action) {
            case ASK_TO_BE_INVITED:
                sendRowAction(MobileClient.getInstance().askToBeInvited(
                        AskToBeInvitedBody.create(result.offerId, result.offerQualityName)),
                        ApiAction.SEARCH_ASK_TO_BE_INVITED, () -> {
                            result.status = STATUS_PENDING;
                            runOnUiThread(view -> view.onResultChanged(result));
                            // The request now shows on the searches tab.
                            TabRouter.refreshTabs();
                        });
                break;
            case IGNORE:
                sendRowAction(MobileClient.getInstance().ignoreSearchResult(result.offerId), ApiAction.SEARCH_IGNORE, () -> {
                    result.status = STATUS_IGNORED;
                    runOnUiThread(view -> view.onResultChanged(result));
                });
                break;
            default:
                break;
        }
    }

    @Override
    public String getPresenterName() {
        return "SearchCriteriaPresenter";
    }
}
