/*
 * Presenter for user search that queries the server only when the keyword has at least four
 * characters, showing the empty state for anything shorter. Searches that get through go out via
 * MobileClient.searchUsers and the base fetchUsers, with the user-search error listener.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.user_selector;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base.BaseUserSelectorPresenter;
import sg.solsavo.mapp.pojos.ChooserRequestBody;

public class UserSelectorPresenter extends BaseUserSelectorPresenter {

    public UserSelectorPresenter(ErrorListener errorHandler) {
        super(errorHandler);
    }

    @Override
    public void fetchUsers(ChooserRequestBody body, ApiAction action, ApiCallback apiCallback, ErrorListener errorHandler) {
        // getKeyword() must not return null, since length() is called on it.
        if (body.getKeyword().length() == 0 && isViewAttached()) {
            // A search debounced past the picker's close finds no view, as below.
            getView().removeUserAt(-1);
        }

        // Searching starts only from 4 typed characters
        if (body.getKeyword().length() < 4) {
            // Example: "abc" (3) shows the empty state and returns with no request, while "abcd"
            // (4) reaches searchUsers.
            if (isViewAttached()) {
                getView().showEmptyState();
            }
            return;
        }
        // The errorHandler argument is narrowed with forUserSearch() before use.
        fetchUsers(MobileClient.getInstance().searchUsers(body), action, apiCallback, errorHandler.forUserSearch());
    }

    @Override
    public String getPresenterName() {
        return "UserSelectorPresenter";
    }
}
