/*
 * Fetches one sent-request notification by id and deletes notifications, passing each result to
 * the view. onResult calls the view directly on the thread that delivers the result, not through
 * runOnUiThread. It does nothing when no view is attached.
 */
package app.presenter;

import static sg.solsavo.mapp.api.ApiAction.GET_SENT_SEARCH_BY_ID;
import static sg.solsavo.mapp.api.ApiAction.SEARCH_DELETE_NOTIFICATION;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.pojos.notification.NotificationItem;
import trade.views.PagedItemView;

public class SingleSentRequestPresenter extends OfferBasePresenter<PagedItemView> {

    public SingleSentRequestPresenter(ApiCallback callback, ErrorListener errorListener) {
        super(callback, errorListener);
    }

    public void deleteNotification(Long itemId) {
        // Success comes back through onResult under SEARCH_DELETE_NOTIFICATION.
        sendRequestWithCallbacks(MobileClient.getInstance().deleteNotification(itemId), SEARCH_DELETE_NOTIFICATION,
                detailsCallback, listCallback);
    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        if (!isViewAttached()) return;
        switch (action) {
            case GET_SENT_SEARCH_BY_ID:
                // The response data for this action is cast to NotificationItem.
                getView().showNotification((NotificationItem) response.getData());
                break;
            case SEARCH_DELETE_NOTIFICATION:
                getView().onNotificationDeleted();
                break;
        }
    }

    public void loadSentRequest(Long notificationId) {
        sendRequestWithCallbacks(MobileClient.getInstance().getSentRequest(notificationId), GET_SENT_SEARCH_BY_ID,
                new ApiCallbackImpl(),listCallback);
    }

    @Override
    public String getPresenterName() {
        return "SingleSentRequestPresenter";
    }
}
