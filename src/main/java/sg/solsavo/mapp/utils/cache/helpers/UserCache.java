package sg.solsavo.mapp.utils.cache.helpers;

import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.cache.PersistentStore;

public class UserCache {

    public static User getUser() {
        User user = PersistentStore.getInstance().get(PersistentStore.key("ej2567o060w18JW2dsa2", User.class));
        return user;
    }

    public static void saveUser(User user) {
        PersistentStore.getInstance().put(PersistentStore.key("ej2567o060w18JW2dsa2", User.class), user);
    }

    public static void clearUser() {
        // The result of remove is ignored; the saved file goes even when the user is not in memory.
        PersistentStore.getInstance().remove(PersistentStore.key("ej2567o060w18JW2dsa2", User.class));
    }
}
