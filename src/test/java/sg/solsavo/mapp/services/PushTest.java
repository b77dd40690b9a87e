/*
 * Tests push handling by handing RemoteMessage data maps straight to TCMessagingService and
 * checking what Robolectric records: posted notifications, badge broadcasts and started
 * activities. receive builds each push from alternating key/value arguments. shown and onlyShown
 * read the posted notifications, and badge scans the sent broadcasts for the last count. Chat,
 * offer and device-token checks go to the backend that the Fixture rule supplies, after a login
 * through the same rule. setUp registers a launcher for the badge intent before each test, so the
 * badge broadcasts have somewhere to go.
 */
package sg.solsavo.mapp.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_ID;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;
import static sg.solsavo.mapp.testing.Fixture.BEN;
import static sg.solsavo.mapp.testing.Fixture.BEN_PW;
import static sg.solsavo.mapp.testing.Fixture.GRETA_ID;
import static sg.solsavo.mapp.testing.Fixture.RAJ;
import static sg.solsavo.mapp.testing.Fixture.RAJ_PW;
import static sg.solsavo.mapp.testing.Fixture.showsText;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Metadata;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.ChatManager;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.mvp.activities.MainActivity;
import sg.solsavo.mapp.mvp.activities.ReceivedSentOfferActivity;
import sg.solsavo.mapp.mvp.activities.SingleReceivedRequestActivity;
import sg.solsavo.mapp.mvp.activities.SingleSentRequestActivity;
import sg.solsavo.mapp.mvp.activities.StartupActivity;
import sg.solsavo.mapp.receivers.NotificationClickedReceiver;
import sg.solsavo.mapp.testing.Fixture;

/** Pushes handed to TCMessagingService as the platform would, notification clicks, push token, badge. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Action that badge() filters broadcasts by; setUp makes a fake launcher resolve for an intent
     * with this action.
     */
    private static final String BADGE_ACTION = "android.intent.action.BADGE_COUNT_UPDATE";
    /**
     * Supplies login, session start, tokens, the backend, offer creation and activity-following
     * helpers to every test here.
     */
    @Rule
    public final Fixture fx = new Fixture();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Robolectric's application, used for system services and for the shadow lists of sent
        // broadcasts and started activities.
        app = RuntimeEnvironment.getApplication();
        // A launcher that shows badge counts (ShortcutBadger sends them to it).
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.BadgeReceiver";
        // After this, a package manager query for the badge intent returns the fake launcher
        // above.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BADGE_ACTION), launcher);
    }

    /**
     * Hands one push to the service with data built from alternating key/value arguments, e.g.
     * receive("badge", "4") gives {badge=4}; an odd count of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private void receive(String... keysAndValues) throws InterruptedException {
        // Pushes come apart in time: the notification's id and its click's request code are the
        // wall-clock time, which the looper's clock doesn't move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // idleFor only runs main-looper work on Robolectric's clock; this real sleep is what moves
        // the wall clock, so back-to-back pushes get distinct notification ids instead of one
        // replacing the other.
        Thread.sleep(10);
        Map<String, String> data = new HashMap<>();
        // Steps by two; a key given twice keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        // Each push goes to a newly built and created service instance, as the platform would
        // deliver it.
        Robolectric.buildService(TCMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("000000000000@fcm.googleapis.com").setData(data).build());
    }

    /** The one notification shown by the push handed over. */
    private Notification onlyShown(String... keysAndValues) throws InterruptedException {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // With earlier notifications cancelled, this push must post exactly one; a suppressed push
        // (zero) fails the assert below.
        receive(keysAndValues);
        assertEquals(1, shown().size());
        return shown().get(0);
    }

    private List<Notification> shown() {
        // Shadow list of the notifications currently posted; cancelled ones drop out of it.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The count last sent to the launcher, or -1. */
    private int badge() {
        // Stays -1 when no badge broadcast was sent; each later broadcast overwrites it, so
        // broadcasts of 4 then 0 return 0.
        int count = -1;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (BADGE_ACTION.equals(i.getAction())) count = i.getIntExtra("badge_count", -1);
        }
        return count;
    }

    /** The token the platform's messaging service would have fetched and kept for the app. */
    private static void platformToken(String token) throws Exception {
        // Reads the static "store" field (hence get(null)) and the instance's "metadata" field by
        // reflection, then calls the store's private saveToken with the default sender id, scope
        // "*", the token and the app version code.
        FirebaseInstanceId iid = FirebaseInstanceId.getInstance();
        Field store = FirebaseInstanceId.class.getDeclaredField("store");
        Field metadata = FirebaseInstanceId.class.getDeclaredField("metadata");
        store.setAccessible(true);
        metadata.setAccessible(true);
        Method save = store.get(null).getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        save.invoke(store.get(null), "", Metadata.getDefaultSenderId(FirebaseApp.getInstance()), "*", token,
                ((Metadata) metadata.get(iid)).getAppVersionCode());
    }

    /** A push with a body is shown on the channel of its type; none without a session or for the open chat. */
    @Test
    public void pushIsShownOnItsChannelUnlessSuppressed() throws Exception {
        // No session yet, so even a push with a body and a type shows nothing.
        receive("title", "New offer", "body", "Zinc lot", "NotificationType", "1", "DialID", "8");
        assertEquals(0, shown().size());

        fx.loginApp(ANNA, ANNA_PW);
        // With a session, this type 1 push and the type 23 push below should each land on their
        // own channel.
        receive("title", "New offer", "body", "Copper lot from Eastbay", "NotificationType", "1", "DialID", "7");
        receive("title", "Request", "body", "Raj asks to be invited", "NotificationType", "23", "RequestID", "3");
        // The chat push below names this open conversation, so it is suppressed and only two
        // notifications remain.
        ChatManager.getInstance().setConversationId("c-open");
        receive("title", "Raj", "body", "Hello", "NotificationType", "100", "ConversationId", "c-open", "MessageId", "m1");

        Map<String, String> textByChannel = new HashMap<>();
        for (Notification n : shown()) textByChannel.put(n.getChannelId(), n.extras.getString(Notification.EXTRA_TEXT));
        // A size of 2 rules out both an extra notification and the two pushes sharing one channel.
        assertEquals(2, textByChannel.size());
        assertEquals("Copper lot from Eastbay", textByChannel.get("NotificationManager.channel_offers"));
        assertEquals("Raj asks to be invited", textByChannel.get("NotificationManager.channel_search"));
        // ChatManager is reached through getInstance, so this reset keeps the open conversation
        // from carrying into later tests.
        ChatManager.getInstance().setConversationId(null);
    }

    /** A chat API call (POST) as the token's user; returns "data". */
    private JsonElement chat(String token, String path, String json) throws Exception {
        // path is appended to the backend's chat API root; the user is chosen by the bearer token.
        Request request = new Request.Builder().url(fx.backend.url() + "/chat/api/V2/" + path).header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // Parses the whole response and returns its "data" member, an object or array depending on
        // the call.
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject().get("data");
    }

    /** A chat push marks its message delivered to the user through the chat API. */
    @Test
    public void chatPushMarksTheMessageDelivered() throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        String ben = fx.token(BEN, BEN_PW);
        // BEN gets or creates the personal conversation with ANNA_ID; its id is what the push and
        // the receipt query below refer to.
        String conversation = chat(ben, "Conversation/GetOrCreatePersonal", "{\"recipientId\":" + ANNA_ID + "}")
                .getAsJsonObject().get("id").getAsString();
        // Sending over the hub as BEN gives the backend a real message id; the token goes to the
        // connection and again inside the payload as "accessToken".
        HubConnection hub = HubConnectionBuilder.create(fx.backend.url() + "/hub/conversationHubTcm").withAccessTokenProvider(Single.just(ben)).build();
        hub.start().blockingAwait();
        JsonObject send = JsonParser.parseString("{\"data\":{\"conversationId\":\"" + conversation + "\",\"data\":\"200 mt?\"}}").getAsJsonObject();
        send.addProperty("accessToken", "Bearer " + ben);
        // Blocks for the hub's reply and reads data.id as the message id.
        String message = hub.invoke(JsonElement.class, "OnSendMessage", send).blockingGet()
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        hub.stop().blockingAwait();

        // The chat push carries both the conversation and message ids that delivery is reported
        // against.
        receive("title", "Ben Keller", "body", "200 mt?", "NotificationType", "100", "ConversationId", conversation, "MessageId", message);

        String receipts = "{\"conversationId\":\"" + conversation + "\",\"messageIds\":[\"" + message + "\"]}";
        // Polls because delivery is reported asynchronously; passes once the message's "delivered"
        // JSON contains ANNA_ID as a userId.
        waitFor("delivered to Anna", () -> {
            try {
                return chat(ben, "Messages/Status", receipts).getAsJsonArray().get(0).getAsJsonObject().get("delivered").toString().contains("\"userId\":" + ANNA_ID);
            } catch (Exception e) {
                // The lambda can't throw checked exceptions, so failures of the call surface as
                // assertion errors.
                throw new AssertionError(e);
            }
        });
    }

    /** A push without a body refreshes main's counts; its badge field sets the badge, none clears it. */
    @Test
    public void pushWithoutBodyRefreshesMainAndSetsTheBadge() throws Exception {
        // BEN's offer to ANNA_ID is the one deal alert that main's refresh should count.
        MainActivity main = fx.startWithSession(ANNA, ANNA_PW);
        fx.createOffer(fx.token(BEN, BEN_PW), "Copper lot", 1, ANNA_ID);

        // No body, so nothing is shown: the badge field sets the launcher badge to 4, and main
        // reloads its counts, showing 1 on the bottom navigation.
        receive("badge", "4");
        assertEquals(4, badge());
        waitFor("deal alert count", () -> showsText(main.findViewById(R.id.activity_main_bottom_nav), "1"));

        // No body and no badge field, so the badge is cleared to 0.
        receive("NotificationType", "1");
        assertEquals(0, badge());
    }

    /** The badge is the sum of the unread chats, search requests and deal alerts main loads. */
    @Test
    public void badgeSumsTheUnreadCounts() throws Exception {
        // RAJ asking to join ANNA's offer makes one search request for ANNA, and BEN's offer to
        // ANNA_ID makes one deal alert, so with no unread chats the expected badge is 1 + 1 + 0 =
        // 2.
        long annasOffer = fx.createOffer(fx.token(ANNA, ANNA_PW), "Cathode tender", 1, GRETA_ID);
        fx.askToBeInvited(fx.token(RAJ, RAJ_PW), annasOffer);
        fx.createOffer(fx.token(BEN, BEN_PW), "Copper lot", 1, ANNA_ID);

        fx.startWithSession(ANNA, ANNA_PW);

        // Polls because the badge is only sent once main has loaded its counts.
        waitFor("badge of 1 request + 1 deal alert", () -> badge() == 2);
    }

    /** A click opens the screen of the notification's type over main, or starts the app first. */
    @Test
    public void notificationClickOpensItsScreen() throws Exception {
        MainActivity main = fx.startWithSession(ANNA, ANNA_PW);
        // Type code and the activity its click should open; 25 and 12 both open
        // ReceivedSentOfferActivity.
        String[][] clicks = {
                {"23", SingleReceivedRequestActivity.class.getName()},
                {"24", SingleSentRequestActivity.class.getName()},
                {"25", ReceivedSentOfferActivity.class.getName()},
                {"12", ReceivedSentOfferActivity.class.getName()},
                {"101", ChatMessagesActivity.class.getName()}};
        for (String[] click : clicks) {
            // Every push carries RequestID, DialID and ConversationId, so each type finds the id
            // its screen uses.
            onlyShown("title", "t", "body", "b", "NotificationType", click[0], "RequestID", "3", "DialID", "7", "ConversationId", "c-1")
                    .contentIntent.send();
            // Idling runs the click's work; getNextStartedActivity then pops the start, so each
            // iteration sees only its own screen.
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            // The type code is the failure message, so a mismatch names the type that failed.
            assertEquals(click[0], click[1], opened.getComponent().getClassName());
        }

        // Without main the app starts from the launcher, which hands the push on to main.
        main.finish();
        // With main finished, the type 23 click must go through StartupActivity and MainActivity
        // before reaching SingleReceivedRequestActivity.
        onlyShown("title", "t", "body", "b", "NotificationType", "23", "RequestID", "3").contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        fx.follow(StartupActivity.class);
        fx.follow(MainActivity.class);
        fx.follow(SingleReceivedRequestActivity.class);
    }

    /** The platform's push token is registered after login and on a new token, and deleted on log out. */
    @Test
    public void pushTokenIsRegisteredAndDeletedOnLogout() throws Exception {
        // The token is stored before the app starts, so the registration after login can find it.
        platformToken("device-token-1");
        MainActivity main = fx.startApp(ANNA, ANNA_PW);
        waitFor("token registered", () -> fx.backend.deviceTokens(ANNA_ID).contains("device-token-1"));

        platformToken("device-token-2");
        // The platform store is updated first, so the value the service receives matches the one
        // the app would read.
        Robolectric.buildService(TCMessagingService.class).create().get().onNewToken("device-token-2");
        waitFor("new token registered", () -> fx.backend.deviceTokens(ANNA_ID).contains("device-token-2"));

        main.logout();
        // Polls until the latest token is gone from the backend's list for ANNA_ID.
        waitFor("token deleted", () -> !fx.backend.deviceTokens(ANNA_ID).contains("device-token-2"));
    }
}
