package app.presenter;

import retrofit2.Call;

import app.tabs.TabRouter;

import sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder.OfferSearchAction;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.search.OfferSearchRequest;
import sg.solsavo.mapp.pojos.notification.NotificationItem;

/**
 * The user's sent "ask to be invited" requests (rows styled by OfferSearchOwnerStyler): a pending
 * one can be cancelled, an answered one deleted, and an approved one opens its offer.
 */
public class SentSearchesPresenter extends SearchRequestsPresenter<NotificationItem> {

    /**
     * Row status of a cancelled request (OfferSearchViewHolder's numbering).
     */
    static final int STATUS_CANCELED = 5;

    public SentSearchesPresenter(ApiCallback actionProgress, ErrorListener errorListener) {
        super(actionProgress, errorListener);
    }

    @Override
    protected Call<?> fetchPage(OfferSearchRequest body) {
        return MobileClient.getInstance().getSentRequests(body);
    }

    /**
     * The server actions of a row; OPEN_DETAILS only marks an unread row read, the screen opens
     * the offer.
     */
    public void onAction(NotificationItem item, OfferSearchAction action) {
        if (item == null || action == null) return;
        switch (action) {
            case CANCEL:
                sendRowAction(MobileClient.getInstance().cancelRequest(item.itemId), ApiAction.SEARCH_CANCEL_REQUEST, () -> {
                    item.status = STATUS_CANCELED;
                    runOnUiThread(view -> view.onItemChanged(item));
                    TabRouter.refreshTabs();
                });
                break;
            case DELETE:
                sendRowAction(MobileClient.getInstance().deleteNotification(item.itemId),
                        ApiAction.SEARCH_DELETE_NOTIFICATION, () -> {
                            removeRow(item);
                            TabRouter.refreshTabs();
                        });
                break;
            case OPEN_DETAILS:
                if (item.notificationStatus != null && item.notificationStatus == 1) {
                    sendRowAction(MobileClient.getInstance().setReceivedSearchRead(item.itemId),
                            ApiAction.SET_RECEIVED_SEARCH_READ, () -> {
                                item.notificationStatus = 2;
                                runOnUiThread(view -> view.onItemChanged(item));
                                TabRouter.refreshTabs();
                            });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getPresenterName() {
        return "SentSearchesPresenter";
    }
}
