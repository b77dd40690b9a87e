/*
 * User selector variant that keeps the inherited empty lists, layouts and setUserSelected. It only
 * supplies UserSelectorViewHolder rows wired to the inherited selection listener.
 */
package app.adapters.list;

import android.view.View;

import sg.solsavo.mapp.adapters.view_holder.BaseUserSelectorViewHolder;
import sg.solsavo.mapp.adapters.view_holder.UserSelectorViewHolder;

public class ContactSelectorAdapter extends BaseUserSelectorAdapter<UserSelectorViewHolder> {

    public ContactSelectorAdapter(BaseUserSelectorViewHolder.OnUserSelectedListener listener) {
        super(listener);
    }

    @Override
    protected UserSelectorViewHolder createItemViewHolder(View view) {
        return new UserSelectorViewHolder(view, listener);
    }
}
