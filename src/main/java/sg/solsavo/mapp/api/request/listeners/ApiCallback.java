package sg.solsavo.mapp.api.request.listeners;

import sg.solsavo.mapp.api.request.listener.ProgressIndicator;

/**
 * Progress view of a screen or list, as handed to presenters; the *Progress and *Loading names
 * show and hide it outside the request cycle.
 */
public interface ApiCallback extends ProgressIndicator {

    default void showProgress() {
        show();
    }

    default void hideProgress() {
        hide();
    }

    default void showLoading() {
        show();
    }

    default void hideLoading() {
        hide();
    }
}
