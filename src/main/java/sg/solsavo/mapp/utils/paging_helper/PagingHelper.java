/*
 * Drives a paged list. It builds first-page, load-more, refresh and search requests, gives each a
 * request id, and passes it to the configured call starter. Replies arrive in onData, which drops
 * any whose id the prefetcher does not confirm. A reply updates the list held in itemsHolder and
 * the counters in the prefetcher's current state, then goes out through PagingNotifier to the
 * consumers in the shared PagingConfig. Local insertions and removals change counters and notify,
 * but do not edit the stored list here. dispose releases the config and clears the items, and
 * instances come only from the Builder.
 */
package sg.solsavo.mapp.utils.paging_helper;

import android.annotation.SuppressLint;
import android.view.View;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

import app.presenter.BasePresenter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.impl.DefaultRequestListener;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.listener.PagingController;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.pojos.ChooserResponseModel;
import sg.solsavo.mapp.utils.Maybe;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;

public class PagingHelper<T extends PagingModel, R> implements PagingController, PagingContract<R> {

    /**
     * Same object the notifier reads, so setters called on this helper reach the notifier too.
     */
    private final PagingConfig<T, R> config;
    /**
     * getSnapshot gives the current state and getPendingPage gives the request in flight;
     * confirmRequest decides whether a reply is still wanted.
     */
    private final PagingPrefetcher stateHolder;
    private final PagingNotifier<T, R> notifier;

    /**
     * Stays empty until a non-empty first-page, refresh or search result, a load-more, or a
     * getItems call stores a list.
     */
    private Maybe<List<R>> itemsHolder = Maybe.empty();
    /**
     * Set by the first confirmed reply, whatever its action.
     */
    private boolean executed = false;

    private PagingHelper(PagingConfig<T, R> config) {
        this.config = config;
        this.notifier = new PagingNotifier<>(config);
        this.stateHolder = new PagingPrefetcher(config.defaultRequest);
    }

    /**
     * Expects the response data to be a ChooserResponseModel. As a side effect it stores the
     * server total in the current state. Filtering runs only when it is enabled, a total is
     * already stored and the new total is larger. Example: stored 20 and reply totalCount 25
     * filters; a stored 0 on the first load does not. The stored total then becomes 25 for the
     * next comparison.
     */
    private List<R> getDataFromResponse(ApiResponse<?> response) {
        ChooserResponseModel responseModel =
                (ChooserResponseModel) response.getData();

        UiUtils.ignore("Paging", "getDataFromResponse: responseModel.list.size()= " + responseModel.list.size());

        if (config.removeDuplicatedItems
                && getCurrentState().totalItemsCount.value() != 0
                && getCurrentState().totalItemsCount.value() < responseModel.totalCount) {
            responseModel.list = removeDuplicates(responseModel.list);
        }

        getCurrentState().setTotalItemsCount(responseModel.totalCount);

        return responseModel.list;
    }

    /**
     * Applies forFirstPage for the first-page action and forOtherRequests for any other, and
     * passes a new DefaultRequestListener to callOrDefault as the default.
     */
    public static ErrorListener resolveRequest(ApiAction action, ErrorListener listener) {

        return SafeExecutor.callOrDefault(action,
                new DefaultRequestListener(), () -> {

                    Function<ErrorListener, ?> mapper = ErrorListener::forOtherRequests;

                    if (action == ApiAction.PAGING_HELPER_GET_FIRST_PAGE) {
                        mapper = ErrorListener::forFirstPage;
                    }

                    return (ErrorListener) SafeExecutor.mapOrNull(listener, mapper);
                });

    }

    /**
     * Returns without a request when the current state reports the load-more as redundant.
     * Otherwise it asks for the current state's next page, with listener as the progress callback.
     */
    private void loadMore(ApiCallback listener) {

        if (getCurrentState().isRedundantLoadMore()) {
            return;
        }

        hideProgress();

        UiUtils.ignore("Paging", "handleResult: loadMore()");

        makeCall(getCurrentState().nextPage(),
                listener,
                config.getErrorListener());
    }


    /**
     * Shared by first page, refresh and search. A null or empty list clears the stored items and
     * fires the empty callback. Otherwise the list replaces the stored one rather than being
     * appended, its size is added to the state, the consumer runs, and then the full callback
     * fires.
     */
    private void handleResult(ApiResponse<?> response,
                              Consumer<List<R>> consumer) throws Exception {
        hideProgress();

        List<R> list = getDataFromResponse(response);
        String message;

        if (isEmptyList(list)) {
            getItems().clear();
            notifier.notifyEmptyResult();

            message = "handleResult: notifyEmptyResult()";
        } else {

            getCurrentState().incrementItemsSize(list);
            itemsHolder = Maybe.of(list);
            consumer.accept(list);

            notifier.notifyFullResult();
            message = "handleResult: notifyOnFullResult()";
        }

        UiUtils.ignore("Paging", message);
    }

    /**
     * setPending comes first, with a retry that asks for the current state's next page using the
     * same listener and error listener; insertItems runs that retry. The id is generated after
     * this, on the pending page, and the same pending page supplies every value passed to
     * onMakeCall.
     */
    private void makeCall(PagingModel model,
                          ApiCallback listener,
                          ErrorListener errorListener) {

        stateHolder.setPending(model, () ->
                makeCall(getCurrentState().nextPage(),
                        listener, errorListener));
        getSnapshotState().generateRequestId();
        UiUtils.ignore("Paging", "makeCall: request= " + model.toString());

        SafeExecutor.acceptIfNonNull(config.onMakeCallListener, l ->
                l.onMakeCall(getSnapshotState().getPagingInstance(),
                        getSnapshotState().getRequestType(),
                        getSnapshotState().getRequestId(),
                        getSnapshotState().isItemRemoved(),
                        getSnapshotState().isItemInserted(),
                        errorListener, listener));
    }

    /**
     * Null and zero size are both treated as empty.
     */
    private boolean isEmptyList(List list) {
        return list == null || list.size() == 0;
    }

    // Drops new items that match an already loaded one; null items are dropped once items are loaded
    private List<R> removeDuplicates(List<R> list) {
        // Null or empty input yields a new empty list.
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }

        List<R> duplicatedList = new ArrayList<>();
        List<R> items = getItems();

        // Checks each new item against every loaded one, and a comparator result of 0 counts as a
        // match. Example: loaded [A, B] and new [B, C] returns [C].
        for (R new_item : list) {
            boolean contains = false;
            for (R item : items) {
                if (new_item == null || item != null && config.duplicationComparator.compare(new_item, item) == 0) {
                    contains = true;
                    break;
                }
            }
            if (!contains) duplicatedList.add(new_item);
        }

        return duplicatedList;
    }

    /**
     * Posts to the main thread and calls the callback directly, so unlike the notifier's callbacks
     * it is not gated by the presenter.
     */
    private void notifyEmptyListIfNeeded() {
        if (getCurrentState().isEmptyList()) {
            SafeExecutor.runOnMainThread(() ->
                    SafeExecutor.acceptIfNonNull(config.onEmptyResultListListener, Action::run));

        }
    }

    /**
     * The third check always passes, since the paging getter creates its controller when it is
     * absent.
     */
    private void hideProgress() {
        if (config.getListProgressListener() != null) {
            config.getListProgressListener().hide();
        }
        if (config.getSwipeRefreshProgressListener() != null) {
            config.getSwipeRefreshProgressListener().hide();
        }
        if (config.getPagingProgressListener() != null) {
            config.getPagingProgressListener().hide();
        }
    }

    private PagingModel getCurrentState() {
        return stateHolder.getSnapshot();
    }

    private PagingModel getSnapshotState() {
        return stateHolder.getPendingPage();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onData(long requestId, ApiAction action, ApiResponse<?> response) throws Throwable {

        // A reply whose id is not confirmed leaves items, counters and executed untouched.
        if (!stateHolder.confirmRequest(requestId)) {
            return;
        }

        executed = true;

        switch (action) {
            case PAGING_HELPER_GET_FIRST_PAGE:
                handleResult(response, (Consumer<List<R>>)
                        notifier::notifyFirstPageSuccess);
                break;
            case PAGING_HELPER_GET_MORE:
                // Unlike handleResult, this path appends to the stored items and skips the empty
                // and full callbacks; loadMore already hid the indicators before the request.
                getCurrentState().resetRemovedItemsCount();
                getCurrentState().resetInsertedItemsCount();
                List<R> list = getDataFromResponse(response);

                itemsHolder.orElseSet(new ArrayList<>()).addAll(list);
                getCurrentState().incrementItemsSize(list);

                notifier.notifyLoadMoreSuccess(list);
                break;
            case PAGING_HELPER_REFRESH:
                handleResult(response, (Consumer<List<R>>)
                        notifier::notifyRefreshSuccess);
                break;
            case PAGING_HELPER_SEARCH:
                handleResult(response, (Consumer<List<R>>)
                        notifier::notifySearchSuccess);
                break;
        }

    }

    /**
     * Left empty; paging replies are handled in onData.
     */
    @Override
    public void onSuccess(ApiAction action, ApiResponse<?> response) throws Throwable {

    }

    @Override
    public void onError(ApiAction action, Response error) {
    }


    /**
     * Binds the view to the paging indicator and uses that indicator as the progress callback for
     * the load-more.
     */
    @Override
    public void onViewEvent(View view) {

        ViewVisibilityController controller =
                config.getPagingProgressListener();

        controller.setView(view);
        loadMore(controller);

    }

    /**
     * A null request is ignored. listProgressListener must be set, because show() is called on it
     * without a check.
     */
    @Override
    public void search(PagingModel request) {
        if (request == null) {
            return;
        }

        hideProgress();
        config.getListProgressListener().show();

        // Tagging the request as a search makes onData route the reply to notifySearchSuccess.
        request.setRequestType(ApiAction.PAGING_HELPER_SEARCH);
        makeCall(request,
                config.getListProgressListener(),
                config.getErrorListener());
    }

    /**
     * Does nothing until a list is stored. It counts items.size() as removed, then passes the
     * stored list, null as added and items as removed.
     */
    @Override
    public void removeItems(List<R> items) {

        itemsHolder.ifPresent(list -> {

            int itemsRemoved = items.size();
            getCurrentState().incrementRemovedItemsCount(itemsRemoved);
            notifyEmptyListIfNeeded();
            UiUtils.ignore("Paging", "notifyItemsRemoved: " + getCurrentState().toString());
            notifier.notifyItemsChanged(getItems(), null, items);
        });

    }

    @Override
    public void setOnItemsChangedListener(ItemsChangedListener<R> onItemsChangedListener) {
        config.onItemsChangedListener = onItemsChangedListener;
    }

    /**
     * Throws on a null comparator; the flag is assigned before the check and stays assigned.
     */
    @Override
    public void setDuplicationComparator(boolean removeDuplicatedItems, PagingHelper.DuplicationComparator<R> duplicationComparator) {
        config.removeDuplicatedItems = removeDuplicatedItems;
        ObjectHelper.requireNonNull(duplicationComparator, "Argument duplicationComparator can not be null");
        config.duplicationComparator = duplicationComparator;
    }

    /**
     * A missing item list counts as empty, so a disposed config with nothing loaded reports true.
     */
    @Override
    public boolean isDisposed() {
        return (config == null || config.isDisposed())
                && itemsHolder.orElseGet(ArrayList::new).isEmpty();
    }

    /**
     * Empties the stored list in place; the holder keeps that now-empty list.
     */
    @Override
    public void dispose() {
        SafeExecutor.runIfNonNull(config, config::dispose);
        itemsHolder.ifPresent(List::clear);
    }

    @Override
    public void insertItems(List<R> items) {

        // Example: 3 stored items and 3 inserted fire the full callback, with any exception from
        // it swallowed.
        if (getItems().size() == items.size()) {
            SafeExecutor.runQuietly(notifier::notifyFullResult);
        }

        int itemsAdded = items.size();

        // While a request is pending, the state is restored before the insert count is added, and
        // the pending retry runs afterwards and issues a new next-page request.
        if (stateHolder.isPending()) {
            getCurrentState()
                    .restoreState();
        }

        getCurrentState().incrementInsertedItems(itemsAdded);

        if (stateHolder.isPending()) {
            stateHolder.runPendingCallback();
        }

        UiUtils.ignore("Paging", "notifyItemsRemoved: " + getCurrentState().toString());
        notifier.notifyItemsChanged(getItems(), items, null);
    }

    @Override
    public PagingController getPresenter() {
        return this;
    }

    @Override
    public void onAllFinished() {
    }

    /**
     * Built from the pending page, with the swipe-refresh indicator as the progress callback.
     */
    @Override
    public void refresh() {
        makeCall(getSnapshotState()
                        .refresh(),
                config.getSwipeRefreshProgressListener(),
                config.getErrorListener());
    }

    @Override
    public int getTotalItemsCount() {
        return getCurrentState().getTotalItemsCount();
    }


    /**
     * Counts one removal and runs only the empty check, with no items-changed event.
     */
    @Override
    public void removeItem() {
        getCurrentState().incrementRemovedItemsCount();
        notifyEmptyListIfNeeded();
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    /**
     * Never returns null; the first call stores a new list that later calls share.
     */
    @Override
    public List<R> getItems() {
        return itemsHolder.orElseSet(new ArrayList<>());
    }

    @Override
    public void incrementTotalItemsCount() {
        getCurrentState()
                .incrementTotalItemsCount();
    }

    @Override
    public void firstPage() {
        // The counts are reset on the pending page before the first-page request is built from it.
        getSnapshotState().resetRemovedItemsCount();
        getSnapshotState().resetInsertedItemsCount();

        makeCall(getSnapshotState()
                        .firstPage(),
                config.getListProgressListener(),
                config.getErrorListener());
    }

    /**
     * There are no setters here for the paging indicator, the items-changed listener or the
     * duplicate settings; the last two are set on the built helper through PagingContract.
     */
    public static class Builder<T extends PagingModel, R> {

        private final PagingConfig<T, R> config;

        private Builder() {
            this.config = new PagingConfig<>();
        }

        public static <T extends PagingModel, R> Builder<T, R> newBuilder() {
            return new Builder<>();
        }

        public Builder<T, R> withPresenter(BasePresenter presenter) {
            config.setPresenter(presenter);
            return this;
        }

        public Builder<T, R> withErrorListener(ErrorListener errorListener) {
            config.setErrorListener(errorListener);
            return this;
        }

        public Builder<T, R> withDefaultRequest(PagingModel request) {
            config.setDefaultRequest(request);
            return this;
        }

        public Builder<T, R> withOnMakeCallListener(MakeCallListener<T> onMakeCallListener) {
            config.setOnMakeCallListener(onMakeCallListener);
            return this;
        }

        public Builder<T, R> withOnGetFirstPageSuccessListener(Consumer<List<R>> onGetFirstPageListener) {
            config.setOnGetFirstPageSuccessListener(onGetFirstPageListener);
            return this;
        }

        public Builder<T, R> withOnSearchSuccessListener(Consumer<List<R>> onSearchListener) {
            config.setOnSearchSuccessListener(onSearchListener);
            return this;
        }

        public Builder<T, R> withOnLoadMoreSuccessListener(Consumer<List<R>> onLoadMoreListener) {
            config.setOnLoadMoreSuccessListener(onLoadMoreListener);
            return this;
        }

        public Builder<T, R> withOnRefreshSuccessListener(Consumer<List<R>> onRefreshListener) {
            config.setOnRefreshSuccessListener(onRefreshListener);
            return this;
        }

        public Builder<T, R> withOnEmptyResultListListener(Action onResultEmptyListener) {
            config.setOnEmptyResultListListener(onResultEmptyListener);
            return this;
        }

        public Builder<T, R> withOnFullResultListener(Action onFullResultListener) {
            config.setOnFullResultListListener(onFullResultListener);
            return this;
        }

        public Builder<T, R> withListProgressListener(ApiCallback listProgressListener) {
            config.setListProgressListener(listProgressListener);
            return this;
        }

        public Builder<T, R> withSwipeRefreshProgressListener(ApiCallback swipeRefreshProgressListener) {
            config.setSwipeRefreshProgressListener(swipeRefreshProgressListener);
            return this;
        }

        public PagingContract build() {
            return new PagingHelper<>(this.config);
        }
    }

    /**
     * Only a result of 0 matters; it marks two items as duplicates.
     */
    public interface DuplicationComparator<R> extends Comparator<R> {
        @Override
        int compare(R r1, R r2);
    }

}
