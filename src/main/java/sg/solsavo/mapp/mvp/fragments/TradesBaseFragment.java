/*
 * Shows a paged, searchable list of trades for one list position and drives its presenter.
 * onCreateView wires the search view, list, trader selector and scroll listener. onViewCreated
 * then hooks up pull-to-refresh, the progress and refresh indicators and push events. Search text,
 * filter id and selected trader ids go to presenter.loadPage, and the ItemPagedView callbacks
 * fill, extend or clear the adapter or show the empty text. Whether the trader card is shown
 * depends on the cached user's canViewOthersOffers.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.list.TradeAdapter;
import app.presenter.AbstractPagedPresenter;
import trade.views.ItemPagedView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.ui.SwipeRefreshIndicator;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;
import sg.solsavo.mapp.custom_views.array_selector.user.UserArrayData;
import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.trader_selector.TraderSelector;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.item_trade.ItemTrade;
import sg.solsavo.mapp.utils.Animations;
import sg.solsavo.mapp.utils.CardScaleHelper;
import sg.solsavo.mapp.utils.RunOnce;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.ViewUtils;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.push.PushNotData;

public abstract class TradesBaseFragment<V extends ItemPagedView, P extends AbstractPagedPresenter<V>>
        extends BaseMvpFragment<V, P>
        implements ItemPagedView, TradeAdapter.ActionListener {

    /**
     * Assigned by TradesBaseFragment_ViewBinding, which is why they are package-private, and set
     * back to null on unbind.
     */
    AppSearchView sv;
    SwipeRefreshLayout srl;
    RecyclerView rv;
    ProgressBar pb;
    TextView emptyTV;
    TraderSelector traderSelector;
    CardView cardView;

    TradeAdapter adapter;

    /**
     * Built in onViewCreated around presenter.refresh(); until then reload() does nothing.
     */
    private RunOnce reloadAction;

    /**
     * Reset through showError() whenever items are shown, appended or prepended.
     */
    private EndlessRecyclerScrollListener scrollListener;

    private int position;

    protected static Bundle createArguments(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION_KEY", position);
        return bundle;
    }

    /**
     * Finds the fragment by tag and reapplies its search; a null manager, a missing tag or a
     * fragment of another type does nothing.
     */
    public static void reapplySearch(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof TradesBaseFragment) {
            TradesBaseFragment tradesFragment = (TradesBaseFragment) fragment;
            // The search is reapplied only when isVisible() returns true for that fragment.
            if (tradesFragment.isVisible()) {
                tradesFragment.reapplySearch();
            }
        }
    }

    protected CharSequence getEmptyMessage() {
        return getString(R.string.no_trades);
    }

    protected List<DropDownOption> getFilterItems() {
        return Collections.emptyList();
    }

    protected boolean canViewOthers() {
        return UserCache.getUser().canViewOthersOffers();
    }

    /**
     * For a far scroll it first jumps to item 10 and then smooth-scrolls to the top, so the
     * animation covers about ten items at most. With item 250 first visible it jumps to 10 first,
     * while at 7 it only smooth-scrolls. Posting lets the jump be laid out before the smooth
     * scroll starts.
     */
    public void scrollToTop() {
        if (rv == null || rv.getAdapter() == null || rv.getAdapter().getItemCount() <= 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int rvThreshold = 10;
        if (firstVisibleItemPosition > rvThreshold) {
            rv.scrollToPosition(rvThreshold);
        }
        rv.post(() -> rv.smoothScrollToPosition(0));
    }

    public void reload() {
        if (reloadAction != null) {
            reloadAction.run();
        }
    }

    public void reapplySearch() {
        if (sv != null) {
            sv.reapplyFilter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields are used right after this call, so they must be bound by then. position
        // is read before setupRecyclerView because the adapter is built with it, and
        // setupRecyclerView must precede attachRecyclerView, which attaches rv.
        View v = inflateLayout(R.layout.fragment_trades, inflater, container);
        this.position = getArguments().getInt("POSITION_KEY");
        ViewUtils.applyRefreshColors(srl);
        initSearch((ViewGroup) v);
        setupRecyclerView();
        observeTraderSelector();
        attachRecyclerView();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh calls loadMore, not refresh; refresh is reached only through reload().
        srl.setOnRefreshListener(presenter::loadMore);
        reloadAction = new RunOnce(() -> presenter.refresh());
        presenter.setViewListener(new SwipeRefreshIndicator(srl));
        presenter.addSubscription(new ViewVisibilityController(pb));
        // Push events are forwarded to onItemSelected with their notification type, for subclasses
        // to react.
        presenter.getEventHandler().subscribe(PushNotData.class, event -> {
            onItemSelected(event.getNotificationTypeAsInt());
        });
    }

    /**
     * Collects the selected traders' ids in the selector's order; with no selection it returns an
     * empty list, never null.
     */
    private List<Long> getTraderIds() {
        UserArrayData userArrayData = traderSelector.getDataItem();
        List<Long> traderIds = new ArrayList<>();
        if (userArrayData != null) {
            for (User user : userArrayData.getUsers()) {
                SafeExecutor.acceptIfNonNull(user, selectedUser -> traderIds.add(Long.valueOf(selectedUser.getId())));
            }
        }
        return traderIds;
    }

    private void attachRecyclerView() {
        // Users who may view others get the trader card tied to the list's scroll; otherwise the
        // search view is attached to the list and observeTraderSelector has already hidden the
        // card.
        if (canViewOthers()) {
            CardScaleHelper.of(cardView)
                    .attachTo(rv);
        } else {
            sv.attachRecyclerView(rv);
        }
    }

    private void setupRecyclerView() {
        // The host activity must implement TradeAdapter.SelectListener, or this cast throws.
        // scrollToTop and the scroll listener rely on this LinearLayoutManager.
        adapter = new TradeAdapter(position, (TradeAdapter.SelectListener) getActivity(), this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        scrollListener = new TradesBaseScrollListener(this, (LinearLayoutManager) rv.getLayoutManager());
        rv.addOnScrollListener(scrollListener);
    }

    private void setupSearchFilters() {
        List<DropDownOption> filterItems = getFilterItems();
        // A null or empty list leaves the search controller's items unchanged.
        if (filterItems != null && filterItems.size() > 0) {
            sv.getSearchController().setItems(filterItems);
        }
    }

    private void observeTraderSelector() {
        if (canViewOthers()) {
            // Every change of the trader selection loads a page with the current search text and
            // filter id.
            traderSelector.setArrayChangeListener(item -> presenter.loadPage(
                    sv.getSearchText(),
                    sv.getFilter().getId(),
                    getTraderIds()
            ));
        } else {
            cardView.setVisibility(View.GONE);
        }
    }

    private void initSearch(ViewGroup vg) {
        setupSearchFilters();
        // Search and filter changes are passed on with the delay given as 500, together with the
        // current trader ids, and the layout change is animated.
        sv.getSearchController().setFilterListenerWithDelay((search, filters) -> {
            Animations.beginDelayedTransition(vg); //start animate state transitions
            presenter.loadPage(
                    search,
                    filters.getId(),
                    getTraderIds()
            );
        }, 500);//listen for search
    }

    @Override
    public void showPage(List<ItemTrade> items) {
        showError(); //reset scroll listener
        adapter.replaceItems(items);
    }

    @Override
    public void onItemAction(ItemTrade item, int action) {
        //noop
    }

    @Override
    public void appendItems(List<ItemTrade> items) {
        showError(); //reset scroll listener
        adapter.appendItems(items);
    }

    @Override
    public void showEmptyState() {
        // Shows the list and hides the empty text; either view may be null after unbind, hence the
        // checks.
        if (rv != null) {
            rv.setVisibility(View.VISIBLE);
        }
        if (emptyTV != null) {
            emptyTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void replaceItems(List<ItemTrade> items) {
        // Appends rather than replacing, so existing items stay in place.
        adapter.appendItems(items);
    }

    @Override
    public void hideLoading() {
        // With an empty search the text is the empty-result message around getEmptyMessage(),
        // otherwise the no-results message with the search text. The list is hidden and the text
        // shown only while emptyTV is bound.
        CharSequence format = String.format(getString(R.string.empty_result), getEmptyMessage());
        if (!sv.isSearchEmpty()) {
            format = String.format(getString(R.string.no_search_results), sv.getSearchText());
        }
        if (emptyTV != null) {
            rv.setVisibility(View.GONE);
            emptyTV.setText(format);
            emptyTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void prependItems(List<ItemTrade> items) {
        showError(); //reset scroll listener
        adapter.prependItems(items);
    }

    @Override
    public void showError() {
        // Only resets the scroll listener; the item callbacks above call it for that reason.
        if (scrollListener != null) {
            scrollListener.reset();
        }
    }

    @Override
    public void hideContent() {
        rv.setVisibility(View.GONE);
        emptyTV.setVisibility(View.GONE);
        adapter.clearItems();
    }

    /**
     * The value passed in from push events is the notification type.
     */
    protected void onItemSelected(int position) {
        //overwrite to handle push notification tap
    }

}
