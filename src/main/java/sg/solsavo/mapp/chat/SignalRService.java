/*
 * Runs an Android service, both bound and started, that owns a hub connection for chat. While the
 * hub is starting it subscribes to server events, and it sends outgoing messages, typing notices,
 * session updates and message statuses. Outgoing messages pass through a throttle that spaces them
 * two seconds apart. A message sent while disconnected, or while the queue is being flushed, goes
 * into a locked pending queue and gets its own 20-second retry. On connect the service posts a
 * true flag on RxBus, refreshes the session token and flushes the queue; on disconnect it posts a
 * false flag. onCreate must run first, because it creates the queue and the hub client.
 */
package sg.solsavo.mapp.chat;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sg.solsavo.mapp.api.client.ApiClient;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.conversation.ChatMessage;
import sg.solsavo.mapp.chat.conversation.MessageNotification;
import sg.solsavo.mapp.chat.conversation.MessageReceipts;
import sg.solsavo.mapp.chat.model.PendingMessage;
import sg.solsavo.mapp.chat.model.payload.ResponseEnvelope;
import sg.solsavo.mapp.chat.model.payload.SendMessageRequest;
import sg.solsavo.mapp.chat.model.request.MessageStatusRequest;
import sg.solsavo.mapp.pojos.primitives.FlagHolder;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.SignalRManager;
import sg.solsavo.mapp.utils.auth.TokenStore;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class SignalRService extends Service implements ChatApi, SignalRManager.ConnectionListener, SignalRManager.LifecycleListener {

    private SignalRManager hubClient;

    /**
     * Unsent messages, kept in order. It is reached from delayed tasks and connection callbacks,
     * so every access holds its lock.
     */
    private ArrayDeque<PendingMessage> pendingMessages;
    /**
     * True only while flushPendingMessages drains the queue; SendMessageTask and
     * RetryQueuedMessage read it on scheduler threads, so it is volatile to keep the value visible
     * there.
     */
    private volatile boolean flushingQueue = false;
    /**
     * Time reserved for the most recent send, which lies in the future when sends are being
     * throttled; throttleDelay both reads and advances it.
     */
    private volatile long lastSendTime = 0L;
    /**
     * Returned by onBind, so in-process clients can reach this service instance through
     * getService.
     */
    private final IBinder binder = new LocalBinder();


    /**
     * Runs the send at once when the throttle allows it, otherwise after the throttle delay;
     * fromQueue marks tasks drained from the pending queue, so they are not re-queued just because
     * a flush is running.
     */
    private void sendMessageDelayed(String message, String senderId, String conversationId, boolean fromQueue) {
        SendMessageTask task = new SendMessageTask(message, senderId, conversationId, fromQueue);
        long delay = throttleDelay();
        if (delay > 0) {
            // Rx delay moves the task onto its scheduler thread after the wait, so the send runs
            // off the calling thread.
            Observable.just(task).delay(delay, TimeUnit.MILLISECONDS).doOnError(CrashReporter::ignoreException).doOnNext(SendMessageTask::run).subscribe();
        } else {
            task.run();
        }
    }

    public class LocalBinder extends Binder {
        public SignalRService getService() {
            return SignalRService.this;
        }
    }

    private void logDebug(String s) {
        Log.w("newSignalr", s);
    }

    /**
     * Adds the message under the lock, then schedules a retry in 20 seconds; if a flush takes the
     * message first, the retry finds it gone and does nothing.
     */
    final void queueMessage(String message, String senderId, String conversationId) {
        logDebug("Cannot send message, queueing");
        PendingMessage pendingMessage = new PendingMessage(message, senderId, conversationId);
        synchronized (pendingMessages) {
            pendingMessages.add(pendingMessage);
        }
        scheduleRetry(pendingMessage);
    }

    /**
     * One-shot retry for a single queued message, run when its 20-second timer fires.
     */
    private class RetryQueuedMessage implements Runnable {

        private PendingMessage pendingMessage;

        public RetryQueuedMessage(PendingMessage pendingMessage) {
            this.pendingMessage = pendingMessage;
        }

        @Override
        public void run() {
            synchronized (pendingMessages) {
                // Acts only if the message is still queued. During a flush it re-arms the timer
                // instead of competing with the flush; otherwise it removes the message and hands
                // it to sendMessageToServer.
                if (pendingMessages.contains(pendingMessage)) {
                    if (flushingQueue) {
                        scheduleRetry(pendingMessage);
                    } else {
                        pendingMessages.remove(pendingMessage);
                        sendMessageToServer(pendingMessage.getMessage(), pendingMessage.getSenderId(), pendingMessage.getConversationId());
                    }
                }
            }

        }
    }

    /**
     * Each queued message gets its own timer and nothing cancels it, so the contains check in
     * RetryQueuedMessage prevents the message from being handled twice.
     */
    private void scheduleRetry(PendingMessage pendingMessage) {
        Observable.just(pendingMessage)
           .delay(20000L, TimeUnit.MILLISECONDS)
           .doOnError(CrashReporter::ignoreException)
           .doOnNext(s -> new RetryQueuedMessage(s).run())
           .subscribe();
    }

    /**
     * Does not call the hub: it builds a ChatMessage from the text and creator id and posts it as
     * a quoted MessageNotification on RxBus.
     */
    private void sendMessageToServer(String message, String creatorId, String conversationId) {
        // Builds the notification on AndroidSchedulers.mainThread(), since
        // listeners may touch the UI.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).doOnNext(integer -> {
            ChatMessage chatMessage = new ChatMessage(creatorId, message);
            MessageReceipts messageReceipts = new MessageReceipts(1);

            chatMessage.updateStatus(messageReceipts);
            // The creator member comes from the cached current user, not from creatorId.
            chatMessage.updateCreator(new ChatMember(UserCache.getUser().getId()));

            MessageNotification messageNotification = MessageNotification.createQuoted(chatMessage, conversationId);
            RxBus.getInstance().post(messageNotification);
        }).subscribe();
    }

    // Keeps outgoing messages at least two seconds apart.
    private long throttleDelay() {
        // diff is the part of the 2000 ms gap still left since lastSendTime. Example: a last send
        // at 10000 and a call at 10500 give diff 1500, lastSendTime 12000 and a delay of 1500. A
        // further call at 10600 gives 2000 - (10600 - 12000) = 3400, with lastSendTime 14000, so
        // the two sends land at 12000 and 14000.
        long diff = 2000 - (System.currentTimeMillis() - lastSendTime);
        // A diff of exactly 0 takes the else branch and returns 0, which sendMessageDelayed treats
        // as no delay.
        if (diff < 0) {
            logDebug("Diff was 0 - no need for delay");
            lastSendTime = System.currentTimeMillis();
            return 0L;
        } else {
            logDebug("The delay was " + diff);
            lastSendTime = System.currentTimeMillis() + diff;
            return diff;
        }
    }

    /**
     * Drains the queue while holding the lock only for each poll. Every message gets fromQueue
     * true and its own throttle delay, so three queued messages go out about 2000 ms apart.
     * flushingQueue turns false once the loop ends, usually before the delayed sends run; those
     * still pass because fromQueue is set. If the hub is down when a delayed task runs, the
     * message is queued again with a new retry.
     */
    private void flushPendingMessages() {
        flushingQueue = true;
        PendingMessage message;
        while ((message = pollPendingMessage()) != null) {
            sendMessageDelayed(message.getMessage(), message.getSenderId(), message.getConversationId(), true);
        }

        flushingQueue = false;
    }

    /**
     * Returns null when the queue is empty, which ends the flush loop.
     */
    private PendingMessage pollPendingMessage() {
        synchronized (pendingMessages) {
            return pendingMessages.poll();
        }
    }

    private void subscribeDeleteConversation() {
        StringRequest stringRequest = new StringRequest(this);
        hubClient.subscribe("NotificateDeleteConversation", stringRequest, new ConversationIdCallback(this));
    }

    private void subscribeMemberListUpdate() {
        ConversationRequest conversationRequest = new ConversationRequest(this);
        hubClient.subscribe("MemberListUpdate", conversationRequest, new ConversationCallback(this));
    }

    private void subscribeSendBroadcast() {
        MessageRequest request = new MessageRequest(this);
        hubClient.subscribe("SendBroadcastMessage", request, new MessageCallback(this));
    }

    private void subscribeActionRequiredChanged() {
        ParticipantRequest participantRequest = new ParticipantRequest(this);
        hubClient.subscribe("NotificateActionRequiredChanged", participantRequest, new ParticipantCallback(this));
    }

    private void subscribeTypingNotification() {
        StatusRequest statusRequest = new StatusRequest(this);
        hubClient.subscribe("TypingNotification", statusRequest, new StatusCallback(this));
    }

    private void subscribeMessageStatus() {
        NotificationRequest notificationRequest = new NotificationRequest(this);
        hubClient.subscribe("UpdateMessageStatus", notificationRequest, new NotificationCallback(this));
    }

    /**
     * Sends the current bearer token to the hub. When disconnected it is skipped without a retry;
     * onConnected calls it again after every connect.
     */
    private void sendSessionUpdate() {
        if (!hubClient.isConnected()) {
            return;
        }

        ResponseEnvelope<Void> envelope = new ResponseEnvelope<>();
        envelope.setAccessToken(TokenStore.getBearerHeader());

        hubClient.send("UpdateSession", envelope);
    }

    /**
     * Each subscribe helper binds one server event name to a request object and a callback built
     * with this service.
     */
    @Override
    public void onStarting() {
        logDebug("subscribeToEvents");
        subscribeSendBroadcast();
        subscribeMessageStatus();
        subscribeTypingNotification();
        subscribeDeleteConversation();
        subscribeMemberListUpdate();
        subscribeActionRequiredChanged();
    }

    /**
     * Dropped, not queued, when the hub is not connected.
     */
    public void sendTypingNotification(String conversationId) {
        if (!hubClient.isConnected()) {
            return;
        }

        ResponseEnvelope<String> envelope = new ResponseEnvelope<>();
        envelope.setAccessToken(TokenStore.getBearerHeader());
        envelope.setData(conversationId);

        hubClient.send("TypingNotification", envelope);
    }

    /**
     * Entry point for outgoing chat text; it always passes through the throttle, and because
     * fromQueue is false the message is queued if a flush is under way.
     */
    public void sendMessage(String message, String senderId, String conversationId) {
        sendMessageDelayed(message, senderId, conversationId, false);
    }

    /**
     * Sends the whole list in one envelope with the bearer token; like typing notices, statuses
     * are dropped when the hub is not connected.
     */
    public void sendMessageStatuses(List<MessageStatusRequest> messageStatusRequest) {
        if (!hubClient.isConnected()) {
            return;
        }

        VoidRequest voidRequest = new VoidRequest(this);
        ResponseEnvelope<List<MessageStatusRequest>> envelope = new ResponseEnvelope<>();
        envelope.setAccessToken(TokenStore.getBearerHeader());
        envelope.setData(messageStatusRequest);

        hubClient.invoke("UpdateMessageStatus", envelope, voidRequest, new VoidCallback(this));
    }

    /**
     * Wraps one message in a status list with STATUS_READ; markAsDelivered does the same with
     * STATUS_SENT.
     */
    public void markAsRead(ChatMessage chatMessage) {
        List<MessageStatusRequest> statusRequests = new ArrayList<>();
        statusRequests.add(new MessageStatusRequest(chatMessage, MessageStatusRequest.STATUS_READ));

        sendMessageStatuses(statusRequests);
    }

    /**
     * Unsubscribes exactly the six event names subscribed in onStarting; a new event must be added
     * in both places.
     */
    @Override
    public void onStopped() {
        logDebug(("unSubscribeFromEvents"));
        hubClient.unsubscribe("SendBroadcastMessage");
        hubClient.unsubscribe("UpdateMessageStatus");
        hubClient.unsubscribe("TypingNotification");
        hubClient.unsubscribe("NotificateDeleteConversation");
        hubClient.unsubscribe("MemberListUpdate");
        hubClient.unsubscribe("NotificateActionRequiredChanged");
    }

    public void markAsDelivered(ChatMessage chatMessage) {
        List<MessageStatusRequest> statusRequests = new ArrayList<>();
        statusRequests.add(new MessageStatusRequest(chatMessage, MessageStatusRequest.STATUS_SENT));

        sendMessageStatuses(statusRequests);
    }


    /**
     * Posts a false connection flag on RxBus; onConnected posts the matching true flag.
     */
    @Override
    public void onDisconnected() {
        RxBus.getInstance().post(new FlagHolder(false));
    }

    public void connectIfDisconnected() {
        hubClient.connectIfDisconnected();
    }

    /**
     * Binding also starts the connection, so a service that is only bound still connects.
     */
    @Override
    public IBinder onBind(Intent intent) {
        hubClient.startConnecting();
        return binder;
    }


    class SendMessageTask implements Runnable {
        final SignalRService service = SignalRService.this;
        String message;
        String creatorId;
        String conversationId;
        private boolean fromQueue;

        public SendMessageTask(String message, String creatorId, String conversationId, boolean fromQueue) {
            this.message = message;
            this.creatorId = creatorId;
            this.conversationId = conversationId;
            this.fromQueue = fromQueue;
        }

        @Override
        public void run() {
            // Queues the message when the hub is down, or when a fresh send arrives during a
            // flush, so that it cannot go out ahead of older queued messages.
            if (!hubClient.isConnected() || (!fromQueue && flushingQueue)) {
                queueMessage(message, creatorId, conversationId);
            } else {
                OutgoingMessageRequest outgoingRequest = new OutgoingMessageRequest(this);
                ResponseEnvelope<SendMessageRequest> envelope = new ResponseEnvelope<>();
                envelope.setAccessToken(TokenStore.getBearerHeader());
                envelope.setData(new SendMessageRequest(creatorId, message, conversationId));

                // Invokes the hub's send method with the bearer token and the message payload; the
                // request and callback objects receive this task.
                hubClient.invoke("OnSendMessage", envelope, outgoingRequest, new SendMessageCallback(this));
            }
        }
    }

    @Override
    public void onConnected() {
        RxBus.getInstance().post(new FlagHolder(true));

        // The session update is issued before the flush, so it goes out ahead of any queued
        // message.
        sendSessionUpdate();
        flushPendingMessages();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The queue must exist before any send, retry or connection callback, since every one of
        // these paths locks on it.
        pendingMessages = new ArrayDeque<>();

        // The hub address comes from the system property mapp.url.hub, with a built-in default
        // when the property is unset.
        String hubUrl = System.getProperty("mapp.url.hub", "https://hub.example");
        String hubName = "conversationHubTcm";

        // This service is passed as both the connection listener and the lifecycle listener, which
        // is how onConnected, onDisconnected, onStarting and onStopped get called.
        hubClient = SignalRManager.create(getApplicationContext(), hubUrl, hubName, ApiClient.createConverter(), this, this);
    }


    @Override
    public void onDestroy() {
        // Releases the hub client before the service itself is torn down.
        hubClient.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);

        // Every start request calls startConnecting again, just as onBind does.
        hubClient.startConnecting();

        return result;
    }

}
