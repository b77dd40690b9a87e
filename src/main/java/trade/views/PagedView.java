package trade.views;

import java.util.List;

import sg.solsavo.mapp.pojos.offer.OfferHeader;
import sg.solsavo.mapp.pojos.search.action.LastAction;

/**
 * View of a paged list of the details of one trade, under a header for the trade.
 */
public interface PagedView<M> extends PageView<M> {

    void showOffer(OfferHeader offer);

    void showHeader(LastAction history);

    void appendItems(List<M> items);

    void prependItems(List<M> items);

    void hideContent();

    void stopLoading();
}
