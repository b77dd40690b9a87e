package sg.solsavo.mapp.mvp.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.presenter.TabNotificationsPresenter;

import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;

/**
 * Asks the deal alerts tab's presenter for the next page, under the list's footer, once the list
 * nears its end.
 */
class TabNotificationsScrollListener extends EndlessRecyclerScrollListener {

    private final TabNotificationsFragment fragment;

    TabNotificationsScrollListener(TabNotificationsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int currentPage) {
        TabNotificationsPresenter presenter = fragment.getPresenter();
        // No page is asked for while the fragment's presenter or adapter is null.
        if (presenter != null && fragment.adapter != null) {
            presenter.loadNextPage(fragment.adapter.getFooterView());
        }
    }
}
