package app.presenter;

import static sg.solsavo.mapp.api.ApiAction.APPROVE_INVITATION_REQUEST;
import static sg.solsavo.mapp.api.ApiAction.BLOCK_INVITATION_REQUEST;
import static sg.solsavo.mapp.api.ApiAction.DECLINE_INVITATION_REQUEST;
import static sg.solsavo.mapp.api.ApiAction.GET_RECEIVED_INVITATION_REQUEST_BY_ID;
import static sg.solsavo.mapp.api.ApiAction.SET_RECEIVED_SEARCH_READ;

import io.reactivex.functions.Consumer;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.pojos.data.OfferStatus;
import sg.solsavo.mapp.pojos.OfferNotification;
import sg.solsavo.mapp.utils.Maybe;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.functional.ops.consumers.Action;
import app.tabs.TabRouter;
import trade.views.NewTradeNavigationView;

public class SingleReceivedRequestPresenter extends OfferBasePresenter<NewTradeNavigationView> {

    private ApiRequest listener;

    private Maybe<OfferNotification> requestState = Maybe.empty();

    private Action pendingAction;

    public SingleReceivedRequestPresenter(ApiCallback callback, ErrorListener errorListener, ApiRequest listener) {
        super(callback, errorListener);
        this.listener = listener;
    }

    private void dismissNotification() {
        RxBus.getInstance().postEvent(1501L);
    }

    private void applyState(int message_id) {
        runOnUiThread((view) -> view.showState(message_id));
    }

    private void onRequestUpdate(OfferStatus offerStatus) {
        // requestState may still be empty when a status event arrives; the null check wraps the
        // comparison so nothing is sent before a request has loaded.
        OfferNotification notification = requestState.get();
        SafeExecutor.runIfAllNonNull(() -> {
            if (notification.offerID == offerStatus.getOfferId()) {
                // Only notifications with status 1 are marked read, and only when the event is for
                // the same offer.
                if (notification.notificationStatus == 1) {
                    setReceivedSearchRead(notification.notificationID);
                }
            }
        }, notification, notification.offerID, notification.notificationID);
    }

    private void setReceivedSearchRead(long notificationId) {
        sendRequest(MobileClient.getInstance().setReceivedSearchRead(notificationId),
                SET_RECEIVED_SEARCH_READ);
    }

    public void loadReceivedRequest(long notificationId) {
        // An id of -1 means there is nothing to fetch; the load callback is given null instead of
        // making a request.
        if (notificationId == -1) {
            runOnUiThread((view) -> listCallback.loadCallback().accept(null));
        } else {
            sendRequestWithCallbacks(MobileClient.getInstance().getReceivedRequest(notificationId),
                    GET_RECEIVED_INVITATION_REQUEST_BY_ID, detailsCallback, listCallback.loadCallback());
        }

    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        Consumer<NewTradeNavigationView> viewAction;
        switch (action) {
            case SET_RECEIVED_SEARCH_READ:
                // Marking read clears the posted notification and refreshes tabs without touching
                // the view.
                dismissNotification();
                TabRouter.refreshTabs();
                return;
            case GET_RECEIVED_INVITATION_REQUEST_BY_ID:
                // The loaded notification is stored first so later approve, block, decline and
                // seen calls can read its entityId and sender.
                requestState = Maybe.of((OfferNotification) response.data);
                viewAction = (view) -> {
                    view.showViewModel(requestState.get().getViewModel());
                    view.onDataLoaded();
                };
                break;
            case DECLINE_INVITATION_REQUEST:
            case BLOCK_INVITATION_REQUEST:
                dismissNotification();
                viewAction = NewTradeNavigationView::finish;
                break;
            case APPROVE_INVITATION_REQUEST:
                // Approval only dismisses the notification; the view is not finished here, unlike
                // decline and block.
                dismissNotification();

                return;
            default:
                return;
        }
        runOnUiThread(viewAction);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Status events are handled from start so a request shown on screen can be marked read
        // when its offer changes.
        getEventHandler().subscribeWithLifecycle(OfferStatus.class, this::onRequestUpdate, false, false, false);
    }

    @Override
    public String getPresenterName() {
        return "SingleReceivedRequestActivityPresenter";
    }

    public void resetPendingAction() {
        pendingAction = null;
    }

    /**
     * Runs the action stored by approve, block or decline once the user confirms; with nothing
     * pending it does nothing.
     */
    public void runPendingAction() {
        SafeExecutor.acceptIfNonNull(pendingAction, Action::apply);
    }


    public void approveRequest() {
        // The request is deferred: storing it and showing a confirmation message comes first, and
        // the call runs only through runPendingAction.
        pendingAction = () -> sendRequestWithListener(MobileClient.getInstance().
                        approveInvitation(requestState.get().entityId), APPROVE_INVITATION_REQUEST,
                detailsCallback, listCallback, listener);

        applyState(R.string.approve_confirmation_msg);
    }

    public void blockUser() {
        pendingAction = () -> sendRequestWithCallbacks(MobileClient.getInstance().blockInvitation(requestState.get().entityId),
                BLOCK_INVITATION_REQUEST, detailsCallback, listCallback);
        applyState(R.string.block_user_confirmation);
    }

    public void markRequestSeen() {
        // Does nothing until a request has loaded, and skips the view call when the sender id is
        // null.
        requestState.ifPresent((view) -> runOnUiThread((action) ->
                SafeExecutor.acceptIfNonNull(view.senderID, (Consumer<Long>) action::onRequestSeen)));
    }

    public void notifyRequestChange() {
        // The change is reported only when both the offer id and the type id are present.
        requestState.ifPresent((state) -> runOnUiThread((view) ->
                SafeExecutor.runIfAllNonNull(() -> view.onRequestChanged(state.offerID, state.typeID),
                        state.offerID, state.typeID)));
    }

    public void declineRequest() {
        pendingAction = () -> sendRequestWithCallbacks(MobileClient.getInstance().declineInvitation(requestState.get().entityId),
                DECLINE_INVITATION_REQUEST, detailsCallback, listCallback);
        applyState(R.string.decline_confirmation_msg);
    }


}
