/*
 * Lists notification alerts with search, status filtering, pull-to-refresh and endless scrolling,
 * while the presenter drives content through the ListTypedView callbacks. Pages replace the
 * adapter contents, later loads are appended or prepended, and removals drop single rows; each of
 * these resets the scroll listener. Filter changes clear the list and ask the presenter to reload,
 * and showList or showEmptyState then makes either the list or the empty text visible. OfferStatus
 * events and TabRouter signals trigger further refreshes once the view exists.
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
import androidx.transition.TransitionManager;

import java.util.List;

import app.adapters.list.DealAlertAdapter;
import app.presenter.TabNotificationsPresenter;
import trade.views.ListTypedView;
import app.tabs.TabRouter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.api.request.ui.SwipeRefreshIndicator;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.custom_views.app_search_view.SearchController;
import sg.solsavo.mapp.mvp.activities.ReceivedSentOfferActivity;
import sg.solsavo.mapp.pojos.data.OfferStatus;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;
import sg.solsavo.mapp.utils.Animations;
import sg.solsavo.mapp.utils.BackgroundThread;
import sg.solsavo.mapp.utils.OfferViewBtnConfig;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.ViewUtils;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;

public class TabNotificationsFragment extends TabBaseFragment<ListTypedView, TabNotificationsPresenter>
        implements ListTypedView {

    /**
     * Bound by TabNotificationsFragment_ViewBinding and nulled on unbind, which is why several
     * callbacks check them for null.
     */
    AppSearchView sv;
    SwipeRefreshLayout srl;
    RecyclerView rv;
    TextView emptyTV;
    ProgressBar pb;

    /**
     * Created in setupRecyclerView; callbacks that may arrive before then or after teardown go
     * through SafeExecutor.
     */
    DealAlertAdapter adapter;
    /**
     * Built in setupRecyclerView with this fragment and the list's layout manager, and reset after
     * every change to the list.
     */
    private EndlessRecyclerScrollListener scrollListener;

    public static TabNotificationsFragment newInstance(Bundle extras, String menuItemId) {
        TabNotificationsFragment f = new TabNotificationsFragment();
        f.setArguments(withMenuItemId(extras, menuItemId));
        return f;
    }

    @Override
    public TabNotificationsPresenter createPresenter() {
        return new TabNotificationsPresenter(
                new ViewVisibilityController(pb),
                new SwipeRefreshIndicator(srl),
                new ActivityApiView(getActivity()),
                new ApiErrorHandler(getActivity()),
                new BackgroundThread("TabNotificationsFragment"));
    }

    private void setupRecyclerView() {
        // A row click opens the offer screen, and the second callback asks the presenter to delete
        // the alert.
        adapter = new DealAlertAdapter(alert -> openOffer(alert), alert -> removeAlert(alert));
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(llm);

        scrollListener = new TabNotificationsScrollListener(this, llm);

        // Pull-to-refresh first dismisses any TabRouter progress, then restarts paging from the
        // presenter.
        srl.setOnRefreshListener(() -> {
            TabRouter.dismissProgress();
            presenter.resetPaging();
        });

        rv.setAdapter(adapter);
        rv.addOnScrollListener(scrollListener);
    }

    private void openOffer(NotificationAlert alert) {
        // Opened for a result from this fragment; both the group flag and the button configuration
        // are derived from the alert's type id.
        ReceivedSentOfferActivity.startForResultFromNotifications(this,
                NotificationAlert.isTypeGroupA(alert.getTypeId()),
                alert.getDealId(),
                OfferViewBtnConfig.createFromNotification(alert.getTypeId()),
                true);
    }

    private void removeAlert(NotificationAlert alert) {
        presenter.deleteNotification(alert);
    }

    /**
     * Hides both the list and the empty text and empties the adapter, so stale rows are not shown
     * while a filtered load runs.
     */
    private void clearList() {
        rv.setVisibility(View.GONE);
        emptyTV.setVisibility(View.GONE);
        adapter.clearItems();
    }

    /**
     * Restarts paging only when the filter is default or its selected id is 1; any other selection
     * leaves the list unchanged.
     */
    public void refreshIfFiltered() {
        if (sv.getFilter().isDefault() || sv.getFilter().getSelectedId() == 1)
            presenter.resetPaging();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are read right after inflateLayout returns, so it must bind them before
        // returning.
        View v = inflateLayout(R.layout.fragment_deal_alert, inflater, container);
        ViewUtils.applyRefreshColors(srl);
        // The presenter was created before the views, so it gets them now.
        presenter.setIndicatorViews(pb, srl);

        setupRecyclerView();

        SearchController controller = sv.getSearchController();
        controller.setItems(CommodityCache.loadCommodityTree().getNotificationStatuses());
        controller.attachRecyclerView(rv);
        // Fires 500 ms after the text or filter changes. It starts a transition on the root,
        // clears the list, then passes the text and selected filter id to the presenter.
        controller.setFilterListenerWithDelay((text, filter) -> {
            Animations.beginDelayedTransition((ViewGroup) v);
            clearList();
            presenter.applyFilter(text, filter.getSelectedId());
        }, 500L);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page, and every TabRouter emission afterwards calls refreshIfFiltered.
        presenter.reloadList();
        TabRouter.forPresenter(presenter).subscribe(o -> refreshIfFiltered());

        presenter.getEventHandler().subscribeWithLifecycle(OfferStatus.class, s -> {
            // Events arriving once the fragment is detached are dropped.
            if (isDetached())
                return;

            int offerStatus = s.getOfferStatus();
            long offerId = s.getOfferId();
            int type = s.getTypeId();
            // Only events with a positive status and a positive offer id count; a status of 0, for
            // example, is ignored. The filter is cloned, so later search changes do not alter the
            // copy the presenter receives.
            if (offerStatus > 0 && offerId > 0) {
                presenter.refreshNotifications(adapter.getDeals(),
                        offerStatus, type, offerId, sv.getFilter().clone());
            }
        }, false, false, false);
    }

    @Override
    public void showPage(List<NotificationAlert> deals) {
        // The scroll listener is reset before new content replaces the old, so endless loading
        // starts again from the new first page.
        resetScrollListener();
        adapter.replaceItems(deals);
    }

    @Override
    public void onItemChanged(int position) {
        SafeExecutor.runIfNonNull(adapter, () -> { adapter.notifyItemChanged(position); });
    }

    @Override
    public void appendItems(List<NotificationAlert> newDeals) {
        resetScrollListener();
        adapter.appendItems(newDeals);
    }

    /**
     * The row is removed only when the adapter exists. Removing an alert with status one or two
     * also dismisses the progress shown by TabRouter.
     */
    @Override
    public void onNotificationRemoved(final NotificationAlert alert) {
        SafeExecutor.runIfNonNull(adapter, () -> { adapter.removeItem(alert); });

        resetScrollListener();
        if (alert.isStatusTwo() || alert.isStatusOne())
            hideLoading();
    }

    @Override
    public void showList() {
        // Views are null-checked because this can be called after unbinding. A filter's fade still
        // running would hide the list again at its end, so it ends first.
        TransitionManager.endTransitions((ViewGroup) getView());
        if (rv != null) rv.setVisibility(View.VISIBLE);
        if (emptyTV != null) emptyTV.setVisibility(View.GONE);
    }

    @Override
    public void replaceItems(List<NotificationAlert> items) {
        adapter.appendItems(items);
    }

    @Override
    public void showEmptyState() {
        // Defaults to the no-alerts text; when search text is present it uses no_search_results
        // formatted with that text, for example the query "copper".
        String text = getString(R.string.no_alerts);
        if (!sv.isSearchEmpty())
            text = String.format(getString(R.string.no_search_results),
                    sv.getSearchText());

        // Running transitions are ended before the visibility changes, as in showList.
        if (emptyTV != null) {
            TransitionManager.endTransitions((ViewGroup) getView());
            rv.setVisibility(View.GONE);
            emptyTV.setText(text);
            emptyTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null until setupRecyclerView runs, so calls that arrive earlier are skipped.
     */
    public void resetScrollListener() {
        if (scrollListener != null)
            scrollListener.reset();
    }

    @Override
    public void prependItems(List<NotificationAlert> items) {
        resetScrollListener();
        adapter.prependItems(items);
    }

    @Override
    public void hideLoading() {
        // Dismisses the TabRouter progress rather than the fragment's own progress bar.
        TabRouter.dismissProgress();
    }
}
