package trade.views;

import java.util.List;

import sg.solsavo.mapp.pojos.item_trade.ItemTrade;

/**
 * View of a paged list of trades.
 */
public interface ItemPagedView extends PageView<ItemTrade> {

    void appendItems(List<ItemTrade> items);

    void prependItems(List<ItemTrade> items);

    void showError();

    void hideContent();
}
