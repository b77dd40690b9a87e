/*
 * Drives the app's chat screens under Robolectric against the Fixture's backend. A second member,
 * connected to the hub directly with the SignalR Java client, sends messages, collects broadcasts
 * and posts read receipts. Every such member adds itself to a shared list so that tearDown can
 * stop its connection. The real-service property is set before each test and cleared after it. One
 * test checks the sorting of ChatMessageItem with no network at all.
 */
package sg.solsavo.mapp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_ID;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;
import static sg.solsavo.mapp.testing.Fixture.BEN;
import static sg.solsavo.mapp.testing.Fixture.BEN_PW;
import static sg.solsavo.mapp.testing.Fixture.RAJ;
import static sg.solsavo.mapp.testing.Fixture.RAJ_PW;
import static sg.solsavo.mapp.testing.Fixture.openTab;
import static sg.solsavo.mapp.testing.Fixture.showsText;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.chat_messages.ChatMessageItem;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.chat.conversation.ChatMessage;
import sg.solsavo.mapp.chat.conversation.MessageNotification;
import sg.solsavo.mapp.chat.conversation.MessageReceipts;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.mvp.activities.MainActivity;
import sg.solsavo.mapp.testing.Fixture;

/**
 * Anna's chat tab lists her conversations from the chat API; in a conversation she
 * and Raj exchange messages through the hub, with Raj's read receipt; a message sent while the
 * chat service is not connected goes out once it connects.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Supplies the backend URL, tokens, logins and the helpers that start and follow activities.
     */
    @Rule
    public final Fixture fx = new Fixture();
    /**
     * Every OtherMember built during a test adds itself here, so its hub connection is stopped
     * even when the test fails.
     */
    private final List<OtherMember> others = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // bindService creates and binds the app's own SignalRService, as on a device.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void tearDown() throws Exception {
        // Waits for each stop to finish, then clears the property so later tests do not bind real
        // services.
        for (OtherMember o : others) o.hub.stop().blockingAwait();
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void chatTabListsTheConversationWithItsUnreadCount() throws Exception {
        OtherMember ben = new OtherMember(BEN, BEN_PW);
        // The message is sent before the app starts, so the first load of the list already shows
        // it, unread, which gives the count of 1.
        ben.send(ben.conversationWithAnna(), "Can you offer 200 mt?");

        RecyclerView all = chatTab(fx.startWithSession(ANNA, ANNA_PW));
        // Polls until the adapter has laid out at least one row; the assertions read the first row
        // on screen.
        waitFor("conversation row", () -> all.getChildCount() > 0);
        View row = all.getChildAt(0);
        assertEquals("Ben Keller", text(row, R.id.item_conversation_title_tv));
        assertEquals("Can you offer 200 mt?", text(row, R.id.item_conversation_last_message_tv));
        assertEquals("1", text(row, R.id.item_conversation_unread_count_tv));
    }

    @Test
    public void messagesGoBothWaysThroughTheHubWithReadReceipts() throws Exception {
        OtherMember raj = new OtherMember(RAJ, RAJ_PW);
        String conversation = raj.conversationWithAnna();
        raj.send(conversation, "Hi Anna");

        RecyclerView all = chatTab(fx.startWithSession(ANNA, ANNA_PW));
        waitFor("conversation row", () -> all.getChildCount() > 0);
        all.getChildAt(0).performClick();
        // Picks up the ChatMessagesActivity started by tapping the row.
        ChatMessagesActivity chat = fx.follow(ChatMessagesActivity.class);
        waitFor("history", () -> showsText(chat.findViewById(R.id.chat_messages_rv), "Hi Anna"));

        ((EditText) chat.findViewById(R.id.chat_messages_input_et)).setText("Hello Raj");
        chat.findViewById(R.id.chat_messages_send_iv).performClick();
        // received is filled by the hub's SendBroadcastMessage handler on the client's own thread,
        // so the test polls it rather than reading it once.
        waitFor("Raj receives it", () -> !raj.received.isEmpty());
        JsonObject received = raj.received.get(0);
        assertEquals("Hello Raj", received.get("data").getAsString());
        assertEquals(conversation, received.get("conversationId").getAsString());

        // The read status goes back through the hub, and the app is expected to label the sent
        // message "Read".
        raj.markRead(received);
        raj.send(conversation, "Got it");
        RecyclerView messages = chat.findViewById(R.id.chat_messages_rv);
        waitFor("reply and receipt", () -> showsText(messages, "Got it") && showsText(messages, "Read"));
        // Position 1 holds the user's own message, just below the newer reply, because the list is
        // ordered newest first (see the sorting test below).
        View mine = messages.getLayoutManager().findViewByPosition(1);
        assertEquals("Hello Raj", text(mine, R.id.message_text));
        assertEquals("Read", text(mine, R.id.message_status_read_tv));
    }

    @Test
    public void messageSentBeforeTheHubConnectsIsQueuedAndSentOnConnect() throws Exception {
        // Logs in without opening a screen; the service is built by hand below so the test
        // controls when it connects.
        fx.loginApp(ANNA, ANNA_PW);
        OtherMember raj = new OtherMember(RAJ, RAJ_PW);
        String conversation = raj.conversationWithAnna();
        List<MessageNotification> posted = new CopyOnWriteArrayList<>();
        // Collects every MessageNotification posted on the bus; the subscription is disposed at
        // the end of the test.
        Disposable bus = RxBus.getInstance().subscribe(MessageNotification.class, posted::add);

        // Only create() runs, so the service is not yet connected and the message is sent while
        // disconnected.
        ServiceController<SignalRService> service = Robolectric.buildService(SignalRService.class).create();
        service.get().sendMessage("Queued hello", conversation, "temp-1");
        assertTrue(raj.received.isEmpty());

        // Binding connects the service, and the queued message goes out. Its server copy is posted
        // with the temporary id "temp-1" as its subtitle, which ties it to the local placeholder.
        service.get().onBind(new Intent());
        waitFor("Raj receives it", () -> !raj.received.isEmpty());
        assertEquals("Queued hello", raj.received.get(0).get("data").getAsString());
        waitFor("the server copy on the bus", () -> !posted.isEmpty());
        assertEquals("temp-1", posted.get(0).getSubtitle());
        assertEquals("Queued hello", posted.get(0).getMessage().getData());
        bus.dispose();
        service.destroy();
    }

    /**
     * A message that comes in late, with its day's header above the newer day's, is sorted below
     * the newer message: newest first, each day's header just below its messages.
     */
    @Test
    public void lateMessageIsSortedBelowTheNewerDaysMessages() {
        // One day in milliseconds. The expected list shows each header one millisecond before the
        // time it was built with, for example day + 11 becomes day + 10, which puts it directly
        // after its day's messages.
        long day = 86_400_000L;
        List<ChatMessageItem> items = new ArrayList<>(Arrays.asList(messageAt(day + 11), new ChatMessageItem(day + 11),
                messageAt(2 * day + 20), new ChatMessageItem(2 * day + 20)));
        Collections.sort(items);
        List<Long> times = new ArrayList<>();
        for (ChatMessageItem item : items) times.add(item.getDate().getTime());
        assertEquals(Arrays.asList(2 * day + 20, 2 * day + 19, day + 11, day + 10), times);
    }

    /**
     * Builds a message item that carries empty receipts and the given epoch millisecond as its
     * creation time.
     */
    private static ChatMessageItem messageAt(long time) {
        ChatMessage message = new ChatMessage("conversation", "text");
        message.updateStatus(new MessageReceipts());
        message.updateCreatedOn(time);
        return new ChatMessageItem(message);
    }

    private static RecyclerView chatTab(MainActivity main) throws InterruptedException {
        return openTab(main, "messages_tab").getView().findViewById(R.id.fragment_tab_chat_all_rv);
    }

    private static String text(View row, int id) {
        // Returns null when the row or the view is missing, so an assertEquals fails on the value
        // instead of throwing a NullPointerException.
        TextView view = row == null ? null : row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The other member of a conversation, on the backend's chat API and hub with a token of their own. */
    private class OtherMember {
        final String token;
        final HubConnection hub;
        final List<JsonObject> received = new CopyOnWriteArrayList<>();

        OtherMember(String email, String password) throws Exception {
            token = fx.token(email, password);
            // The handler is registered before start, so no broadcast sent after connecting is
            // missed. blockingAwait means the constructor returns only once the member is
            // connected.
            hub = HubConnectionBuilder.create(fx.backend.url() + "/hub/conversationHubTcm")
                    .withAccessTokenProvider(Single.just(token)).build();
            hub.on("SendBroadcastMessage", message -> received.add(message.getAsJsonObject().getAsJsonObject("data")), JsonElement.class);
            hub.start().blockingAwait();
            others.add(this);
        }

        String conversationWithAnna() throws Exception {
            // Asks the chat API for the personal conversation with the app user and returns its
            // data.id. Both members therefore share one conversation id.
            Request request = new Request.Builder().url(fx.backend.url() + "/chat/api/V2/Conversation/GetOrCreatePersonal")
                    .header("Authorization", "Bearer " + token)
                    .post(RequestBody.create(MediaType.parse("application/json"), "{\"recipientId\":" + ANNA_ID + "}")).build();
            String body = new OkHttpClient().newCall(request).execute().body().string();
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        }

        void send(String conversationId, String text) {
            JsonObject message = new JsonObject();
            message.addProperty("conversationId", conversationId);
            message.addProperty("data", text);
            // Blocks until the hub answers; a failed send stops the test, with the hub's reply as
            // the failure message.
            JsonObject result = hub.invoke(JsonElement.class, "OnSendMessage", envelope(message)).blockingGet().getAsJsonObject();
            assertTrue(result.toString(), result.get("success").getAsBoolean());
        }

        void markRead(JsonObject message) {
            JsonObject status = new JsonObject();
            status.addProperty("messageId", message.get("id").getAsString());
            status.addProperty("conversationId", message.get("conversationId").getAsString());
            // Marks that one message of the conversation with status 2, sent as a one-element
            // array.
            status.addProperty("newStatus", 2);
            JsonArray statuses = new JsonArray();
            statuses.add(status);
            hub.invoke(JsonElement.class, "UpdateMessageStatus", envelope(statuses)).blockingGet();
        }

        /**
         * The token travels in the payload as "Bearer ..." as well as in the connection's header,
         * because the hub methods read it from the envelope.
         */
        private JsonObject envelope(JsonElement data) {
            JsonObject envelope = new JsonObject();
            envelope.add("data", data);
            envelope.addProperty("accessToken", "Bearer " + token);
            return envelope;
        }
    }
}
