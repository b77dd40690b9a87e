/*
 * When the app returns to the foreground, fetches metal news again, but only if the presenter's
 * pager has already run a request. Going to the background does nothing.
 */
package app.presenter;

import sg.solsavo.mapp.utils.Foreground;

class RefreshCallback implements Foreground.ForegroundListener {

    final MetalNewsPresenter presenter;

    RefreshCallback(MetalNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBecameForeground() {
        if (presenter.getPager().isExecuted()) {
            presenter.fetchData();
        }
    }

    @Override
    public void onBecameBackground() {

    }
}
