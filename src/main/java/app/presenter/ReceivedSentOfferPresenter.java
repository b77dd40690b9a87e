/*
 * Loads the details of an offer or a counter, sends the actions taken on it and shows their
 * outcome. fetchDetailsByType stores which kind was asked for, and onResult reads it back when the
 * details arrive. The pending, decline and cancel actions go through sendRequestWithListener, so
 * the screen's listener hears of each outcome after onResult has updated the view. The four button
 * handlers take the action configured for a button and call the view method chosen for it.
 */
package app.presenter;

import retrofit2.Call;

import trade.views.OfferSummaryView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.pojos.UseToReplyRequestBody;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.pojos.search.OfferTraderFilter;
import sg.solsavo.mapp.utils.OfferViewBtnConfig;

/**
 * Presenter of the offer / counter details screen: loads the offer or counter, sends its actions
 * (pending mark, decline, cancel, use to reply) and turns each action button into the view call
 * that does its job.
 */
public class ReceivedSentOfferPresenter extends OfferBasePresenter<OfferSummaryView> {

    /**
     * Written by fetchDetailsByType and read in onResult; if a second fetch goes out before the
     * first answers, both responses are flagged with the later value.
     */
    private boolean isCounter;

    public ReceivedSentOfferPresenter(ApiCallback callback, ErrorListener errorListener) {
        super(callback, errorListener);
    }

    /**
     * Loads a counter (with what it changed) or an offer, as the owner sees it.
     */
    public void fetchDetailsByType(boolean isCounter, boolean openedFromNotifications, Long offerId, Long ownerId,
                                   ViewVisibilityController progress, ErrorListener errorListener) {
        // Stored before sending, because the details response itself is what onResult flags as a
        // counter or not.
        this.isCounter = isCounter;
        OfferTraderFilter filter = new OfferTraderFilter().setOfferAndTrader(offerId, ownerId);
        if (isCounter) {
            // Null progress or error listeners become silent ones further down, in
            // sendRequestForId.
            sendRequestWithCallbacks(MobileClient.getInstance().getCounterDetails(filter), ApiAction.GET_COUNTER_DETAILS, progress, errorListener);
        } else {
            sendRequestWithCallbacks(MobileClient.getInstance().getOfferDetails(filter), ApiAction.GET_OFFER_DETAILS, progress, errorListener);
        }
    }

    public void fetchUseToReplyCounter(UseToReplyRequestBody body) {
        // Uses the progress and error callbacks given to the constructor.
        sendRequest(MobileClient.getInstance().getUseToReplyCounter(body), ApiAction.GET_USE_TO_REPLY_COUNTER);
    }

    public void markPending(boolean isCounter, Long id, ApiRequest listener) {
        Call<?> call = isCounter ? MobileClient.getInstance().markCounterPending(id) : MobileClient.getInstance().markOfferPending(id);
        // Screen listeners are kept per action in an EnumMap, so marking twice before the first
        // reply replaces the first listener; only the later one hears the outcome.
        sendRequestWithListener(call, isCounter ? ApiAction.MARK_COUNTER_PENDING : ApiAction.MARK_OFFER_PENDING,
                requestCallback, responseCallback, listener);
    }

    public void unmarkPending(boolean isCounter, Long id, ApiRequest listener) {
        Call<?> call = isCounter ? MobileClient.getInstance().unmarkCounterPending(id) : MobileClient.getInstance().unmarkOfferPending(id);
        // The unmark actions are separate from the mark actions, so a mark and an unmark in flight
        // keep their own listeners.
        sendRequestWithListener(call, isCounter ? ApiAction.UNMARK_COUNTER_PENDING : ApiAction.UNMARK_OFFER_PENDING,
                requestCallback, responseCallback, listener);
    }

    /**
     * The receiver turns the offer or counter down.
     */
    public void declineByType(boolean isCounter, Long id, ApiRequest listener) {
        Call<?> call = isCounter ? MobileClient.getInstance().declineCounter(id) : MobileClient.getInstance().declineOffer(id);
        // On success onResult calls notifyOfferHandled first, then the listener's onSuccess.
        sendRequestWithListener(call, isCounter ? ApiAction.DECLINE_COUNTER : ApiAction.DECLINE_OFFER,
                requestCallback, responseCallback, listener);
    }

    /**
     * The creator withdraws the offer.
     */
    public void cancelOffer(Long id, ApiRequest listener) {
        // Shares notifyOfferHandled with the decline actions in onResult.
        sendRequestWithListener(MobileClient.getInstance().cancelOffer(id), ApiAction.CANCEL_OFFER,
                requestCallback, responseCallback, listener);
    }

    public void handleButton1(OfferViewBtnConfig config) {
        // A button whose config holds no action does nothing, as handleAction returns on null.
        handleAction(config.getBtn1Action());
    }

    public void handleButton2(OfferViewBtnConfig config) {
        handleAction(config.getBtn2Action());
    }

    public void handleButton3(OfferViewBtnConfig config) {
        handleAction(config.getBtn3Action());
    }

    public void handleButton4(OfferViewBtnConfig config) {
        handleAction(config.getBtn4Action());
    }

    /**
     * The view's methods are named apart from what they do; each action goes to the one that does
     * its job.
     */
    private void handleAction(OfferViewBtnConfig.ButtonAction action) {
        // A detached view ignores button presses, and nothing is queued for later.
        if (action == null || !isViewAttached()) {
            return;
        }
        OfferSummaryView view = getView();
        // The switch has no default case, so any action not listed here does nothing.
        switch (action) {
            case REPLY:
                view.showEmpty();
                break;
            case USE_TO_REPLY:
                view.closeView();
                break;
            case AMEND:
                view.showLoading();
                break;
            case CREATE_SIMILAR:
                view.showSummary();
                break;
            case CANCEL:
                view.showUpdated();
                break;
            case MARK_UNMARK_PENDING:
                view.showError();
                break;
            case ACCEPT:
                view.refreshOffer();
                break;
            case DECLINE:
                view.showOfferSaved();
                break;
        }
    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        // With no view the result is dropped, but OfferBasePresenter still passes it on to a
        // waiting screen listener afterwards.
        if (!isViewAttached()) {
            return;
        }
        switch (action) {
            case GET_OFFER_DETAILS:
            case GET_COUNTER_DETAILS:
                Offer offer = (Offer) response.getData();
                // For example, after fetchDetailsByType(true, ...) the loaded Offer is marked as a
                // counter before the view sees it.
                offer.setCounter(isCounter);
                // counterDiff is passed on as the response filled it, for offers and counters
                // alike.
                getView().showOfferSummary(offer, offer.counterDiff);
                break;
            case GET_USE_TO_REPLY_COUNTER:
                getView().showCounter((Offer) response.getData());
                break;
            case MARK_OFFER_PENDING:
            case MARK_COUNTER_PENDING:
                // The mark actions of offers and counters both end here, so the view learns only
                // the new pending state, not which kind was marked.
                getView().setPending(true);
                break;
            case UNMARK_OFFER_PENDING:
            case UNMARK_COUNTER_PENDING:
                getView().setPending(false);
                break;
            case DECLINE_OFFER:
            case DECLINE_COUNTER:
            case CANCEL_OFFER:
                getView().notifyOfferHandled();
                break;
            // Any other action needs no view change here.
            default:
                break;
        }
    }
}
