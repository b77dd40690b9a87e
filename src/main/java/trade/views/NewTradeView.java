package trade.views;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;

/**
 * View of the new trade form (sell offer or request for sale).
 */
public interface NewTradeView extends BaseView {

    /**
     * The offer or draft the form was opened with was loaded by its id.
     */
    void showOffer(Offer offer);

    /**
     * A trade template was picked: its terms fill the form.
     */
    void showTemplate(Offer template);

    void onOfferCreated();

    void onDraftSaved();

    /**
     * The server refused the commission: the company's own commission is fixed at this value.
     */
    void updateCommission(int companyCommission);
}
