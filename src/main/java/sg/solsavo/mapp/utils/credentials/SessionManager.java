package sg.solsavo.mapp.utils.credentials;

import retrofit2.Response;

import sg.solsavo.mapp.api.client.AuthClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.model.TokenResponse;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.auth.TokenStore;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

/**
 * Keeps the session alive when the refresh token no longer works: with stored credentials (and the
 * server flag mobileCredentialsEnabled on) it logs in again with a password grant.
 */
public class SessionManager {

    /**
     * Set from the server configuration; while false, stored credentials are never used.
     */
    private static boolean enabled = true;

    /**
     * Turning this off makes ensureLoggedIn() return before it reads the store.
     */
    public static void setEnabled(boolean enabled) {
        SessionManager.enabled = enabled;
    }

    /**
     * Synchronous; called from OkHttp's authenticator thread. AuthClient saves the new tokens
     * when the token server answers 200.
     *
     * @return true when a new token was obtained
     */
    public static boolean ensureLoggedIn() {
        // No request is made when disabled or when either credential is missing.
        if (!enabled || !CredentialStore.hasCredentials()) {
            return false;
        }
        try {
            // execute() blocks the calling thread until the token server answers.
            Response<ApiResponse<TokenResponse>> response = AuthClient.getInstance()
                    .requestToken(TokenStore.passwordParams(CredentialStore.getUserName(), CredentialStore.getPassword()))
                    .execute();
            // An HTTP success with no body, or with a body reporting failure, counts as no new
            // token.
            return response.isSuccessful() && response.body() != null && response.body().isSuccess();
        } catch (Exception e) {
            // Any failure, network included, is reported and ends in false, so no exception
            // reaches the caller.
            CrashReporter.ignoreException(e);
            return false;
        }
    }

    public static User getCurrentUser() {
        return UserCache.getUser();
    }
}
