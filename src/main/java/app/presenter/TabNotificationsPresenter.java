package app.presenter;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.tabs.TabRouter;
import trade.views.ListTypedView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.api.request.ui.EmptyRequestListener;
import sg.solsavo.mapp.api.request.ui.SwipeRefreshIndicator;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.custom_views.app_search_view.SearchFilterSelection;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;
import sg.solsavo.mapp.pojos.notifications.NotificationFilter;
import sg.solsavo.mapp.utils.BackgroundThread;
import sg.solsavo.mapp.utils.paging_helper.PagingContract;
import sg.solsavo.mapp.utils.paging_helper.PagingHelper;

/**
 * Deal alerts tab: the paged alerts of the user (NotificationFilter: search text and status),
 * pull to refresh, removal of an alert and the status of alerts whose offer was opened.
 * <p>
 * Pages go out with the pager's request id and come back through onData to the pager, which drops
 * pages of superseded searches. The list progress and the pull-to-refresh indicator forward to the
 * views given last (setIndicatorViews), as the fragment creates the presenter before its views.
 */
public class TabNotificationsPresenter extends OfferBasePresenter<ListTypedView> {

    private final ViewVisibilityController listIndicator;
    private final ProgressRelay listProgress = new ProgressRelay();
    private final ProgressRelay refreshProgress = new ProgressRelay();
    private final BackgroundThread worker;
    private PagingContract<NotificationAlert> pager;

    /**
     * @param actionProgress progress shown while an alert is removed
     * @param errorHandler   shows the errors of every request
     * @param worker         finds the alerts of an offer whose status changed
     */
    public TabNotificationsPresenter(ViewVisibilityController listProgress, SwipeRefreshIndicator refreshIndicator,
                                     ActivityApiView actionProgress, ApiErrorHandler errorHandler,
                                     BackgroundThread worker) {
        super(actionProgress, errorHandler);
        this.listIndicator = listProgress;
        this.listProgress.setTarget(listProgress);
        this.refreshProgress.setTarget(refreshIndicator);
        this.worker = worker;
    }

    /**
     * The list progress view and the pull-to-refresh layout of the current view.
     */
    public void setIndicatorViews(View listProgressView, SwipeRefreshLayout refreshLayout) {
        listIndicator.setView(listProgressView);
        refreshProgress.setTarget(new SwipeRefreshIndicator(refreshLayout));
    }

    @SuppressWarnings("unchecked")
    private PagingContract<NotificationAlert> getPager() {
        if (pager == null) {
            pager = PagingHelper.Builder.<NotificationFilter, NotificationAlert>newBuilder()
                    .withPresenter(this)
                    .withErrorListener(listCallback)
                    .withDefaultRequest(NotificationFilter.createRequest("", 0L))
                    .withOnMakeCallListener((body, action, requestId, isRemoved, isInserted, errorListener, progress) ->
                            sendRequestForId(MobileClient.getInstance().getNotifications((NotificationFilter) body),
                                    action, requestId, progress, PagingHelper.resolveRequest(action, errorListener)))
                    .withOnGetFirstPageSuccessListener(this::showPage)
                    .withOnSearchSuccessListener(this::showPage)
                    .withOnRefreshSuccessListener(this::showPage)
                    // replaceItems adds the page after the alerts shown.
                    .withOnLoadMoreSuccessListener(items -> runOnUiThread(view -> view.replaceItems(items)))
                    .withOnEmptyResultListListener(() -> runOnUiThread(ListTypedView::showEmptyState))
                    .withOnFullResultListener(() -> runOnUiThread(ListTypedView::showList))
                    .withListProgressListener(listProgress)
                    .withSwipeRefreshProgressListener(refreshProgress)
                    .build();
            pager.setDuplicationComparator(true, (a, b) -> a.equals(b) ? 0 : 1);
        }
        return pager;
    }

    private void showPage(List<NotificationAlert> items) {
        runOnUiThread(view -> view.showPage(items));
    }

    @Override
    public void onData(long requestId, ApiAction action, ApiResponse<?> response) throws Throwable {
        super.onData(requestId, action, response);
        getPager().getPresenter().onData(requestId, action, response);
    }

    /**
     * The first page of the current search, under the list progress.
     */
    public void reloadList() {
        getPager().firstPage();
    }

    /**
     * Pull to refresh: page 1 of the current search again, under the pull-to-refresh indicator.
     */
    public void resetPaging() {
        getPager().refresh();
    }

    /**
     * A new search: the text and a status (0 for all statuses).
     */
    public void applyFilter(String keyword, long status) {
        getPager().search(NotificationFilter.createRequest(keyword, status));
    }

    /**
     * The list reached its end: the next page loads under the footer view, or the footer goes
     * away when every alert is loaded.
     */
    public void loadNextPage(View footer) {
        if (footer == null) return;
        PagingContract<NotificationAlert> p = getPager();
        if (p.isExecuted() && p.getItems().size() < p.getTotalItemsCount()) {
            p.onViewEvent(footer);
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the alert on the server (DELETE_ALERT), then from the list. Unread and pending alerts
     * count on the tab's badge, so the tabs refresh after those.
     */
    public void deleteNotification(NotificationAlert alert) {
        if (alert == null || alert.getNotificationId() == null) return;
        getPayload().enqueue(MobileClient.getInstance().deleteAlert(alert.getNotificationId()), ApiAction.DELETE_ALERT,
                0, new EmptyRequestListener() {
                    @Override
                    public void onSuccess(ApiAction action, ApiResponse<?> response) {
                        getPager().removeItem();
                        if (alert.isStatusOne() || alert.isStatusTwo()) {
                            TabRouter.refreshTabs();
                        }
                        runOnUiThread(view -> view.onNotificationRemoved(alert));
                    }

                    @Override
                    public void onError(ApiAction action, Response response) {
                    }
                }, requestCallback, responseCallback.forUpdate());
    }

    /**
     * An offer was opened or marked: its alerts shown take the new status. With a status filter
     * chosen, alerts that no longer match it leave the list. The type of the offer plays no part.
     */
    public void refreshNotifications(List<NotificationAlert> deals, int offerStatus, int type, long offerId,
                                     SearchFilterSelection filter) {
        List<NotificationAlert> snapshot = new ArrayList<>(deals);
        worker.compute(() -> {
            List<NotificationAlert> changed = new ArrayList<>();
            for (NotificationAlert alert : snapshot) {
                if (NotificationAlert.isForDeal(alert, offerId)
                        && (alert.getStatus() == null || alert.getStatus() != offerStatus)) {
                    changed.add(alert);
                }
            }
            return changed;
        }, changed -> {
            boolean keep = filter == null || filter.isDefault() || filter.getSelectedId() == offerStatus;
            for (NotificationAlert alert : changed) {
                alert.setStatus(offerStatus);
                if (keep) {
                    int position = deals.indexOf(alert);
                    if (position >= 0) runOnUiThread(view -> view.onItemChanged(position));
                } else {
                    getPager().removeItem();
                    runOnUiThread(view -> view.onNotificationRemoved(alert));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        worker.quitSafely();
        super.onDestroy();
    }

    @Override
    public String getPresenterName() {
        return "TabNotificationsPresenter";
    }
}
