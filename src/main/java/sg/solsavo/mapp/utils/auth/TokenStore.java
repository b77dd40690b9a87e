package sg.solsavo.mapp.utils.auth;

import com.orhanobut.hawk.Hawk;

import com.auth0.android.jwt.JWT;

import java.util.HashMap;
import java.util.Map;

import sg.solsavo.mapp.api.model.TokenResponse;
import sg.solsavo.mapp.utils.analytics.EventTracker;
import sg.solsavo.mapp.utils.credentials.CredentialStore;

/**
 * 인증 토큰을 관리한다.
 */
public class TokenStore {

    /**
     * 서버에서 발급한 액세스토큰
     */
    private static String accessToken;

    /**
     * 서버에서 발급한 리프레시토큰
     */
    private static String refreshToken;

    /**
     * 서버에서 발급한 액세스토큰을 반환한다.
     */
    public static String getAccessToken() {
        // Lazily loads the token from the Hawk store on first use. An empty string is cached as-is
        // and is not reloaded.
        if (accessToken == null)
            accessToken = Hawk.get("access_token_store");
        return accessToken;
    }

    /**
     * 서버로부터 발급받은 리프레시 토큰을 반환한다.
     */
    public static String getRefreshToken() {
        if (refreshToken == null)
            refreshToken = Hawk.get("refresh_token_store");
        return refreshToken;
    }

    /**
     * 인증 헤더를 반환한다.
     */
    public static String getBearerHeader() {
        // getAccessToken is called twice, but after the first load the cached value is returned.
        return getAccessToken() == null ? "" : String.format("Bearer %s", getAccessToken());
    }

    public static Map<String, String> refreshTokenParams(String refreshToken) {
        Map<String, String> fields = baseParams("refresh_token");
        fields.put("refresh_token", refreshToken);
        return fields;
    }

    public static Map<String, String> passwordParams(String email, String password) {
        Map<String, String> fields = baseParams("password");
        fields.put("username", email);
        fields.put("password", password);
        return fields;
    }

    private static Map<String, String> baseParams(String grantType) {
        Map<String, String> fields = new HashMap<>();
        fields.put("client_id", "mobile_client");
        fields.put("client_secret", "YOUR_CLIENT_SECRET");
        fields.put("scope", "api1 chat offline_access openid");
        fields.put("grant_type", grantType);
        return fields;
    }

    /**
     * 액세스 토큰값을 설정한다.
     */
    public static void setAccessToken(TokenResponse tokenResponse) {
        // A null response stores an empty token, not null, so getAccessToken will not reload it
        // from the store.
        accessToken = tokenResponse == null ? "" : tokenResponse.accessToken;
        Hawk.put("access_token_store", accessToken);
    }

    public static String getRefreshTokenOrEmpty() {
        return getRefreshToken() == null ? "" : getRefreshToken();
    }

    /**
     * 서버로부터 발급받은 refresh_token을 저장한다.
     */
    public static void saveRefreshToken(String refreshToken) {
        // The reuse check must come before the assignment, because it compares against the
        // currently stored refresh token.
        EventTracker.checkRefreshTokenReuse(refreshToken);
        TokenStore.refreshToken = refreshToken;
        Hawk.put("refresh_token_store", refreshToken);
        EventTracker.logRefreshTokenSuccess();
    }

    public static void saveTokens(TokenResponse tokenResponse) {
        setAccessToken(tokenResponse);
        // Unlike setAccessToken, this throws on a null tokenResponse.
        saveRefreshToken(tokenResponse.refreshToken);
    }

    public static boolean isTokenExpired() {
        try {
            // Returns true once the token has expired, allowing a 60-second leeway. An unparsable
            // or null token returns true.
            return new JWT(getAccessToken()).isExpired(60L);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static void clearTokens()
    {
        // The stores are emptied before the cached tokens, so a getter running meanwhile on another
        // thread can't load the old token back; the next getter call reads the empty store.
        Hawk.put("access_token_store", null);
        Hawk.put("refresh_token_store", null);
        accessToken = null;
        refreshToken = null;
        CredentialStore.clear();
        EventTracker.logTokenCleared();
    }
}
