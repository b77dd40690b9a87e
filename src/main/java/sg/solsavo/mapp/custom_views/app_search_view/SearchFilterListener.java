package sg.solsavo.mapp.custom_views.app_search_view;

/**
 * Told the query and the selected filter each time either changes.
 */
public interface SearchFilterListener {
    /**
     * SearchFilterSelection.isDefault() tells whether no filter is chosen.
     */
    void onFilterChanged(String query, SearchFilterSelection filter);
}
