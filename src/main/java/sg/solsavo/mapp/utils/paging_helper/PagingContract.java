package sg.solsavo.mapp.utils.paging_helper;

import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.List;

import sg.solsavo.mapp.api.request.listener.PagingController;

/**
 * Public surface of a paging list; the inherited dispose() and isDisposed() release it and report whether it is
 * released.
 */
public interface PagingContract<R> extends Disposable {

    void search(PagingModel request);

    void removeItems(List<R> list);

    void insertItems(List<R> list);

    PagingController getPresenter();

    void setOnItemsChangedListener(ItemsChangedListener<R> onItemsChangedListener);

    void setDuplicationComparator(boolean removeDuplicatedItems, PagingHelper.DuplicationComparator<R> duplicationComparator);

    void refresh();

    int getTotalItemsCount();

    void incrementTotalItemsCount();

    void removeItem();

    boolean isExecuted();

    List<R> getItems();

    void onViewEvent(View view);

    void firstPage();
}
