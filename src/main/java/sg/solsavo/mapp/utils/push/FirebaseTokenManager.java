/*
 * Registers and unregisters this device's Firebase push token with the backend through one shared
 * RequestManager. sendToken asks Firebase for the instance id asynchronously, and the shared
 * listener forwards the resulting token as an update call. deleteToken reads the token
 * synchronously and enqueues a delete call tagged with the cached user's id. subscribeToAll is
 * independent of both and only joins the "all" messaging topic.
 */
package sg.solsavo.mapp.utils.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.client.PublicClient;
import sg.solsavo.mapp.api.request.RequestManager;
import sg.solsavo.mapp.api.model.AuthRequest;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class FirebaseTokenManager {

    private static final RequestManager apiExecutor = new RequestManager();
    /**
     * Acts only when the task succeeded and produced a result; a failed or empty lookup is dropped
     * without a retry or log.
     */
    private static final OnCompleteListener<InstanceIdResult> tokenListener = task -> {
        if (task.isSuccessful()) {
            InstanceIdResult result = task.getResult();
            if (result != null) {
                String token = result.getToken();
                // The update request carries only the token and the constant 1, with no user id,
                // and goes through MobileClient.
                AuthRequest authRequest = new AuthRequest(token, 1);
                apiExecutor.enqueue(MobileClient.getInstance().updateToken(authRequest), ApiAction.UPDATE_FIREBASE_TOKEN);
            }
        }
    };

    public static void sendToken() {
        FirebaseInstanceId.getInstance()
                .getInstanceId()
                .addOnCompleteListener(tokenListener);
    }

    public static void subscribeToAll() {
        FirebaseMessaging.getInstance()
                .subscribeToTopic("all");
    }

    public static void deleteToken() {

        // getUser is called twice, so a null user or a user without an id both end the method
        // before Firebase is queried.
        Long userId = UserCache.getUser() == null ? null : UserCache.getUser()
                .getId();
        if (userId == null)
            return;
        String token = FirebaseInstanceId.getInstance()
                .getToken();
        AuthRequest authRequest = new AuthRequest(userId, token, 1);
        // The delete goes through PublicClient rather than MobileClient, and its request includes
        // the user id that the update request lacks.
        apiExecutor.enqueue(PublicClient.getInstance()
                        .deleteToken(authRequest),
                ApiAction.DELETE_FIREBASE_TOKEN);
    }

}
