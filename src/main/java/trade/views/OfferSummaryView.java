package trade.views;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.CounterDiff;

/**
 * View of a received or sent offer, as the offer screen implements it.
 */
public interface OfferSummaryView extends BaseView {

    void showLoading();

    void showError();

    void showEmpty();

    void hideEmpty();

    void showOfferSummary(Offer offer, CounterDiff diff);

    void showCounter(Offer offer);

    void showSummary();

    void showOfferSaved();

    void showUpdated();

    void refreshOffer();

    void setPending(boolean isPending);

    void notifyOfferHandled();

    void closeView();
}
