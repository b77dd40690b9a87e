package app.presenter;

import trade.views.NewTradeView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.pojos.primitives.IntHolder;

/**
 * The new trade form's requests: sending the offer or request for sale, saving it as a draft and
 * loading the offer, draft or trade template the form starts from. A refused commission comes
 * back over the bus (CommissionUpdater) and goes to the commission section.
 */
public class NewTradePresenter extends OfferBasePresenter<NewTradeView> {

    public NewTradePresenter(ApiCallback progress, ErrorListener errorListener) {
        super(progress, errorListener);
        // Registered so the subscription is disposed with the presenter. Every IntHolder posted on
        // the bus is taken as a commission, and runOnUiThread drops it while no view is attached.
        register(RxBus.getInstance().subscribe(IntHolder.class,
                commission -> runOnUiThread(view -> view.updateCommission(commission.getValue()))));
    }

    public void createOffer(Offer offer) {
        // The flag is set on the caller's own offer, so an Offer object reused later carries
        // whichever value was set last.
        offer.setIsDraft(false);
        sendRequest(MobileClient.getInstance().createOffer(offer), ApiAction.CREATE_OFFER);
    }

    public void saveDraft(Offer offer) {
        // Same object as createOffer: saving a draft leaves isDraft true on it until it is sent.
        offer.setIsDraft(true);
        sendRequest(MobileClient.getInstance().saveOfferDraft(offer), ApiAction.SAVE_OFFER_DRAFT);
    }

    /**
     * The offer or draft to amend, copy or finish.
     */
    public void loadOffer(long offerId) {
        sendRequest(MobileClient.getInstance().getOffer(offerId), ApiAction.GET_OFFER);
    }

    /**
     * A trade template is an offer kept as a template: its terms are loaded the same way.
     */
    public void loadTemplate(long templateId) {
        // Same endpoint as loadOffer. The separate action is what makes onResult call showTemplate
        // instead of showOffer.
        sendRequest(MobileClient.getInstance().getOffer(templateId), ApiAction.GET_OFFER_TEMPLATE);
    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        switch (action) {
            case CREATE_OFFER:
                runOnUiThread(NewTradeView::onOfferCreated);
                break;
            case SAVE_OFFER_DRAFT:
                runOnUiThread(NewTradeView::onDraftSaved);
                break;
            case GET_OFFER:
                // Relies on GET_OFFER and GET_OFFER_TEMPLATE responses carrying an Offer; any
                // other data type throws ClassCastException.
                runOnUiThread(view -> view.showOffer((Offer) response.getData()));
                break;
            case GET_OFFER_TEMPLATE:
                runOnUiThread(view -> view.showTemplate((Offer) response.getData()));
                break;
            default:
                break;
        }
    }
}
