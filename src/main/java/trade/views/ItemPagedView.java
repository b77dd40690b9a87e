package trade.views;

import java.util.List;

import sg.solsavo.mapp.pojos.item_trade.ItemTrade;

/**
 * View of a paged list of trades.
 */
public interface ItemPagedView extends BaseView {

    void showPage(List<ItemTrade> items);

    void appendItems(List<ItemTrade> items);

    void prependItems(List<ItemTrade> items);

    void replaceItems(List<ItemTrade> items);

    void showEmptyState();

    void hideLoading();

    void showError();

    void hideContent();
}
