package sg.solsavo.mapp.custom_views.array_selector.user;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.custom_views.array_selector.ArraySelectorModel;
import sg.solsavo.mapp.pojos.User;

/**
 * The users chosen in a user or trader selector; the tokens are their names, as the selector
 * field shows them.
 */
public class UserArrayData extends ArraySelectorModel {

    /**
     * Never null: the constructors and setUsers always leave a list here.
     */
    private List<User> users = new ArrayList<>();

    public UserArrayData() {
        // Empty tokens to match the empty user list.
        setTokens(new String[0]);
    }

    public UserArrayData(List<User> users) {
        setUsers(users);
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * A null list is kept as an empty one.
     */
    public void setUsers(List<User> users) {
        // A copy, so later changes to the caller's list cannot leave the tokens out of step.
        this.users = users == null ? new ArrayList<>() : new ArrayList<>(users);
        String[] names = new String[this.users.size()];
        for (int i = 0; i < names.length; i++) {
            // Tokens keep the order of the users, index for index.
            names[i] = this.users.get(i).getFullName();
        }
        setTokens(names);
    }
}
