/*
 * Forwards chip input events to the presenter: changed text, normalized, becomes a search, and
 * clearing the text reloads recent users.
 */
package sg.solsavo.mapp.chat.add_group_users;

import sg.solsavo.mapp.chat.widgets.ChipsEditText;
import sg.solsavo.mapp.utils.ResourceUtils;

class ChipsSearchListener implements ChipsEditText.SearchListener {

    final AddGroupMembersActivity activity;

    ChipsSearchListener(AddGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(String searchText) {
        // Length filtering happens in searchUsers on the normalized text.
        activity.getPresenter().searchUsers(ResourceUtils.normalize(searchText));
    }

    @Override
    public void onSearchCleared() {
        activity.getPresenter().loadRecentUsers();
    }
}
