package app.presenter;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;

/**
 * Progress callback handed to a pager once; it forwards to the indicator the screen set last, so a
 * recreated view can replace its indicator. Until one is set it shows nothing.
 */
class ProgressRelay implements ApiCallback {

    /**
     * Calls that arrive before setTarget go to a callback that shows nothing.
     */
    private ApiCallback target = new ApiCallbackImpl();

    void setTarget(ApiCallback target) {
        // Null resets the relay to the silent callback.
        this.target = target != null ? target : new ApiCallbackImpl();
    }

    @Override
    public void show() {
        target.show();
    }

    @Override
    public void hide() {
        target.hide();
    }

    @Override
    public void onRequestStarted(ApiAction requestType) {
        target.onRequestStarted(requestType);
    }

    @Override
    public void onRequestFinished(ApiAction requestType) {
        target.onRequestFinished(requestType);
    }
}
