/*
 * Scroll listener paired with an AppBarScrollTracker. Each scroll step updates the tracker's
 * shared collapsed flag. When scrolling stops with the first item fully visible and that flag set,
 * it expands the tracker's app bar with animation.
 */
package sg.solsavo.mapp.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class AppBarScrollListener extends RecyclerView.OnScrollListener {

    final AppBarScrollTracker tracker;
    final LinearLayoutManager layoutManager;

    AppBarScrollListener(AppBarScrollTracker tracker, LinearLayoutManager layoutManager) {
        this.tracker = tracker;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && tracker.collapsed) {
                if (tracker.appBarLayout != null) tracker.appBarLayout.setExpanded(true, true);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Any step with dy zero or negative sets the flag, and a positive dy clears it.
        tracker.collapsed = dy <= 0;
    }
}
