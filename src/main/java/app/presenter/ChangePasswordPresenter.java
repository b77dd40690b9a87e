/*
 * Sends a change-password request and, once the server reports success for that action, runs a
 * deferred step that CredentialStore builds from the new password. Call changePassword first. It
 * stores the step in a field, and onResult reads that field later, so the password is saved only
 * after the CHANGE_PASSWORD request succeeds.
 */
package app.presenter;

import static sg.solsavo.mapp.api.ApiAction.CHANGE_PASSWORD;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.pojos.edit_profile.ChangePasswordRequestBody;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.credentials.CredentialStore;
import sg.solsavo.mapp.utils.RunOnce;
import trade.views.ModalView;

public class ChangePasswordPresenter extends OfferBasePresenter<ModalView> {

    private RunOnce action;

    public ChangePasswordPresenter(ApiCallback callback, ErrorListener errorListener) {
        super(callback, errorListener);
    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        if (action == CHANGE_PASSWORD) {
            // Other actions routed to this presenter are ignored, so the stored step runs only for
            // a change-password result.
            SafeExecutor.runIfNonNull(this.action, this.action::run);
        }
    }

    public void changePassword(ChangePasswordRequestBody requestBody, ApiRequest listener) {
        // Each call replaces any pending step, so only the password from the latest request is
        // kept.
        this.action = CredentialStore.savePasswordAction(requestBody.password);
        sendRequestWithListener(MobileClient.getInstance().changePassword(requestBody),
                CHANGE_PASSWORD, detailsCallback, listCallback.actionCallback(), listener);
    }

    @Override
    public String getPresenterName() {
        return "ChangePasswordActivityPresenter";
    }
}
