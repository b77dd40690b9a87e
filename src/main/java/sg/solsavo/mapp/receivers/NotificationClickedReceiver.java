/*
 * Routes a tapped push notification to the screen it refers to. onReceive reads the PushNotData
 * extra and logs it, then drops the click when the extra is absent or the app has no session. When
 * NotificationHelper reports a live activity, handleNotification opens a screen on top of that
 * MainActivity, chosen by the notification type. Otherwise StartupActivity is restarted with the
 * notification, so the app starts up before the notification is handled.
 */
package sg.solsavo.mapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import approvals.ApprovedReadHandler;

import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.mvp.activities.MainActivity;
import sg.solsavo.mapp.mvp.activities.ReceivedSentOfferActivity;
import sg.solsavo.mapp.mvp.activities.SingleReceivedRequestActivity;
import sg.solsavo.mapp.mvp.activities.SingleSentRequestActivity;
import sg.solsavo.mapp.mvp.activities.StartupActivity;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.push.NotificationHelper;
import sg.solsavo.mapp.utils.push.PushNotData;

public class NotificationClickedReceiver extends BroadcastReceiver {
    /**
     * The range checks form an else-if chain. A type accepted by the first check is never tested
     * against the later ones, and a type that no check accepts opens nothing.
     */
    private void handleNotification(MainActivity mainActivity, PushNotData notification) {
        int type = Integer.valueOf(notification.getNotificationType());
        if (NotificationAlert.isTypeInRange23To25(type)) {
            switch (type) {
                case 23:
                    // Request notifications carry a search request id, which is parsed as a long
                    // to open the received or sent request screen.
                    SingleReceivedRequestActivity.start(mainActivity, Long.valueOf(notification.getSearchRequestId()));
                    break;
                case 24:
                    SingleSentRequestActivity.start(mainActivity,  Long.valueOf(notification.getSearchRequestId()));
                    break;
                case 25:
                    // Type 25 opens the offer screen from the deal id, then reports the approval
                    // push as clicked to ApprovedReadHandler.
                    ReceivedSentOfferActivity.startFromNotification(mainActivity,  Integer.valueOf(notification.getNotificationType()),  Long.valueOf(notification.getDealId()));
                    ApprovedReadHandler.onApprovePushClick(notification);
                    break;
            }
        }

        else if (NotificationAlert.isTypeUpTo22(type)) {
            ReceivedSentOfferActivity.startFromNotification(mainActivity,  Integer.valueOf(notification.getNotificationType()), Long.valueOf(notification.getDealId()));
        }

        else if (NotificationAlert.isTypeInRange100To103(type)) {
            // Chat notifications open the group conversation by its id, which is passed on as
            // given.
            ChatMessagesActivity.launchGroupChat(mainActivity, notification.getConversationId());
        }
    }

    private void logNotification(PushNotData notification) {
        // String.valueOf turns a missing notification into the text "null", so logging can run
        // before the null check.
        UiUtils.ignore("CJFirebaseMessaging", String.valueOf(notification));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra may be missing, and then notification is null; it is logged and the click is
        // dropped.
        PushNotData notification = (PushNotData) intent.getSerializableExtra("NotificationManager.Notification");
        logNotification(notification);
        if (notification == null) {
            return;
        }
        if (!App.getInstance().hasSession()) {
            return;
        }

        if (NotificationHelper.getInstance().isActivityAlive()) {
            handleNotification(NotificationHelper.getInstance().getActivity(), notification);
        }

        else {
            StartupActivity.restart(context, notification);
        }
    }
}
