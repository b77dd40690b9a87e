/*
 * Holds the settings and callbacks shared by a paging helper and its notifier: the starting
 * request, the call starter, the presenter, one success consumer per action, the empty and full
 * callbacks, the progress indicators, the error listener and the duplicate settings. Lombok's
 * @Data generates the accessors. The Builder fills the fields through setters, and PagingHelper
 * and PagingNotifier read them directly within the package. dispose drops every reference it
 * holds.
 */
package sg.solsavo.mapp.utils.paging_helper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.presenter.BasePresenter;

import lombok.Data;

import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;

@Data
public class PagingConfig<T extends PagingModel, R> implements Disposable {

    /**
     * Starting request, passed to the prefetcher when the helper is constructed.
     */
    PagingModel defaultRequest;
    /**
     * Receives every outgoing request with its id; when it is null, makeCall sends nothing.
     */
    MakeCallListener<T> onMakeCallListener;
    /**
     * When set, gated notifications fire only while its view is attached; when null, they always
     * fire.
     */
    BasePresenter presenter;
    Consumer<List<R>> onGetFirstPageSuccessListener;
    Consumer<List<R>> onSearchSuccessListener;
    Consumer<List<R>> onLoadMoreSuccessListener;
    Consumer<List<R>> onRefreshSuccessListener;
    /**
     * Fed by insertItems and removeItems, and not gated by the presenter.
     */
    ItemsChangedListener<R> onItemsChangedListener;
    Action onEmptyResultListListener;
    Action onFullResultListListener;

    ApiCallback listProgressListener;
    ApiCallback swipeRefreshProgressListener;
    ApiCallbackImpl dummyProgressListener;
    /**
     * Has no Builder setter; the getter below creates it on first use, and load-more started from
     * a view uses it.
     */
    ViewVisibilityController pagingProgressListener;
    ErrorListener errorListener;

    /**
     * Filtering also needs duplicationComparator, because removeDuplicates calls it on every pair
     * of items.
     */
    public boolean removeDuplicatedItems = false;
    public PagingHelper.DuplicationComparator<R> duplicationComparator;

    @Override
    public void dispose() {

        // The duplicate flag and the comparator are left as they are.
        defaultRequest = null;
        onMakeCallListener = null;
        presenter = null;
        onGetFirstPageSuccessListener = null;
        onSearchSuccessListener = null;
        onLoadMoreSuccessListener = null;
        onRefreshSuccessListener = null;
        onItemsChangedListener = null;
        onEmptyResultListListener = null;
        onFullResultListListener = null;
        listProgressListener = null;
        swipeRefreshProgressListener = null;
        dummyProgressListener = null;
        pagingProgressListener = null;
        errorListener = null;
    }

    /**
     * True only once dispose() has run or nothing was ever set; the duplicate settings are not checked.
     */
    @Override
    public boolean isDisposed() {
        return defaultRequest == null && onMakeCallListener == null &&
                presenter == null && onGetFirstPageSuccessListener == null &&
                onSearchSuccessListener == null &&
                onLoadMoreSuccessListener == null && onRefreshSuccessListener == null &&
                onItemsChangedListener == null && onEmptyResultListListener == null &&
                onFullResultListListener == null && listProgressListener == null &&
                swipeRefreshProgressListener == null && pagingProgressListener == null &&
                dummyProgressListener == null &&
                errorListener == null;
    }

    /**
     * Written by hand, so Lombok generates no getter of its own. It never returns null because it
     * creates the controller on first call, and toString calls it too, so printing a config
     * creates one.
     */
    ViewVisibilityController getPagingProgressListener() {
        if (pagingProgressListener == null) {
            pagingProgressListener = new ViewVisibilityController();
        }
        return pagingProgressListener;
    }

    @Override
    public String toString() {
        return "Config(defaultRequest=" + getDefaultRequest() + ", onMakeCallListener=" + getOnMakeCallListener()
                + ", presenter=" + getPresenter()
                + ", onGetFirstPageSuccessListener=" + getOnGetFirstPageSuccessListener()
                + ", onSearchSuccessListener=" + getOnSearchSuccessListener()
                + ", onLoadMoreSuccessListener=" + getOnLoadMoreSuccessListener()
                + ", onRefreshSuccessListener=" + getOnRefreshSuccessListener()
                + ", onItemsChangedListener=" + getOnItemsChangedListener()
                + ", onEmptyResultListListener=" + getOnEmptyResultListListener()
                + ", onFullResultListListener=" + getOnFullResultListListener()
                + ", listProgressListener=" + getListProgressListener()
                + ", swipeRefreshProgressListener=" + getSwipeRefreshProgressListener()
                + ", dummyProgressListener=" + getDummyProgressListener()
                + ", pagingProgressListener=" + getPagingProgressListener()
                + ", errorListener=" + getErrorListener()
                + ", removeDuplicatedItems=" + isRemoveDuplicatedItems()
                + ", duplicationComparator=" + getDuplicationComparator() + ")";
    }

}
