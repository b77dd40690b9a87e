/*
 * Adapter that keeps a full item list and a displayed subset, and shows one footer row after the
 * displayed items. Mutating methods update both lists and drop the cached filter, so the next
 * getFilter call snapshots the current full list. The filter then pushes its result back through
 * setItems, which replaces only the displayed list. Subclasses supply the item and footer layouts
 * and create the item holders.
 */
package app.recycler.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.SafeExecutor;

/**
 * Filterable adapter that shows a footer view after the last item.
 */
public abstract class FilterableFooterAdapter<M extends FilterableItem, VH extends SimpleViewHolder<M>>
        extends RecyclerView.Adapter<VH>
        implements FilterableAdapter<M> {

    private static final int FOOTER_VIEW_TYPE = 1;
    protected OnLoadMoreListener loadMoreListener;
    /**
     * Neither list is assigned in this class; getItemCount tolerates a null displayedItems, but
     * the other methods dereference both lists.
     */
    protected List<M> allItems;
    protected List<M> displayedItems;
    private View footerView;
    private FilterStrategy<M> filterStrategy = new FieldFilterStrategy<>();
    private FilterImpl filter;

    public void clearItems() {
        allItems.clear();
        displayedItems.clear();
        notifyDataSetChanged();
        filter = null;
    }

    /**
     * Reports the new displayed count to the load-more listener after every replacement, including
     * each published filter result.
     */
    @Override
    public void setItems(List<M> items) {
        // Display all
        displayedItems.clear();
        displayedItems.addAll(items);
        notifyDataSetChanged();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(items.size());
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        // If we are not binding as a footer view
        if (getItemViewType(position) != FOOTER_VIEW_TYPE) {
            holder.bind(displayedItems.get(position));
        }
    }

    public void removeItem(M t) {
        SafeExecutor.runIfAllNonNull(
                () -> {
                    // Index is taken from displayedItems, so it matches the adapter position.
                    int i = displayedItems.indexOf(t);
                    // The cached filter holds its own copy of allItems, so it is discarded
                    // whenever allItems changes.
                    filter = null;
                    // Notifies only if the item was in both lists; an item that is filtered out of
                    // view is still dropped from allItems but triggers no notification.
                    if (allItems.remove(t) && displayedItems.remove(t)) {
                        notifyItemRemoved(i);
                    }
                },
                new Object[]{allItems, displayedItems}
        );
    }

    public void setFilterStrategy(FilterStrategy<M> filterStrategy) {
        this.filterStrategy = filterStrategy;
    }

    public List<M> getDisplayedItems() {
        return displayedItems;
    }

    public void replaceItems(List<M> items) {
        allItems.clear();
        displayedItems.clear();
        appendItems(items);
    }

    @LayoutRes
    protected abstract int getFooterLayoutRes();

    public void prependItems(List<M> items) {
        if (items != null && !items.isEmpty()) {
            // 0 is position
            allItems.addAll(0, items);
            // Both lists get the new items at index 0, so the existing rows and the footer shift
            // down by items.size().
            displayedItems.addAll(0, items);
            notifyItemRangeInserted(0, items.size());
            filter = null;
        }
    }

    public void updateItem(M t) {
        try {
            // Any exception from the targeted notification is reported and replaced by a full
            // refresh.
            notifyItemChanged(displayedItems.indexOf(t));
        } catch (Exception ex) {
            CrashReporter.ignoreException(ex);
            notifyDataSetChanged();
        }
    }

    public View getFooterView() {
        return footerView;
    }

    public void removeItems(List<M> items) {
        if (items != null && !items.isEmpty()) {
            allItems.removeAll(items);
            displayedItems.removeAll(items);
            filter = null;
            notifyDataSetChanged();
        }
    }

    public void replaceItem(M t) {
        try {
            // Relies on equals to find the stored element. If either lookup returns -1, set
            // throws, the exception is only reported and nothing is notified; a failure on
            // allItems leaves displayedItems already updated.
            int indexDisplay = displayedItems.indexOf(t);
            displayedItems.set(indexDisplay, t);
            int indexAll = allItems.indexOf(t);
            allItems.set(indexAll, t);
            filter = null;
            notifyItemChanged(indexDisplay);
        } catch (Exception ex) {
            CrashReporter.ignoreException(ex);
        }
    }

    @LayoutRes
    protected abstract int getItemLayoutRes();

    public void appendItems(List<M> items) {
        allItems.addAll(items);
        displayedItems.addAll(items);
        notifyDataSetChanged();
        filter = null;
    }

    @Override
    public Filter getFilter() {
        // Reuses the cached filter while its snapshot is still current, but always applies the
        // latest strategy.
        if (filter == null) {
            filter = new FilterImpl(this, allItems, filterStrategy);
        } else {
            filter.setStrategy(filterStrategy);
        }

        return filter;
    }

    /**
     * Example: three displayed items give four positions, with the footer at position 3; an empty
     * list gives one position, with the footer at 0.
     */
    @Override
    public int getItemCount() {
        // An empty list still shows the footer
        return displayedItems == null ? 0 :
                displayedItems.size() == 0 ? 1 :
                        displayedItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == displayedItems.size() ? FOOTER_VIEW_TYPE :
                super.getItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == FOOTER_VIEW_TYPE) {
            View inflate = LayoutInflater.from(viewGroup.getContext())
                    .inflate(getFooterLayoutRes(), viewGroup, false);
            // The footer holder is cast to VH unchecked; it binds nothing because onBindViewHolder
            // skips footer positions.
            return (VH) new FooterViewHolder(inflate);
        }

        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(getItemLayoutRes(), viewGroup, false);
        return createItemViewHolder(inflate);
    }

    protected abstract VH createItemViewHolder(View inflate);

    public class FooterViewHolder extends SimpleViewHolder<M> {

        /**
         * Stores the footer's loader view in the adapter's field, so getFooterView returns the
         * view from the most recently created footer holder.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            footerView = itemView.findViewById(R.id.list_footer_loader_root);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int itemCount);
    }

    private class FilterImpl extends ItemFilter<M, FilterableFooterAdapter<M, VH>> {

        private FilterImpl(FilterableFooterAdapter<M, VH> adapter,
                           List<M> originalItems,
                           FilterStrategy<M> strategy) {
            super(adapter, originalItems, strategy);
        }
    }

}
