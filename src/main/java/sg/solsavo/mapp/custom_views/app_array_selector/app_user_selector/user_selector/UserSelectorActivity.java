/*
 * User-picking screen that plugs a ContactSelectorAdapter, a UserSelectorPresenter and the
 * select_users title into UserSelectorBaseActivity.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.user_selector;

import app.adapters.list.BaseUserSelectorAdapter;
import app.adapters.list.ContactSelectorAdapter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base.UserSelectorBaseActivity;

public class UserSelectorActivity extends UserSelectorBaseActivity<UserSelectorPresenter> {

    @Override
    protected BaseUserSelectorAdapter createAdapter() {
        return new ContactSelectorAdapter(presenter);
    }

    @Override
    public UserSelectorPresenter createPresenter() {
        // The value of requestWindowTransitions() becomes the presenter's error listener.
        return new UserSelectorPresenter(requestWindowTransitions());
    }

    @Override protected int getTitleRes() {
        return R.string.select_users;
    }

    @Override protected void refreshTokens() {
        // A refresh with argument 1 is asked for only below 20: a maxTokenCount of 19 triggers it,
        // while 20 does not.
        if (maxTokenCount < 20) {
            TokenRefresher.getInstance().refresh(1);
        }
    }
}
