/*
 * User selector variant whose rows are UserEmailViewHolder instances wired to the inherited
 * listener. The lists, layouts and setUserSelected come from the base selector adapter.
 */
package app.adapters.list;

import android.view.View;

import sg.solsavo.mapp.adapters.view_holder.BaseUserSelectorViewHolder;
import sg.solsavo.mapp.adapters.view_holder.UserEmailViewHolder;

public class UserSelectorAdapter extends BaseUserSelectorAdapter<UserEmailViewHolder> {

    public UserSelectorAdapter(BaseUserSelectorViewHolder.OnUserSelectedListener listener) {
        super(listener);
    }

    @Override
    protected UserEmailViewHolder createItemViewHolder(View view) {
        return new UserEmailViewHolder(view, listener);
    }
}
