/*
 * Filterable adapter that can receive a new list of items to show.
 */
package app.recycler.filter;

import android.widget.Filterable;

import java.util.List;

public interface FilterableAdapter<T> extends Filterable{

    void setItems(List<T> items);
}
