/*
 * Adapts ApiCallback to a single view: show makes it visible and hide sets it to GONE so it takes
 * no layout space, while request start and finish are ignored; a null view makes every call do
 * nothing.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.view.View;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;

public class ViewVisibilityCallback implements ApiCallback {

    private View view;

    public ViewVisibilityCallback(View view) {

        this.view = view;
    }

    @Override
    public void onRequestStarted(ApiAction action) {

    }

    @Override
    public void onRequestFinished(ApiAction action) {

    }

    @Override
    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
