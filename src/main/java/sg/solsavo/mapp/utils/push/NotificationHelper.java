/*
 * Builds and posts system notifications for incoming push payloads and keeps a reference to the
 * running MainActivity. A lazily created singleton registers three high-importance channels on API
 * 26 and up when it is constructed. showNotification first applies shouldShow, then builds a
 * notification whose tap broadcasts the payload to NotificationClickedReceiver, and routes it to a
 * channel by notification type. storeNotification updates chat message status and republishes the
 * payload on RxBus. Callers set and clear the activity field, and refreshActivity calls into it
 * only while it is alive.
 */
package sg.solsavo.mapp.utils.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.chat.ChatManager;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.mvp.activities.MainActivity;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;
import sg.solsavo.mapp.receivers.NotificationClickedReceiver;
import sg.solsavo.mapp.utils.ResourceUtils;

public class NotificationHelper {

    /**
     * Created on the first getInstance call, so the channels exist from then on.
     */
    private static NotificationHelper instance;
    /**
     * Set by setActivity and dropped by clearActivity; it may still point at a finished activity,
     * which is why isActivityAlive is checked before use.
     */
    private MainActivity activity;

    public NotificationHelper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
    }

    // Chat notifications, search notifications and everything else use separate channels
    private void setChannel(Notification.Builder builder, PushNotData notData) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;
        // These ids must match the ones registered in createChannels, otherwise the notification
        // targets a channel that does not exist.
        builder.setChannelId(
                NotificationAlert.isTypeInRange100To103(notData.getNotificationTypeAsInt()) ?
                        "NotificationManager.channel_chat" :
                        NotificationAlert.isTypeInRange23To25(notData.getNotificationTypeAsInt()) ?
                                "NotificationManager.channel_search" :
                                "NotificationManager.channel_offers");
    }

    private boolean shouldShow(PushNotData notData) {
        // Without an app session nothing is shown, whatever the notification type.
        if (!App.getInstance()
                .hasSession())
            return false;
        // A chat notification is shown only when ChatManager reports it belongs to another
        // conversation; other types are always shown once a session exists.
        if (NotificationAlert.isTypeInRange100To103(notData.getNotificationTypeAsInt()))
            return ChatManager.getInstance()
                    .isOtherConversation(notData.getConversationId());
        return true;
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    private PendingIntent createContentIntent(Context ctx, PushNotData notData) {
        Intent notificationIntent = new Intent(ctx, NotificationClickedReceiver.class);
        notificationIntent.putExtra("NotificationManager.Notification", notData);
        // The request code comes from the current time cut to an int, so notifications posted in
        // different milliseconds get separate PendingIntents, each keeping its own payload extra
        // instead of reusing an earlier matching one.
        return PendingIntent.getBroadcast(ctx, (int) System.currentTimeMillis(), notificationIntent, 0);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private void createChannels() {
        NotificationChannel offersChannel = new NotificationChannel("NotificationManager.channel_offers", ResourceUtils.getString(
                R.string.notification_channel_offers), NotificationManager.IMPORTANCE_HIGH);
        NotificationChannel searchChannel = new NotificationChannel("NotificationManager.channel_search", ResourceUtils.getString(
                R.string.notification_channel_search), NotificationManager.IMPORTANCE_HIGH);
        NotificationChannel chatChannel = new NotificationChannel("NotificationManager.channel_chat", ResourceUtils.getString(
                R.string.notification_channel_chat), NotificationManager.IMPORTANCE_HIGH);
        NotificationManager notificationManager = (NotificationManager) App.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // When the service is unavailable, no channels are registered.
        if (notificationManager == null)
            return;
        notificationManager.createNotificationChannel(offersChannel);
        notificationManager.createNotificationChannel(searchChannel);
        notificationManager.createNotificationChannel(chatChannel);
    }

    public void clearNotifications() {
        ((NotificationManager) App.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public void showNotification(Context ctx, PushNotData notData) {
        Log.d("testtpush", "showNotification");
        if (!shouldShow(notData))
            return;

        // The vibration pattern means 0 ms delay, 500 ms on, 250 ms off, 500 ms on; lights blink
        // 1500 ms on and 1500 ms off. On API 26 and up, the channel settings govern sound,
        // vibration and importance instead of these builder values.
        Notification.Builder builder = new Notification.Builder(ctx).setSmallIcon(R.drawable.ic_notification_24)
                .setTicker(notData.getTitle())
                .setContentTitle(notData.getTitle())
                .setContentText(notData.getBody())
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(App.getInstance(), R.color.blue))
                .setContentIntent(createContentIntent(ctx, notData))
                .setVibrate(new long[]{0, 500, 250, 500})
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setLights(ContextCompat.getColor(App.getInstance()
                        .getApplicationContext(), R.color.blue), 1500, 1500)
                .setPriority(Notification.PRIORITY_HIGH)
                .setStyle(new Notification.BigTextStyle().bigText(notData.getBody()));

        // Must run before build, because on API 26 and up a notification without a channel id is
        // not posted.
        setChannel(builder, notData);

        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) System.currentTimeMillis(),
                builder.build());
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public void storeNotification(Context ctx, PushNotData notData) {
        // Only chat-range types touch ChatManager; every payload, chat or not, is posted on RxBus.
        if (NotificationAlert.isTypeInRange100To103(notData.getNotificationTypeAsInt()))
            ChatManager.getInstance()
                    .updateMessageStatus(notData.getMessageId(), notData.getConversationId());
        RxBus.getInstance()
                .post(notData);
    }

    public MainActivity getActivity() {
        return activity;
    }

    public boolean isActivityAlive() {
        // Needs all three checks, since a non-null activity can already be finishing or destroyed.
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    public void refreshActivity() {
        if (isActivityAlive())
            activity.refreshPresenter();
    }

    public void clearActivity() {
        activity = null;
    }

}
