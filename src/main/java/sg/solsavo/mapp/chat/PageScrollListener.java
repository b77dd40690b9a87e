package sg.solsavo.mapp.chat;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Endless-scroll helper: asks the listener for the next page once the last visible item is near
 * the end, and blocks further requests until the item count grows.
 */
public class PageScrollListener extends RecyclerView.OnScrollListener {
    private int currentPage = 1;
    // Item count seen after the last finished load.
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    private RecyclerView.LayoutManager layoutManager;
    private OnLoadMoreListener listener;

    public PageScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    /**
     * Returns the largest position across spans; an empty array gives 0.
     */
    private int findMax(int[] lastPositions) {
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if (i == 0) {
                max = lastPositions[i];
            } else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (listener != null) {
            int lastVisibleItemPosition = 0;
            // Total item count comes from the layout manager.
            int totalItemCount = layoutManager.getItemCount();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[]) null);
                // get maximum element within the list
                lastVisibleItemPosition = findMax(lastVisibleItemPositions);
            } else if (layoutManager instanceof LinearLayoutManager) {
                // GridLayoutManager extends LinearLayoutManager, so grid managers take this branch
                // and the next one is never reached.
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            // The list shrank, so paging starts over.
            if (totalItemCount < previousTotal) {
                // Page 0 here means the next request asks for page 1 again.
                this.currentPage = 0;
                this.previousTotal = totalItemCount;
                // An empty list keeps loading set, so no request fires until items arrive.
                if (totalItemCount == 0) {
                    this.loading = true;
                }
            }
            // The item count grew, so the last load has finished.
            if (loading && (totalItemCount > previousTotal)) {
                loading = false;
                previousTotal = totalItemCount;
            }

            // Close to the end of the list: load the next page.
            if (!loading && (lastVisibleItemPosition + 2) > totalItemCount) {
                //ask to load more data
                currentPage++;
                listener.onLoadMore(currentPage, totalItemCount);
                loading = true;
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int currentPage, int totalItemCount);
    }
}
