package app.presenter;

import retrofit2.Call;

import app.tabs.TabRouter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.OfferNotification;
import sg.solsavo.mapp.pojos.search.OfferSearchRequest;

/**
 * The "ask to be invited" requests others sent about the user's offers. A row's menu declines a
 * pending request; approving and blocking happen on the request's own screen.
 */
public class ReceivedRequestsPresenter extends SearchRequestsPresenter<OfferNotification> {

    /**
     * Status of a declined request (1 pending, 2 approved, 3 declined, 4 blocked).
     */
    static final int STATUS_DECLINED = 3;

    public ReceivedRequestsPresenter(ApiCallback actionProgress, ErrorListener errorListener) {
        super(actionProgress, errorListener);
    }

    @Override
    protected Call<?> fetchPage(OfferSearchRequest body) {
        return MobileClient.getInstance().getReceivedRequests(body);
    }

    public void declineRequest(OfferNotification request) {
        if (request == null) return;
        sendRowAction(MobileClient.getInstance().declineInvitation(request.entityId), ApiAction.DECLINE_INVITATION_REQUEST, () -> {
            request.setNotificationStatus(STATUS_DECLINED);
            runOnUiThread(view -> view.onItemChanged(request));
            TabRouter.refreshTabs();
        });
    }

    @Override
    public String getPresenterName() {
        return "ReceivedRequestsPresenter";
    }
}
