/*
 * Shared settings of one search bar: the filter list, whether to trim, the minimum query length
 * and the listener, plus a focus-listener list that is created on first use.
 */
package sg.solsavo.mapp.custom_views.app_search_view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SearchViewState {
    SearchFilterSelection[] filters;
    boolean trimQuery = true;
    int minLength;
    SearchFilterListener listener;
    private List<View.OnFocusChangeListener> focusListeners;

    String[] getItemNames() {
        // filters must be set before this is called. The names keep the filter order, which
        // matches the spinner positions.
        String[] names = new String[filters.length];

        for (int i = 0; i < filters.length; i++) {
            names[i] = filters[i].title;
        }

        return names;
    }

    SearchFilterSelection[] toFilters(String[] items) {
        filters = new SearchFilterSelection[items.length];

        for (int i = 0; i < items.length; i++) {
            // Ids start at 1, for example two items get ids 1 and 2. The new array is also stored
            // in filters.
            filters[i] = SearchFilterSelection.of(items[i], i + 1L);
        }

        return filters;
    }

    public List<View.OnFocusChangeListener> getFocusListeners() {
        // The list is created on first request, so a caller always gets a list it can add to.
        if (focusListeners == null)
            focusListeners = new ArrayList<>();
        return focusListeners;
    }
}
