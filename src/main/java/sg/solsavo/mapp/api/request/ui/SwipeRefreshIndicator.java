/*
 * Shows loading state by turning a SwipeRefreshLayout's refreshing animation on in show and off in
 * hide. It ignores the start and end of each individual request.
 */
package sg.solsavo.mapp.api.request.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;

public class SwipeRefreshIndicator implements ApiCallback {
    private SwipeRefreshLayout refreshLayout;

    public SwipeRefreshIndicator(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void show() {
        // A null layout turns both show and hide into no-ops.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hide() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRequestStarted(ApiAction requestType) {

    }

    @Override
    public void onRequestFinished(ApiAction requestType) {

    }
}
