/*
 * Forwards paging events from the helper to the callbacks stored in the shared PagingConfig,
 * skipping any callback that is null. Every method except notifyItemsChanged also checks
 * canNotify, so those fire only when no presenter is set or the presenter's view is attached.
 * Items-changed events are passed on whatever the view state. Exceptions thrown by the callbacks
 * propagate to the caller.
 */
package sg.solsavo.mapp.utils.paging_helper;

import java.util.List;

class PagingNotifier<T extends PagingModel, R> {

    private PagingConfig<T, R> config;

    PagingNotifier(PagingConfig<T, R> config) {
        this.config = config;
    }

    /**
     * A missing presenter counts as permission to notify.
     */
    private boolean canNotify() {
        return config.getPresenter() == null
                || config.getPresenter().isViewAttached();
    }

    void notifyEmptyResult() throws Exception {
        if (config.onEmptyResultListListener != null &&
                canNotify()) {
            config.onEmptyResultListListener.run();
        }
    }

    void notifyFirstPageSuccess(List<R> list) throws Exception {
        if (config.onGetFirstPageSuccessListener != null &&
                canNotify()) {
            config.onGetFirstPageSuccessListener.accept(list);
        }
    }

    void notifyLoadMoreSuccess(List<R> list) throws Exception {
        if (config.onLoadMoreSuccessListener != null
                && canNotify()) {
            config.onLoadMoreSuccessListener.accept(list);
        }
    }

    void notifySearchSuccess(List<R> list) throws Exception {
        if (config.onSearchSuccessListener != null &&
                canNotify()) {
            config.onSearchSuccessListener.accept(list);
        }
    }

    void notifyRefreshSuccess(List<R> list) throws Exception {
        if (config.onRefreshSuccessListener != null &&
                canNotify()) {
            config.onRefreshSuccessListener.accept(list);
        }
    }

    /**
     * Either the added or the removed list may be null; insertItems passes null for removed and
     * removeItems passes null for added.
     */
    void notifyItemsChanged(List<R> items,
                            List<R> itemsAdded,
                            List<R> itemsRemoved) {
        if (config.onItemsChangedListener != null) {
            config.onItemsChangedListener.onItemsChanged(items, itemsAdded, itemsRemoved);
        }
    }

    void notifyFullResult() throws Exception {
        if (config.onFullResultListListener != null &&
                canNotify()) {
            config.onFullResultListListener.run();
        }
    }

}
