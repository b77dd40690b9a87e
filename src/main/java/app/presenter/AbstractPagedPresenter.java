package app.presenter;

import java.util.List;

import trade.views.ItemPagedView;

import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.item_trade.ItemTrade;
import sg.solsavo.mapp.utils.paging_helper.PagingModel;

/**
 * Paged list of trades, under the names that the trade screens call.
 */
public abstract class AbstractPagedPresenter<V extends ItemPagedView> extends PagedListPresenter<PagingModel, ItemTrade, V> {

    /**
     * @param removeDuplicates drop items of a later page that equal one already loaded, as pages
     *                         shift when the server's list grows
     */
    protected AbstractPagedPresenter(ErrorListener listCallback, boolean removeDuplicates) {
        super(listCallback, removeDuplicates);
    }

    /**
     * Builds the search for the keyword, filter and traders and passes it to getPager().search.
     */
    public abstract void onPageLoaded(String keyword, long filter, List<Long> traderIds);

    /**
     * Only forwards; subclasses do the work in onPageLoaded.
     */
    public void loadPage(String keyword, long filter, List<Long> traderIds) {
        onPageLoaded(keyword, filter, traderIds);
    }

    /**
     * Indicator of pull to refresh.
     */
    public void setViewListener(ApiCallback refreshIndicator) {
        // Only stores the refresh indicator.
        setRefreshIndicator(refreshIndicator);
    }

    /**
     * Indicator of the first page and of searches.
     */
    public void addSubscription(ApiCallback listIndicator) {
        // Only stores the list indicator; this method subscribes to nothing.
        setProgressCallback(listIndicator);
    }
}
