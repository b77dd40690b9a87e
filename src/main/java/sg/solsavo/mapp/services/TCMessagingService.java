/*
 * Handles Firebase Cloud Messaging callbacks. Each data message is parsed into PushNotData and
 * either shown and stored as a notification or, when it has no body, only used to refresh the open
 * activity; either way it then sets or clears the launcher badge. A new registration token is sent
 * on, and topic subscriptions are renewed.
 */
package sg.solsavo.mapp.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import sg.solsavo.mapp.utils.BadgeCounter;
import sg.solsavo.mapp.utils.push.FirebaseTokenManager;
import sg.solsavo.mapp.utils.push.NotificationHelper;
import sg.solsavo.mapp.utils.push.PushNotData;

public class TCMessagingService extends FirebaseMessagingService {
    private boolean hasNoBody(PushNotData notification) {
        // True only for a parsed notification whose body is null; a null notification gives false.
        if (notification != null && notification.getBody() == null) {
            return true;
        }

        return false;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        PushNotData notification = PushNotData.fromMap(remoteMessage.getData());
        if (hasNoBody(notification)) {
            NotificationHelper.getInstance().refreshActivity();
        }
        else {
            NotificationHelper.getInstance().showNotification(getApplicationContext(), notification);
            // The notification is shown before it is stored, both with the application context
            // rather than the service.
            NotificationHelper.getInstance().storeNotification(getApplicationContext(), notification);
        }

        if (notification != null && notification.getBadge() != null) {
            // The badge field is a string parsed as an int; a message without one clears the badge
            // instead of leaving the old number.
            BadgeCounter.updateBadge(Integer.parseInt(notification.getBadge()));
        }
        else {
            BadgeCounter.clearBadge();
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        FirebaseTokenManager.sendToken();
        FirebaseTokenManager.subscribeToAll();
    }
}
