package sg.solsavo.mapp.mvp.activities;

import androidx.recyclerview.widget.LinearLayoutManager;

import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;

/**
 * Asks for the next news page as the list nears its end, with the list's footer as the page's
 * progress view.
 */
class MetalNewsScrollListener extends EndlessRecyclerScrollListener {

    final MetalNewsActivity activity;

    MetalNewsScrollListener(MetalNewsActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        // The activity's presenter and adapter are read on every call, so both must be set before
        // the list can scroll.
        activity.presenter.loadMoreNews(activity.adapter.getFooterView());
    }
}
