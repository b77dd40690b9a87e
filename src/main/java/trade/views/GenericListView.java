/*
 * Callbacks for a chooser list of OptionItem entries: items are set or appended and filtered
 * through a FilterStrategy, and the screen can close or start another activity for a result.
 */
package trade.views;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import app.recycler.filter.FilterStrategy;

import sg.solsavo.mapp.pojos.OptionItem;

/**
 * View of the generic chooser list.
 */
public interface GenericListView<T extends OptionItem> extends BaseView {

    void setItems(List<T> items);

    void appendItems(List<T> items);

    /**
     * Number of items the list currently holds.
     */
    int getResultCount();

    void setFilterStrategy(FilterStrategy<T> filterStrategy);

    void reloadWithSearch();

    void stopLoading();

    void showNoResults(int messageId);

    void close();

    Activity getActivity();

    void startForResult(Intent intent, int requestCode);
}
