/*
 * Fills and returns a displayed list with the source items that match a query.
 */
package app.recycler.filter;

import java.util.List;

public interface FilterStrategy<T extends FilterableItem> {

    List<T> filter(CharSequence query, List<T> source, List<T> displayed);
}
