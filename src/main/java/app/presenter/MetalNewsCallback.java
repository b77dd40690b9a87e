/*
 * Receives metal news lists from SignalRManager and passes them to MetalNewsPresenter.handleNews
 * through runInBackgroundOrError. Errors from that run are routed to onFailure, which ignores
 * them.
 */
package app.presenter;

import java.util.List;

import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;
import sg.solsavo.mapp.utils.SignalRManager;

class MetalNewsCallback implements SignalRManager.ResultCallback<List<MetalNewsData>> {

    final MetalNewsPresenter presenter;

    MetalNewsCallback(MetalNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<MetalNewsData> response) {
        // The handler runs through the presenter's background helper, and any error from it
        // reaches onFailure.
        presenter.runInBackgroundOrError(() -> presenter.handleNews(response), this::onFailure);
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
