/*
 * Triggers paging for a RecyclerView laid out by a LinearLayoutManager. Each scroll event reads
 * the item counts, and when the last loaded item comes within a threshold of view, the subclass's
 * onLoadMore receives the next page number. reset starts the cycle again at page 1.
 */
package sg.solsavo.mapp.custom_views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {

    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    private int previousTotal = 0;
    /**
     * True while a page request is outstanding; it is cleared once the adapter reports more items
     * than previousTotal.
     */
    private boolean loading = true;
    private int visibleThreshold = 5;
    private int currentPage = 1;

    private LinearLayoutManager layoutManager;

    public EndlessRecyclerScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    public void reset(){
        previousTotal = 0;
        loading = true;
        visibleThreshold = 5;
        currentPage = 1;

        firstVisibleItem = 0;
        visibleItemCount = 0;
        totalItemCount = 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 20 items, 8 children on screen and the first visible item at 7 give 20 - 8 = 12
        // <= 7 + 5, so page 2 is requested.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;

            onLoadMore(currentPage);
            // Blocks further requests until the item count grows past previousTotal, so a load
            // that adds no items stops paging until reset.
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
