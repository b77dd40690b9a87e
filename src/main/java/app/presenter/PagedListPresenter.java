package app.presenter;

import android.view.View;

import java.util.List;
import java.util.Objects;

import trade.views.PageView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.utils.paging_helper.PagingContract;
import sg.solsavo.mapp.utils.paging_helper.PagingHelper;
import sg.solsavo.mapp.utils.paging_helper.PagingModel;

/**
 * Paged list of M searched with request bodies of type B. Pages go out through fetchPage with the
 * pager's request id and come back through onData to the pager, which drops pages of superseded
 * requests and hands the rest to the view.
 */
public abstract class PagedListPresenter<B extends PagingModel, M, V extends PageView<M>>
        extends OfferBasePresenter<V> {

    /**
     * Decides whether the comparator set on the pager is applied.
     */
    private final boolean removeDuplicates;
    /**
     * Each relay is handed to the pager once. setProgressCallback and setRefreshIndicator swap
     * their targets later without rebuilding the pager.
     */
    private final ProgressRelay listProgress = new ProgressRelay();
    private final ProgressRelay refreshProgress = new ProgressRelay();
    private PagingContract<M> pager;

    /**
     * @param removeDuplicates drop items of a later page that equal one already loaded, as pages
     *                         shift when the server's list grows
     */
    protected PagedListPresenter(ErrorListener listCallback, boolean removeDuplicates) {
        // Requests outside the pager show no progress; list errors go to listCallback.
        super(new ApiCallbackImpl(), listCallback);
        this.removeDuplicates = removeDuplicates;
    }

    /**
     * The search that the first page and refresh start from.
     */
    protected abstract B createRequestBody();

    /**
     * Sends one page; requestId must reach sendRequestForId so the page comes back to the pager.
     */
    protected abstract void fetchPage(B body, ApiAction action, long requestId, boolean isRemoved,
                                      boolean isInserted, ErrorListener errorListener, ApiCallback progress);

    /**
     * Built on first use, so createRequestBody() sees what the screen has set by then.
     */
    @SuppressWarnings("unchecked")
    protected PagingContract<M> getPager() {
        if (pager == null) {
            // fetchPage gets the error listener PagingHelper.resolveRequest chooses for the page's
            // action, not the one the pager passed in.
            pager = PagingHelper.Builder.<B, M>newBuilder()
                    .withPresenter(this)
                    .withErrorListener(listCallback)
                    .withDefaultRequest(createRequestBody())
                    .withOnMakeCallListener((body, action, requestId, isRemoved, isInserted, errorListener, progress) ->
                            fetchPage(body, action, requestId, isRemoved, isInserted,
                                    PagingHelper.resolveRequest(action, errorListener), progress))
                    .withOnGetFirstPageSuccessListener(this::showPage)
                    .withOnSearchSuccessListener(this::showPage)
                    .withOnRefreshSuccessListener(this::showPage)
                    // replaceItems adds the page after the items shown, in every screen.
                    .withOnLoadMoreSuccessListener(items -> runOnUiThread(view -> view.replaceItems(items)))
                    // hideLoading shows the empty-list text, showEmptyState the list.
                    .withOnEmptyResultListListener(() -> runOnUiThread(PageView::hideLoading))
                    .withOnFullResultListener(() -> runOnUiThread(PageView::showEmptyState))
                    .withListProgressListener(listProgress)
                    .withSwipeRefreshProgressListener(refreshProgress)
                    .build();
            // Not an ordering: 0 means equal and 1 anything else, so M's equals alone decides what
            // counts as a duplicate.
            pager.setDuplicationComparator(removeDuplicates, (a, b) -> Objects.equals(a, b) ? 0 : 1);
        }
        return pager;
    }

    private void showPage(List<M> items) {
        // First page, search and refresh all replace the list with the page.
        runOnUiThread(view -> view.showPage(items));
    }

    @Override
    public void onData(long requestId, ApiAction action, ApiResponse<?> response) throws Throwable {
        super.onData(requestId, action, response);
        // getPager() builds the pager if a page arrives before any other use, and the pager drops
        // pages whose requestId is stale.
        getPager().getPresenter().onData(requestId, action, response);
    }

    public void loadInitialPage() {
        getPager().firstPage();
    }

    /**
     * Reloads the list from its first page, showing the list progress.
     */
    public void refresh() {
        getPager().firstPage();
    }

    /**
     * Pull to refresh: reloads from page 1 under the swipe indicator.
     */
    public void loadMore() {
        getPager().refresh();
    }

    /**
     * The next page, shown at the end of the list with the list's footer as its progress view.
     */
    public void loadNextPage(View footer) {
        getPager().onViewEvent(footer);
    }

    /**
     * Indicator of the first page and of searches.
     */
    public void setProgressCallback(ApiCallback listIndicator) {
        // A null indicator makes the relay silent again.
        listProgress.setTarget(listIndicator);
    }

    /**
     * Indicator of pull to refresh.
     */
    public void setRefreshIndicator(ApiCallback refreshIndicator) {
        refreshProgress.setTarget(refreshIndicator);
    }
}
