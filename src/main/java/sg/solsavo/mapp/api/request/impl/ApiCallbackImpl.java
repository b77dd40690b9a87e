package sg.solsavo.mapp.api.request.impl;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;

/**
 * Progress callback that shows nothing, for requests that run without a visible indicator.
 */
public class ApiCallbackImpl implements ApiCallback {

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void onRequestStarted(ApiAction requestType) {
    }

    @Override
    public void onRequestFinished(ApiAction requestType) {
    }
}
