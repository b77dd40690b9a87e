package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base;

import retrofit2.Call;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;

/**
 * Base of the user and trader picker presenters: subclasses pick the search endpoint and send it
 * through fetchUsers(Call, ...); the page comes back to UserSelectorPresenter.onResult.
 */
public abstract class BaseUserSelectorPresenter extends UserSelectorPresenter {

    public BaseUserSelectorPresenter(ErrorListener listCallback) {
        super(listCallback);
    }

    /**
     * Passes straight through, so each subclass picks, per call, which callbacks get the result
     * and the errors.
     */
    protected void fetchUsers(Call<?> call, ApiAction action, ApiCallback callback, ErrorListener errorListener) {
        sendRequestWithCallbacks(call, action, callback, errorListener);
    }
}
