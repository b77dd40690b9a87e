/*
 * An android.widget.Filter that runs a FilterStrategy over a private copy of the adapter's items
 * and hands each result to the adapter's setItems.
 */
package app.recycler.filter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ItemFilter<T extends FilterableItem, A extends FilterableAdapter<T>>
        extends Filter {

    private A adapter;
    private FilterStrategy<T> strategy;
    private List<T> originalItems;
    private List<T> filteredItems;

    protected ItemFilter(A adapter, List<T> originalItems, FilterStrategy<T> strategy) {
        this.adapter = adapter;
        // Copied once at construction, so later changes to the adapter's list stay invisible until
        // a new filter is built.
        this.originalItems = new LinkedList<>(originalItems);
        this.filteredItems = new ArrayList<>();
        this.strategy = strategy;
    }

    public void setStrategy(FilterStrategy<T> strategy) {
        this.strategy = strategy;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // The same result list is passed back in each time, so FieldFilterStrategy clears and
        // refills it instead of allocating a new one.
        this.filteredItems = strategy.filter(constraint, this.originalItems, this.filteredItems);
        results.values = filteredItems;
        results.count = filteredItems.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        List<T> result = (List<T>) results.values;
        adapter.setItems(result);
    }
}
