package sg.solsavo.mapp.custom_views.app_search_view;

/**
 * One entry of the search view's filter menu: its title and id. EMPTY (id 0) stands for no filter.
 */
public class SearchFilterSelection implements Cloneable {

    /**
     * Shared instance. Its fields are final, so sharing it cannot change it.
     */
    public static final SearchFilterSelection EMPTY = new SearchFilterSelection("", 0L);

    public final String title;
    public final long id;

    private SearchFilterSelection(String title, long id) {
        this.title = title;
        this.id = id;
    }

    /**
     * A null id counts as 0, the id of no filter.
     */
    public static SearchFilterSelection of(String title, Long id) {
        return new SearchFilterSelection(title, id == null ? 0L : id);
    }

    public long getId() {
        return id;
    }

    public long getSelectedId() {
        return id;
    }

    public boolean isDefault() {
        // Only the id is compared: any selection with id 0 counts as no filter, whatever its
        // title.
        return id == EMPTY.id;
    }

    @Override
    public SearchFilterSelection clone() {
        // Builds a new instance with the same title and id; Object.clone is not used.
        return new SearchFilterSelection(title, id);
    }
}
