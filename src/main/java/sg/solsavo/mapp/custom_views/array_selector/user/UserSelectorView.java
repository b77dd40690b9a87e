package sg.solsavo.mapp.custom_views.array_selector.user;

import java.util.List;

import trade.views.BaseView;

import sg.solsavo.mapp.pojos.User;

/**
 * View of the user / trader picker: the chosen users as tokens over the list of search results.
 */
public interface UserSelectorView extends BaseView {

    /**
     * The search text was cleared.
     */
    void removeUserAt(int position);

    /**
     * Adds one user to the chosen tokens.
     */
    void addUser(User user);

    /**
     * Removes by the user itself, not by position as removeUserAt does.
     */
    void removeUser(User user);

    /**
     * A new search starts: paging starts again.
     */
    void clearUsers();

    /**
     * The first page of results replaces the list.
     */
    void setUsers(List<User> users);

    /**
     * Too little was typed to search: the list is emptied.
     */
    void showEmptyState();

    /**
     * A further page of results is added to the list.
     */
    void showUsers(List<User> users);
}
