/*
 * Presenter for trader search: it turns a ChooserRequestBody into a trader-search call on the
 * shared MobileClient and hands that call to the base fetchUsers, with no keyword length check of
 * its own.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.trader_selector;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base.BaseUserSelectorPresenter;
import sg.solsavo.mapp.pojos.ChooserRequestBody;

public class TraderSelectorPresenter extends BaseUserSelectorPresenter {

    public TraderSelectorPresenter(ErrorListener errorHandler) {
        super(errorHandler);
    }

    @Override
    public void fetchUsers(ChooserRequestBody body, ApiAction action, ApiCallback apiCallback, ErrorListener errorHandler) {
        // The errorHandler argument is narrowed with forTraderSearch() before use; the listener
        // given to the constructor plays no part in this method.
        fetchUsers(MobileClient.getInstance().searchTraders(body), action, apiCallback, errorHandler.forTraderSearch());
    }

    @Override
    public String getPresenterName() {
        return "TraderSelectorPresenter";
    }
}
