package trade.views;

import java.util.List;

/**
 * View of a paged list of "ask to be invited" requests (sent or received) on the searches tab.
 */
public interface SearchRequestsView<M> extends BaseView {
    void showPage(List<M> items);

    /**
     * Adds a further page after the items shown.
     */
    void appendItems(List<M> items);

    void showList();

    void showEmptyState();

    /**
     * An action changed the item's state; its row is drawn again.
     */
    void onItemChanged(M item);

    void onItemRemoved(M item);
}
