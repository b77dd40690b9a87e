/*
 * Builder-style setup for a search bar. Each method returns the controller so calls can be
 * chained, covering the filter list, a RecyclerView to attach, the filter listener with an
 * optional delay, and clearing the text.
 */
package sg.solsavo.mapp.custom_views.app_search_view;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.solsavo.mapp.pojos.DropDownOption;

public interface SearchController {
    SearchController setItemsFromResource(int filtersEntries);

    SearchController attachRecyclerView(RecyclerView recyclerView);

    SearchController setItems(List<DropDownOption> items);

    SearchController setFilterListener(SearchFilterListener filterListener);

    /**
     * In ViewController, delayTime is the debounce in milliseconds before typed text reaches the
     * listener.
     */
    SearchController setFilterListenerWithDelay(SearchFilterListener filterListener,
                                                long delayTime);

    SearchController clearText();
}
