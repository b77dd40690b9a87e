/*
 * Base page for a paged, pull-to-refresh list of search requests, driven by a presenter through
 * the SearchRequestsView callbacks. onCreateView binds the views, builds the subclass's adapter,
 * and wires the scroll listener and the refresh gesture to the presenter. onViewCreated then asks
 * for the first page and subscribes to tab refreshes. The presenter answers with showPage for a
 * fresh first page, appendItems for later pages, and showList or showEmptyState. The scroll
 * listener is reset whenever the list is replaced or shrinks, so paging starts over.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.presenter.SearchRequestsPresenter;
import app.recycler.filter.FilterableFooterAdapter;
import app.recycler.filter.FilterableItem;
import app.tabs.TabRouter;
import trade.views.SearchRequestsView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;
import sg.solsavo.mapp.utils.ViewUtils;

/**
 * A page of the searches tab: a paged list with pull to refresh, its empty text and progress. The
 * list reloads whenever the tabs are refreshed.
 */
public abstract class SearchRequestsFragment<M extends FilterableItem, P extends SearchRequestsPresenter<M>>
        extends BaseMvpFragment<SearchRequestsView<M>, P> implements SearchRequestsView<M> {

    SwipeRefreshLayout srl;
    RecyclerView rv;
    TextView emptyTV;
    ProgressBar pb;

    /**
     * Null until onCreateView builds it. showPage, appendItems, onItemChanged and onItemRemoved
     * use it without a check, so the presenter may call them only once the view exists.
     */
    FilterableFooterAdapter<M, ?> adapter;
    private EndlessRecyclerScrollListener scrollListener;

    protected abstract FilterableFooterAdapter<M, ?> createAdapter();

    protected abstract int getEmptyTextRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateLayout(R.layout.fragment_search_requests, inflater, container);
        srl = v.findViewById(R.id.search_requests_srl);
        rv = v.findViewById(R.id.search_requests_rv);
        emptyTV = v.findViewById(R.id.search_requests_empty_tv);
        pb = v.findViewById(R.id.search_requests_progress);
        ViewUtils.applyRefreshColors(srl);
        // The presenter gets the progress bar and the refresh spinner so it can show loading state
        // on them itself.
        presenter.setIndicatorViews(pb, srl);

        adapter = createAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(llm);
        rv.setAdapter(adapter);
        scrollListener = new EndlessRecyclerScrollListener(llm) {
            @Override
            public void onLoadMore(int currentPage) {
                // The adapter's footer is handed to the presenter as the progress view for the
                // page being loaded.
                presenter.loadNextPage(adapter.getFooterView());
            }
        };
        rv.addOnScrollListener(scrollListener);
        srl.setOnRefreshListener(() -> presenter.refresh());
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so the adapter and scroll listener already exist when the
        // first page arrives.
        presenter.loadInitialPage();
        TabRouter.forPresenter(presenter).subscribe(o -> presenter.refresh());
    }

    /**
     * Loads the list again from its first page.
     */
    public void reload() {
        if (presenter != null) presenter.refresh();
    }

    @Override
    public void showPage(List<M> items) {
        // A replaced first page restarts the scroll listener's paging, so it is counted against
        // the new list.
        scrollListener.reset();
        adapter.replaceItems(items);
    }

    @Override
    public void appendItems(List<M> items) {
        adapter.appendItems(items);
    }

    @Override
    public void showList() {
        if (rv != null) rv.setVisibility(View.VISIBLE);
        if (emptyTV != null) emptyTV.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        // The null checks let the presenter call this before the views and adapter exist.
        if (adapter != null) adapter.clearItems();
        if (emptyTV != null) {
            emptyTV.setText(getEmptyTextRes());
            emptyTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemChanged(M item) {
        adapter.updateItem(item);
    }

    @Override
    public void onItemRemoved(M item) {
        adapter.removeItem(item);
        // The list shrank, so paging starts over. Once the last row is gone, showEmptyState also
        // clears the adapter and shows the empty text.
        scrollListener.reset();
        if (adapter.getDisplayedItems().isEmpty()) showEmptyState();
    }
}
