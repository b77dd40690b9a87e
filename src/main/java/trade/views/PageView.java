package trade.views;

import java.util.List;

/**
 * View of a paged list of M, as PagedListPresenter fills it.
 */
public interface PageView<M> extends BaseView {

    void showPage(List<M> items);

    void replaceItems(List<M> items);

    void showEmptyState();

    void hideLoading();
}
