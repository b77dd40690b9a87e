package trade.views;

import java.util.List;

import sg.solsavo.mapp.pojos.User;

/**
 * View of the paged blocked-users list.
 */
public interface UserListView extends BaseView {

    void onUsersLoaded(List<User> users);

    void onUsersRefreshed(List<User> users);

    void addUsers(List<User> users);

    void showContent(List<User> users);

    void onEmpty();

    void onCancel();

    void resetPagination();
}
