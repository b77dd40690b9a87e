package sg.solsavo.mapp.utils.credentials;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.utils.RunOnce;

/**
 * Keeps the credentials used for a silent re-login when the refresh token no longer works. The
 * password is held in the encrypted Hawk store next to the tokens; the user name is the last login
 * email that the login screen records in AppPreferences. Whether the credentials are used at all
 * is switched by the server flag mobileCredentialsEnabled (see SessionManager).
 */
public class CredentialStore {

    /**
     * Changing this key leaves saved passwords unread, so hasCredentials() is false until the next
     * save.
     */
    private static final String PASSWORD_KEY = "credential_password_store";

    /**
     * Builds the action that stores the given password. It runs at most once, so a password is
     * saved only after the request that set it has succeeded.
     */
    public static RunOnce savePasswordAction(String password) {
        // The password is captured now but written only when the RunOnce runs.
        return new RunOnce(() -> Hawk.put(PASSWORD_KEY, password));
    }

    /**
     * True when both a user name and a password are stored.
     */
    public static boolean hasCredentials() {
        // TextUtils.isEmpty treats null and "" alike, so a missing entry counts as no credentials.
        return !TextUtils.isEmpty(getUserName()) && !TextUtils.isEmpty(getPassword());
    }

    public static String getUserName() {
        return App.getInstance().getAppManager().getLoginEmail();
    }

    public static String getPassword() {
        return Hawk.get(PASSWORD_KEY);
    }

    /**
     * Forgets the stored password; the login email stays, as it only pre-fills the login screen.
     */
    public static void clear() {
        // After this hasCredentials() is false until a password is saved again.
        Hawk.delete(PASSWORD_KEY);
    }
}
