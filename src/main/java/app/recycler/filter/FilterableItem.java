/*
 * Item that exposes the text fields a filter strategy searches.
 */
package app.recycler.filter;

import java.util.List;

public interface FilterableItem {

    List<String> getFilterableFields();
}
