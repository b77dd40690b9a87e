package sg.solsavo.mapp.custom_views.app_search_view;

/**
 * Hands filter changes to the listener set in the search view's state at that moment, if any.
 */
class SearchViewListener {

    private final SearchViewState state;

    SearchViewListener(SearchViewState state) {
        this.state = state;
    }

    void onFilterChanged(String query, SearchFilterSelection filter) {
        // The listener is looked up at each call, so one set in the state later gets the later
        // changes. With none set, the change is dropped.
        if (state.listener != null) {
            state.listener.onFilterChanged(query, filter);
        }
    }
}
