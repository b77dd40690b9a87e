package trade.views;

import sg.solsavo.mapp.pojos.counterpart.OfferWithCounterPart;

/**
 * View that shows one offer with its counterpart.
 */
public interface DetailView extends BaseView {

    void setOffer(OfferWithCounterPart offer);
}
