package sg.solsavo.mapp.utils.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.a_2;
import com.google.firebase.messaging.FirebaseMessaging;

import sg.solsavo.mapp.api.RequestType;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.client.PublicClient;
import sg.solsavo.mapp.api.request.RequestManager;
import sg.solsavo.mapp.api.model.FirebaseTokenRequest;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class FirebaseTokenManager {

    private static final RequestManager apiExecutor = new RequestManager();
    /**
     * Sends the token only when the task result is non-null; otherwise nothing is sent.
     */
    private static final c.c.a.b.h.c_2<a_2> tokenListener = task -> {
        if (task.e()) {
            a_2 result = task.b();
            if (result != null) {
                String token = result.g();
                FirebaseTokenRequest authRequest = new FirebaseTokenRequest(token, 1);
                apiExecutor.execute(MobileClient.getApi().updateToken(authRequest), RequestType.UPDATE_FIREBASE_TOKEN);
            }
        }
    };

    /**
     * Registers the listener above, which uploads the token through the mobile API once the lookup
     * completes.
     */
    public static void sendToken() {
        FirebaseInstanceId.b()
                .c()
                .a(tokenListener);
    }

    public static void subscribeToAll() {
        FirebaseMessaging.a()
                .a("all");
    }

    /**
     * Requires a cached user, because the delete request is keyed by user id. With no user it
     * returns without any request.
     */
    public static void deleteToken() {

        Long userId = UserCache.getUser() == null ? null : UserCache.getUser()
                .getId();
        if (userId == null)
            return;
        String token = FirebaseInstanceId.b()
                .d();
        FirebaseTokenRequest authRequest = new FirebaseTokenRequest(userId, token, 1);
        // This call goes through the public client, not the mobile one used for updates.
        apiExecutor.execute(PublicClient.getApi()
                        .deleteToken(authRequest),
                RequestType.DELETE_FIREBASE_TOKEN);
    }

}
