package app.presenter;

import trade.views.TextInputView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.AcceptFirmCounterBody;
import sg.solsavo.mapp.pojos.AcceptFirmOfferBody;

/**
 * Presenter of the accept-firm screen. A firm offer is accepted for a company at once. A firm
 * counter is sent again with each answer the server asks for: whether to decline the other
 * parties' firm counters or leave them open, and whether to separate the user's own ones.
 */
public class AcceptFirmPresenter extends OfferBasePresenter<TextInputView> {

    /**
     * The server's question about the other parties' firm counters.
     */
    private static final int ASK_DECLINE_OTHERS = 1;
    /**
     * The server's question about the user's own firm counters.
     */
    private static final int ASK_SEPARATE_SELF = 2;

    private Integer declineOtherFirmCounters;
    private Integer separateSelfFirmCounters;

    public AcceptFirmPresenter(ApiCallback callback, ErrorListener errorListener) {
        super(callback, errorListener);
    }

    public void acceptOffer(long offerId, long companyId, ApiRequest listener) {
        sendRequestWithListener(MobileClient.getInstance().acceptFirmOffer(AcceptFirmOfferBody.create(offerId, companyId)),
                ApiAction.ACCEPT_FIRM_OFFER, requestCallback, responseCallback, listener);
    }

    public void acceptCounter(Long counterId) {
        declineOtherFirmCounters = null;
        separateSelfFirmCounters = null;
        sendAcceptCounter(counterId);
    }

    /**
     * The answer about the other parties' firm counters: 0 leaves them open, 1 declines them.
     */
    public void acceptCounterDelta(Long counterId, int declineOthers) {
        declineOtherFirmCounters = declineOthers;
        sendAcceptCounter(counterId);
    }

    /**
     * The answer about the user's own firm counters: 1 separates them.
     */
    public void acceptCounterAmount(Long counterId, int separateSelf) {
        separateSelfFirmCounters = separateSelf;
        sendAcceptCounter(counterId);
    }

    private void sendAcceptCounter(Long counterId) {
        sendRequest(MobileClient.getInstance().acceptFirmCounter(counterId,
                AcceptFirmCounterBody.create(declineOtherFirmCounters, separateSelfFirmCounters)),
                ApiAction.ACCEPT_FIRM_COUNTER);
    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        if (!isViewAttached()) {
            return;
        }
        if (action == ApiAction.ACCEPT_FIRM_OFFER) {
            getView().onOfferAccepted();
        } else if (action == ApiAction.ACCEPT_FIRM_COUNTER) {
            Integer question = (Integer) response.getData();
            if (question != null && question == ASK_DECLINE_OTHERS) {
                getView().showDeclineDialog(response.getMessage());
            } else if (question != null && question == ASK_SEPARATE_SELF) {
                getView().showAcceptConfirm(response.getMessage());
            } else {
                getView().onAcceptCounter(response.getMessage());
            }
        }
    }
}
