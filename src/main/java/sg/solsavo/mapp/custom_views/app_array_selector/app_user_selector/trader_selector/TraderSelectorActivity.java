/*
 * Trader-picking screen that plugs a UserSelectorAdapter, a TraderSelectorPresenter and the
 * select_trader title into UserSelectorBaseActivity.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.trader_selector;

import app.adapters.list.BaseUserSelectorAdapter;
import app.adapters.list.UserSelectorAdapter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base.UserSelectorBaseActivity;

public class TraderSelectorActivity extends UserSelectorBaseActivity<TraderSelectorPresenter> {

    @Override
    protected BaseUserSelectorAdapter createAdapter() {
        // The adapter is handed the activity's presenter field, so list and presenter share one
        // instance.
        return new UserSelectorAdapter(presenter);
    }

    @Override
    public TraderSelectorPresenter createPresenter() {
        // The value of requestWindowTransitions() becomes the presenter's error listener.
        return new TraderSelectorPresenter(requestWindowTransitions());
    }

    @Override protected int getTitleRes() {
        return R.string.select_trader;
    }

    @Override protected void refreshTokens() {
    }
}
