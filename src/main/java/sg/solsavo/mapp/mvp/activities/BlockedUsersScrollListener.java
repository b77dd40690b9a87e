package sg.solsavo.mapp.mvp.activities;

import androidx.recyclerview.widget.LinearLayoutManager;

import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;

/**
 * Asks for the next page of blocked users as the list nears its end; the list's footer shows
 * while it loads.
 */
class BlockedUsersScrollListener extends EndlessRecyclerScrollListener {

    final BlockedUsersActivity activity;

    BlockedUsersScrollListener(BlockedUsersActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    /**
     * The presenter keeps the page count itself, so the page number is not used.
     */
    @Override
    public void onLoadMore(int currentPage) {
        // Uses the activity's presenter and adapter directly, so both must exist before the list
        // can scroll.
        activity.presenter.loadMore(activity.adapter.getFooterView());
    }
}
