package sg.solsavo.mapp.mvp.activities;

import androidx.recyclerview.widget.LinearLayoutManager;

import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;

/**
 * Asks for the next page of replies as the list nears its end; the list's footer shows while it
 * loads.
 */
class TradeDetailsLoadMoreListener extends EndlessRecyclerScrollListener {

    final TradeDetailsListContentActivity<?, ?, ?> activity;

    TradeDetailsLoadMoreListener(TradeDetailsListContentActivity<?, ?, ?> activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    /**
     * The pager keeps the page count itself, so the page number is not used.
     */
    @Override
    public void onLoadMore(int currentPage) {
        activity.presenter.loadNextPage(activity.adapter.getFooterView());
    }
}
