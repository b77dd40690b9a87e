package trade.views;

import java.util.List;

import sg.solsavo.mapp.pojos.offer.OfferHeader;
import sg.solsavo.mapp.pojos.search.action.LastAction;

/**
 * View of a paged list of the details of one trade, under a header for the trade.
 */
public interface PagedView<M> extends BaseView {

    void showOffer(OfferHeader offer);

    void showHeader(LastAction history);

    void showPage(List<M> items);

    void appendItems(List<M> items);

    void prependItems(List<M> items);

    void replaceItems(List<M> items);

    void showEmptyState();

    void hideLoading();

    void hideContent();

    void stopLoading();
}
