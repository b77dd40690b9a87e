package sg.solsavo.mapp.mvp.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;

/**
 * Asks for the next page of trades as the list nears its end, with the list's footer as the page's
 * progress view.
 */
class TradesBaseScrollListener extends EndlessRecyclerScrollListener {

    final TradesBaseFragment<?, ?> fragment;

    TradesBaseScrollListener(TradesBaseFragment<?, ?> fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        // Expects the fragment's presenter and adapter to be set whenever the list scrolls.
        fragment.getPresenter().loadNextPage(fragment.adapter.getFooterView());
    }
}
