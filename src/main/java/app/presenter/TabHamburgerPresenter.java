/*
 * Routes hamburger-menu selections to view callbacks by item key, after checking that a view is
 * attached and the item's tab is enabled. It sends no requests of its own, so onResult only defers
 * to the base class.
 */
package app.presenter;

import trade.views.MenuView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.pojos.MenuItem;
import sg.solsavo.mapp.utils.analytics.EventTracker;

public class TabHamburgerPresenter extends BaseApiPresenter<MenuView> {

    ////////////////////////////////////////CallbacksMethods////////////////////////////////////////
    @Override
    public void onResult(ApiAction action, ApiResponse response) throws Throwable {
        super.onResult(action, response);
    }

    @Override
    public String getPresenterName() {
        return "TabHamburgerPresenter";
    }

    public void onMenuItemSelected(MenuItem item) {
        if (!isViewAttached()) return;
        // A disabled item shows the disabled notice and returns before any key is matched.
        if (!item.isTabEnabled()) {
            getView().showTabDisabled(item);
            return;
        }
        // Keys are matched exactly, and any key not listed here does nothing.
        switch (item.getKey()) {
            case "new_trade":
                getView().onNewTradeSelected(item);
                break;
            case "my_trades":
                getView().onTradesSelected(item);
                break;
            case "market_info":
                getView().onMetalNewsSelected(item);
                break;
            case "search":
                getView().onSearchSelected(item);
                break;
            case "templates":
                getView().onQualityTemplatesSelected(item);
                break;
            case "draft":
                getView().onDraftsSelected(item);
                break;
            case "exit":
                // The logout is logged before the view exits.
                EventTracker.logManualLogout();
                getView().exitApp(item);
                break;
        }
    }
}
