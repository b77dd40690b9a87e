package app.presenter;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import retrofit2.Call;

import trade.views.SearchRequestsView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.request.ui.SwipeRefreshIndicator;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.pojos.search.OfferSearchRequest;
import sg.solsavo.mapp.utils.paging_helper.PagingContract;
import sg.solsavo.mapp.utils.paging_helper.PagingHelper;

/**
 * A paged list of the searches tab (OfferSearchRequest pages), with pull to refresh and the
 * actions on one row. Pages go out with the pager's request id and come back through onData to
 * the pager, which drops pages of superseded requests.
 */
public abstract class SearchRequestsPresenter<M> extends OfferBasePresenter<SearchRequestsView<M>> {

    private final ViewVisibilityController listIndicator = new ViewVisibilityController();
    private final ProgressRelay listProgress = new ProgressRelay();
    private final ProgressRelay refreshProgress = new ProgressRelay();
    private PagingContract<M> pager;

    /**
     * @param actionProgress progress shown while a row's action runs
     * @param errorListener  shows the errors of every request
     */
    protected SearchRequestsPresenter(ApiCallback actionProgress, ErrorListener errorListener) {
        super(actionProgress, errorListener);
        listProgress.setTarget(listIndicator);
    }

    /**
     * The request of one page.
     */
    protected abstract Call<?> fetchPage(OfferSearchRequest body);

    /**
     * The list progress view and the pull-to-refresh layout of the current view.
     */
    public void setIndicatorViews(View listProgressView, SwipeRefreshLayout refreshLayout) {
        listIndicator.setView(listProgressView);
        refreshProgress.setTarget(new SwipeRefreshIndicator(refreshLayout));
    }

    @SuppressWarnings("unchecked")
    protected PagingContract<M> getPager() {
        if (pager == null) {
            pager = PagingHelper.Builder.<OfferSearchRequest, M>newBuilder()
                    .withPresenter(this)
                    .withErrorListener(listCallback)
                    .withDefaultRequest(new OfferSearchRequest())
                    .withOnMakeCallListener((body, action, requestId, isRemoved, isInserted, errorListener, progress) ->
                            sendRequestForId(fetchPage((OfferSearchRequest) body), action, requestId, progress,
                                    PagingHelper.resolveRequest(action, errorListener)))
                    .withOnGetFirstPageSuccessListener(this::showPage)
                    .withOnSearchSuccessListener(this::showPage)
                    .withOnRefreshSuccessListener(this::showPage)
                    .withOnLoadMoreSuccessListener(items -> runOnUiThread(view -> view.appendItems(items)))
                    .withOnEmptyResultListListener(() -> runOnUiThread(SearchRequestsView::showEmptyState))
                    .withOnFullResultListener(() -> runOnUiThread(SearchRequestsView::showList))
                    .withListProgressListener(listProgress)
                    .withSwipeRefreshProgressListener(refreshProgress)
                    .build();
            pager.setDuplicationComparator(true, (a, b) -> a.equals(b) ? 0 : 1);
        }
        return pager;
    }

    private void showPage(List<M> items) {
        runOnUiThread(view -> view.showPage(items));
    }

    @Override
    public void onData(long requestId, ApiAction action, ApiResponse<?> response) throws Throwable {
        super.onData(requestId, action, response);
        getPager().getPresenter().onData(requestId, action, response);
    }

    /**
     * The first page, under the list progress.
     */
    public void loadInitialPage() {
        getPager().firstPage();
    }

    /**
     * Pull to refresh, and tab refreshes: page 1 again under the pull-to-refresh indicator.
     */
    public void refresh() {
        getPager().refresh();
    }

    /**
     * The list reached its end: the next page loads under the footer view, or the footer goes
     * away when every item is loaded.
     */
    public void loadNextPage(View footer) {
        if (footer == null) return;
        PagingContract<M> p = getPager();
        if (p.isExecuted() && p.getItems().size() < p.getTotalItemsCount()) {
            p.onViewEvent(footer);
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * The row leaves the list.
     */
    protected void removeRow(M item) {
        getPager().removeItem();
        runOnUiThread(view -> view.onItemRemoved(item));
    }
}
