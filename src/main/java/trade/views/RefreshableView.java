package trade.views;

/**
 * Paged trade list that can be told to refresh itself.
 */
public interface RefreshableView extends ItemPagedView {

    void onRefresh();
}
