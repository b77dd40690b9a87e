/*
 * Drives one chat screen: it loads or creates a conversation through the REST api, pages its
 * messages into the view, and relays live RxBus events, while a SignalR service sends messages,
 * typing notices and read statuses. onStart subscribes to the bus and asks the view to bind the
 * service; onStop disposes every subscription and unbinds. Each request result returns through
 * onResult, which switches on the ApiAction: a conversation result resets the message list and
 * picks a page size from the unread count, and the first page result marks the initial load done
 * and replays messages that arrived from the bus before it. Messages that cannot be marked read at
 * once wait in queuedMessages until flushQueuedMessages.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.content.ServiceConnection;
import android.util.Log;

import app.presenter.OfferBasePresenter;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.chat.ChatManager;
import sg.solsavo.mapp.chat.DateFormatter;
import sg.solsavo.mapp.chat.SignalRService;
import sg.solsavo.mapp.chat.network.ChatApiClient;
import sg.solsavo.mapp.chat.events.MessageStatusesUpdatedEvent;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.chat.events.TimedKey;
import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.conversation.ChatMessage;
import sg.solsavo.mapp.chat.conversation.Conversation;
import sg.solsavo.mapp.chat.conversation.ConversationAction;
import sg.solsavo.mapp.chat.conversation.ConversationMembers;
import sg.solsavo.mapp.chat.conversation.ConversationUser;
import sg.solsavo.mapp.chat.conversation.MessageNotification;
import sg.solsavo.mapp.chat.conversation.MessageReceipts;
import sg.solsavo.mapp.chat.conversation.MessageStatusUpdate;
import sg.solsavo.mapp.chat.conversation.TextValue;
import sg.solsavo.mapp.chat.model.request.MarkMessagesRequest;
import sg.solsavo.mapp.chat.model.request.MessageStatusRequest;
import sg.solsavo.mapp.chat.model.request.OfferRecipientRequest;
import sg.solsavo.mapp.chat.model.request.RecipientRequest;
import sg.solsavo.mapp.pojos.primitives.Creator;
import sg.solsavo.mapp.pojos.primitives.FlagHolder;
import sg.solsavo.mapp.utils.Foreground;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class ChatMessagesPresenter extends OfferBasePresenter<ChatMessagesView> {
    /**
     * Default page size: used when the conversation has 1 to 19 unread messages, when it has none
     * (through loadMessagesBefore), and for every older-messages page.
     */
    private final int smallPageSize = 20;
    /**
     * Upper bound on the first load: with 20 to 99 unread the exact unread count is requested, and
     * with 100 or more only 100.
     */
    private final int largePageSize = 100;
    private Disposable newMessageSubscription;
    private Disposable messageStatusSubscription;
    private Disposable typingSubscription;
    private Disposable sendResultSubscription;
    private Disposable readReceiptSubscription;
    private Disposable conversationUpdateSubscription;
    private Disposable userJoinSubscription;
    private Disposable pendingModeSubscription;
    private Disposable reconnectSubscription;
    /**
     * Starts as an empty Conversation and is replaced by each conversation result in onResult;
     * every request, bus filter and type check reads its id or type from here.
     */
    private Conversation conversation = new Conversation();
    /**
     * Messages received from the server for the open conversation. The code treats index 0 as the
     * newest, because reconnect loads after it, and the last element as the oldest, because
     * loadOlderMessages pages before it. Own messages from sendMessage are shown in the view but
     * are not added here.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    /**
     * Callback for the page requests made by loadMessages and loadMessagesBefore; it is separate
     * from the callback passed to the constructor and can be replaced through setCallback.
     */
    private ApiCallback callback = new ApiCallbackImpl();
    //signalr service
    SignalRService signalRService;
    /**
     * Incoming messages shown while the app was in the background or the service was not
     * connected; flushQueuedMessages later marks them read in arrival order.
     */
    private Deque<ChatMessage> queuedMessages = new ArrayDeque<>();
    /**
     * Bus messages that arrive before the first page has loaded; sendPendingMessages replays them
     * so they are added after the loaded history.
     */
    private Deque<ChatMessage> pendingMessages = new ArrayDeque<>();
    //whether the initial load is done or not
    private boolean initialLoadDone = false;
    /**
     * This class never assigns signalRService and only sets connected to false (in onStop), so
     * both must be set elsewhere in the package. sendMessage, sendConversationJoin and
     * markMessagesReceived check connected first and, when it is false, ask the view to bind
     * instead of acting.
     */
    boolean connected = false;
    /**
     * One connection object for the presenter's whole life, so the view binds and unbinds with the
     * same instance.
     */
    private final ServiceConnection serviceConnection = new SignalRServiceConnection(this);

    //initialize
    public ChatMessagesPresenter(ApiCallback callback, ErrorListener errorListener) {
        super(callback, errorListener);

    }

    /**
     * Shows a live message only if it belongs to the open conversation and a view is attached. It
     * then marks the message read at once when the app is in the foreground and the service is
     * connected, and otherwise queues it for flushQueuedMessages; messages for other conversations
     * are ignored.
     */
    private void handleIncomingMessage(ChatMessage msg) {
        if (msg != null) {
            //only messages of the open conversation are shown
            if (msg.getConversationIdText().equalsIgnoreCase(conversation.getId()) && isViewAttached()) {
                getView().addMessage(msg, true);
                if (Foreground.getInstance().isForeground() && connected) {
                    signalRService.markAsRead(msg);
                } else {
                    queuedMessages.add(msg);
                }
            }
        }
    }
    //User global state
    private void requestUserState() {
        sendRequest(ChatApiClient.getApi().getUserState(), ApiAction.GET_USER_STATE);
    }



    public void createPersonalConversation(long userId) {

        // The result is handled by the CREATE_RETURN_CONVERSATION branch of onResult, which shows
        // the conversation and loads its first page.
        sendRequestWithCallbacks(ChatApiClient.getApi().getOrCreatePersonalConversation(new RecipientRequest(userId)), ApiAction.CREATE_RETURN_CONVERSATION,
                detailsCallback, listCallback.copy());
    }

    /**
     * Results arrive as GET_MESSAGES, which sends read statuses for the page before adding it (see
     * onResult); amount comes from the unread-count rules there.
     */
    public void loadMessages(long fromDate, int amount) {
        sendRequestWithCallbacks(ChatApiClient.getApi().getMessagesFromDate(conversation.getId(), fromDate, amount),
                ApiAction.GET_MESSAGES, callback, listCallback);
    }

    public void createDealConversation(long recipientId, long offerId) {
        sendRequestWithCallbacks(ChatApiClient.getApi().createDealConversation(new OfferRecipientRequest(offerId, recipientId)),
                ApiAction.CREATE_RETURN_DEAL_CONVERSATION, detailsCallback, listCallback.copy());
    }



    /**
     * Results come back as UPDATE_MESSAGES_STATUSES, whose switch case passes the receipt list to
     * the view.
     */
    public void updateMessageStatuses(List<String> messageIds) {
        sendRequest(ChatApiClient.getApi().getMessageStatuses(MarkMessagesRequest.of(conversation.getId(), messageIds)), ApiAction.UPDATE_MESSAGES_STATUSES);
    }

    protected void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        // Null responses are ignored; the next five actions are handled even when the response
        // carries no data.
        if (response == null) {
            return;
        }
        // Each of these branches posts a Creator.create() event on RxBus before updating the view
        // or local state.
        if (ApiAction.DELETE_GROUP == action) {
            RxBus.getInstance().post(Creator.create());
            getView().onGroupDeleted();
        } else if (ApiAction.DELETE_PERSONAL == action) {
            RxBus.getInstance().post(Creator.create());
            getView().onPersonalDeleted();
        } else if (ApiAction.LEAVE_GROUP == action) {
            RxBus.getInstance().post(Creator.create());
            getView().onLeftGroup();
        } else if (ApiAction.UPDATE_MESSAGE_STATUSES == action) {
            RxBus.getInstance().post(Creator.create());
            RxBus.getInstance().post(new MessageStatusesUpdatedEvent());
        } else if (ApiAction.MARK_UNMARK_AS_PENDING == action) {
            RxBus.getInstance().post(Creator.create());
            // Flips the local flag to match what toggleMarkAsPending sent: if the flag was false
            // the request sent true, and on success the flag becomes true.
            conversation.updateActionRequired(!conversation.isActionRequired());
        } else if (response.getData() == null) {
            return;
        } else {
            switch (action) {
                // No break: after read statuses are sent for a non-empty page, GET_MESSAGES falls
                // through and adds the page exactly as GET_MESSAGES_FROM_DATE does.
                case GET_MESSAGES:
                    if (((List) response.getData()).size() > 0) {
                        markMessagesReceived(((List<ChatMessage>) response.getData()));
                    }
                case GET_MESSAGES_FROM_DATE:
                    if ((((List<ChatMessage>) response.getData()).size()) > 0) {
                        messages.addAll(((List) response.getData()));
                        getView().addMessages((List<ChatMessage>) response.getData());
                    }
                    // Set even for an empty page, so live messages stop being buffered and those
                    // buffered so far are replayed right after the history.
                    initialLoadDone = true;
                    sendPendingMessages();
                    break;
                case GET_MESSAGES_AFTER_CONNECTED:
                    List<ChatMessage> middleMessages = (List<ChatMessage>) response.getData();
                    if (middleMessages.size() > 0) {
                        // Each backfilled message is inserted at the front of the list and added
                        // to the view as not new; a result that arrives with no view attached
                        // still updates the list.
                        for(ChatMessage m:middleMessages) {
                            messages.add(0, m);
                            if (isViewAttached()) {
                                getView().addMessage(m, false);
                            }
                        }

                    }
                    break;
                case GET_CONVERSATION:

                case CREATE_RETURN_DEAL_CONVERSATION:

                case CREATE_RETURN_CONVERSATION:
                    // GET_CONVERSATION and both create actions share this branch: the result
                    // replaces the conversation, ChatManager receives its id, and the old message
                    // list is cleared before the first page is requested.
                    this.conversation = (Conversation) response.getData();
                    ChatManager.getInstance().setConversationId(conversation.getId());
                    getView().showConversation(this.conversation);
                    // Type 5 is the value isConversationClosed checks.
                    if (conversation.getType() == 5) {
                        getView().showClosed();
                    }
                    getView().hideProgress();
                    //clear the messages
                    this.messages.clear();
                    // Page size by unread count: 5 unread loads 20, 45 loads 45, 250 loads 100.
                    // With 0 unread, loadMessagesBefore loads 20 through GET_MESSAGES_FROM_DATE,
                    // which sends no read statuses.
                    if (conversation.getUnreadTotal() > 0 && conversation.getUnreadTotal() < smallPageSize) {
                        loadMessages(DateFormatter.getNow(), smallPageSize);
                    } else if (conversation.getUnreadTotal()== 0) {
                        loadMessagesBefore(DateFormatter.getNow());
                    } else {
                        if (conversation.getUnreadTotal() < largePageSize) {
                            loadMessages(DateFormatter.getNow(), conversation.getUnreadTotal());
                        } else {
                            loadMessages(DateFormatter.getNow(), largePageSize);
                        }
                    }
                    // The user state is requested only when the conversation has unread messages.
                    if (conversation.getUnreadTotal() >0) {
                        requestUserState();
                    }
                    break;
                case SEND_ATTACHMENT:
                    ChatMessage msg = (ChatMessage) response.getData();
                    // The uploaded attachment comes back as a message and is shown only if it
                    // belongs to the open conversation.
                    if (msg.getConversationIdText().equalsIgnoreCase(conversation.getId()) && isViewAttached()) {
                        getView().addMessage(msg, false);
                    }
                    break;
                case UPDATE_MESSAGES_STATUSES:
                    if (isViewAttached()) {
                        ((ChatMessagesView)getView()).updateMessageStatusList((List<MessageReceipts>)response.getData());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Drains pendingMessages in arrival order through handleIncomingMessage, so each is filtered
     * by conversation and then read or queued like a live message. It runs after each first-page
     * result, and an empty queue does nothing.
     */
    public void sendPendingMessages() {
        ChatMessage msg = pendingMessages.poll();
        while (msg != null) {
            Log.e("testtdup", "adding pending message " + msg.getData());
            handleIncomingMessage(msg);
            msg = pendingMessages.poll();
        }
    }

    public Conversation getCurrentConversation() {
        return conversation;
    }


    /**
     * Type 5 also makes onResult call showClosed.
     */
    public boolean isConversationClosed() {
        return conversation.getType() == 5;

    }

    /**
     * Matches members against the cached current user by user id; an empty list gives false.
     */
    private boolean containsCurrentUser(List<ChatMember> memberList) {
        for (ChatMember member : memberList) {
            if (member.getUserIdValue() == UserCache.getUser().getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only types 1 and 3 allow sending; every other type, including values not listed, returns
     * false.
     */
    public boolean canSendMessages() {
        switch (conversation.getType()) {
            case 1:
            case 3:
                return true;
            case 0:
            case 2:
                return false;
            case 4:
            case 5:
                return false;
        }
        return false;
    }

    /**
     * Sends one batch with a read status for every message in the page that the current user did
     * not write; a page of only own messages sends nothing. When the service is not connected,
     * this only asks the view to bind and returns, so no statuses are sent for this page.
     */
    private void markMessagesReceived(List<ChatMessage> messages) {
        if (!connected) {
            getView().bindSignalRService(serviceConnection);
            return;
        }

        List<MessageStatusRequest> messageStatusList = new ArrayList<>();
        for (ChatMessage m : messages) {
            if (m.getCreatorUser().getUserIdValue() != UserCache.getUser().getId()) { //no need to send receipt for own messages
                messageStatusList.add(new MessageStatusRequest(m, MessageStatusRequest.STATUS_READ));
            }
        }

        if (messageStatusList.size() > 0) {
            signalRService.sendMessageStatuses(messageStatusList);
        }
    }

    /**
     * Pages back from the oldest held message; with an empty list nothing is requested.
     */
    public void loadOlderMessages() {
        if (messages.size() > 0) {
            ChatMessage lastMessage = messages.get(messages.size() - 1);
            loadMessagesBefore(lastMessage.getCreatedOn());
        }
    }

    /**
     * Loads smallPageSize (20) messages from fromDate as GET_MESSAGES_FROM_DATE, which adds them
     * without sending read statuses.
     */
    public void loadMessagesBefore(long fromDate) {
        sendRequestWithCallbacks(ChatApiClient.getApi().getMessagesFromDate(conversation.getId(), fromDate, smallPageSize),
                ApiAction.GET_MESSAGES_FROM_DATE, callback, listCallback);
    }

    /**
     * Fetches the messages in the given time range; results go to the GET_MESSAGES_AFTER_CONNECTED
     * branch, which puts them at the front of the list.
     */
    public void loadMessagesBetween(long startDate, long endDate) {
        sendRequest(ChatApiClient.getApi().getMessagesByDate(conversation.getId(), startDate, endDate),
                ApiAction.GET_MESSAGES_AFTER_CONNECTED);
    }

    /**
     * Sends the negation of the current flag; the local flag flips only when the
     * MARK_UNMARK_AS_PENDING result arrives.
     */
    public void toggleMarkAsPending() {
        sendRequestWithCallbacks(ChatApiClient.getApi().setActionRequired(conversation.getId(), !conversation.isActionRequired()),
                ApiAction.MARK_UNMARK_AS_PENDING, detailsCallback, listCallback);
    }

    public void deleteGroup(String id) {
        sendRequestWithCallbacks(ChatApiClient.getApi().deleteConversation(id), ApiAction.DELETE_GROUP,
                detailsCallback, listCallback);
    }

    public void deletePersonal(String id) {
        sendRequestWithCallbacks(ChatApiClient.getApi().hideConversation(id), ApiAction.DELETE_PERSONAL,
                detailsCallback, listCallback);
    }

    public void leaveGroup(String id) {
        sendRequestWithCallbacks(ChatApiClient.getApi().removeConversationUsers(id), ApiAction.LEAVE_GROUP,
                detailsCallback, listCallback);
    }

    public void getConversation(String id) {
        sendRequestWithCallbacks(ChatApiClient.getApi().getConversation(id), ApiAction.GET_CONVERSATION,
                detailsCallback, listCallback.copy());
    }

    /**
     * A null url does nothing. Size is checked in whole KiB by integer division, so 5,121,023
     * bytes passes (5000 KiB) and 5,121,024 bytes (5001 KiB) is rejected. A missing or empty file
     * has length 0 and gets the corrupted-file error.
     */
    public void sendAttachment(String url) {
        if (url != null) {
            File file = new File(url);

            //if file is too large
            if (((file.length() / 1024) > 5000)) {
                getView().showErrorResource(R.string.error_message_too_large_file);
            } else if (file.length() == 0) {
                getView().showErrorResource(R.string.error_message_corrupted_file);
            } else {
                String type = "image/*";
                if (url.endsWith(".png")) {
                    type = "image/png";
                } else if (url.endsWith(".jpg") || url.endsWith(".jpeg")) {
                    type = "image/jpeg";
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse(type), file);
                // Sent as a multipart form field named file, carrying the file's own name.
                MultipartBody.Part attachmentPart =
                        MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                sendRequestWithCallbacks(ChatApiClient.getApi().uploadAttachment(conversation.getId(), attachmentPart), ApiAction.SEND_ATTACHMENT,
                        detailsCallback, listCallback);
            }
        }
    }

    /**
     * Does nothing without a view; a null error text falls back to the generic string resource.
     */
    private void showError(String error) {
        if (!isViewAttached()) return;
        if (error != null) {
            getView().showToast(error);
        } else {
            getView().showErrorResource(R.string.something_went_wrong);
        }

    }

    /**
     * When not connected, this only asks the view to bind and returns; the text is not kept, so it
     * must be sent again. An empty string sends nothing.
     */
    public void sendMessage(String message) {
        if (!connected) {
            getView().bindSignalRService(serviceConnection);
            return;
        }
        if (message.length() > 0) {


            // The same uuid is the local id, the temporary id and the id sent to the server, so the
            // local copy can be matched to the server's echo.
            String uuid = UUID.randomUUID().toString();
            // The local copy gets MessageReceipts(0) as its status, the current time and the
            // current user as creator, and is added to the view as not new before the text goes to
            // the service.
            ChatMessage msg = new ChatMessage(conversation.getId(), message);
            msg.updateStatus(new MessageReceipts(0));
            msg.updateCreatedOn(new Date().getTime());
            msg.updateMessageId(uuid);
            msg.updateTempMessageId(uuid);
            msg.updateCreator(new ChatMember(UserCache.getUser().getId()));
            getView().addMessage(msg, false);
            signalRService.sendMessage(message, conversation.getId(), uuid);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Send-result notices: one not marked visible shows its subtitle as a notification and its
        // title as an error, or the generic error when the title is null. A visible one marks the
        // failed message, or else its quoted message, but only when that message belongs to this
        // conversation.
        sendResultSubscription = RxBus.getInstance().subscribe(MessageNotification.class, msgNotification -> {
            if (msgNotification != null) {
                if (!msgNotification.isVisible()) {
                    if (isViewAttached()) {
                        ((ChatMessagesView)getView()).showNotification(msgNotification.getSubtitle());
                    }
                    showError(msgNotification.getTitle());
                } else {
                    if (msgNotification.getMessage() != null &&
                            msgNotification.getMessage().getConversationIdText().equalsIgnoreCase(conversation.getId())) {
                        if (!isViewAttached()) return;
                        ((ChatMessagesView)getView()).showMessageError(msgNotification.getMessage(), msgNotification.getSubtitle());
                    } else if (msgNotification.getQuotedMessage() != null &&
                            msgNotification.getQuotedMessage().getConversationIdText().equalsIgnoreCase(conversation.getId())) {
                        if (!isViewAttached()) return;
                        ((ChatMessagesView)getView()).showMessageError(msgNotification.getQuotedMessage(), msgNotification.getSubtitle());

                    }
                }
            }
        });

        // Until the first page has loaded, live messages are held in pendingMessages so they are
        // not shown before the history.
        newMessageSubscription = RxBus.getInstance().subscribe(ChatMessage.class, msg -> {
            if (initialLoadDone) {
                handleIncomingMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        });

        messageStatusSubscription = RxBus.getInstance().subscribe(MessageStatusUpdate.class, statusUpdate -> {
            if (statusUpdate != null && statusUpdate.getConversationId().equalsIgnoreCase(conversation.getId())
                    && isViewAttached()) {
                ((ChatMessagesView)getView()).updateMessageStatus(statusUpdate);
            }
        });
        // Read-receipt events carry a user id, and the view updates that user's last read time.
        readReceiptSubscription = RxBus.getInstance().subscribe(ConversationUser.class, userEvent -> {
            if (userEvent != null && userEvent.getConversationId().equalsIgnoreCase(conversation.getId())
                    && isViewAttached()) {
                ((ChatMessagesView)getView()).updateLastReadTime(userEvent.getUserId());
            }
        });
        conversationUpdateSubscription = RxBus.getInstance().subscribe(TextValue.class, value -> {
            if (value != null && value.getValue().equalsIgnoreCase(conversation.getId()) && isViewAttached()) {
                ((ChatMessagesView)getView()).refreshStatus();
            }
        });
        // Member changes refresh the receipts on the UI thread, and if the current user was among
        // the removed members the typing indicator is stopped.
        userJoinSubscription = RxBus.getInstance().subscribe(ConversationMembers.class, members -> {
            if (members != null && members.getConversationId().equalsIgnoreCase(conversation.getId())) {
                runOnUiThread(v -> v.showReceipts(members.getMemberList()));
                if (containsCurrentUser(members.getRemovedMemberList())) {
                    if (!isViewAttached()) return;
                    ((ChatMessagesView)getView()).showTypingStopped();
                }
            }
        });
        // Pushed changes set the flag to the server's value instead of toggling it.
        pendingModeSubscription = RxBus.getInstance().subscribe(ConversationAction.class, action -> {
            if (action != null && action.getConversationId().equalsIgnoreCase(conversation.getId())) {
                RxBus.getInstance().post(Creator.create());
                conversation.updateActionRequired(action.getActionRequired());
            }
        });

        // On a true flag, and only when messages are held, this loads what arrived after the
        // newest one: with a newest createdOn of 1000 the range is 1001 to now, and the +1 leaves
        // out the message already held.
        reconnectSubscription = RxBus.getInstance().subscribe(FlagHolder.class, flag -> {
            if (flag != null && flag.getFlag() && !messages.isEmpty()) {
                loadMessagesBetween(messages.get(0).getCreatedOn() + 1, System.currentTimeMillis());
            }
        });
        typingSubscription = RxBus.getInstance().subscribe(TimedKey.class, event -> {
            if(event!= null && event.getKey().equalsIgnoreCase(conversation.getId()) && isViewAttached()) {
                ((ChatMessagesView)getView()).showTypingIndicator();
            }
        });
        // The service is bound last, after every subscription is in place.
        getView().bindSignalRService(serviceConnection);
    }

    /**
     * Sends a typing notification for the open conversation; when not connected, it only asks the
     * view to bind.
     */
    public void sendConversationJoin() {
        if (!connected) {
            getView().bindSignalRService(serviceConnection);
            return;
        }
        signalRService.sendTypingNotification(conversation.getId());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Assumes onStart has run: each subscription field is dereferenced without a null check.
        newMessageSubscription.dispose();
        messageStatusSubscription.dispose();
        typingSubscription.dispose();
        sendResultSubscription.dispose();
        readReceiptSubscription.dispose();
        conversationUpdateSubscription.dispose();
        userJoinSubscription.dispose();
        pendingModeSubscription.dispose();
        reconnectSubscription.dispose();
        // Unbinds only while connected and then clears the flag, so the next onStart starts
        // unconnected.
        if (connected) {
            getView().unbindSignalRService(serviceConnection);
            connected = false;
        }
    }

    @Override
    public String getPresenterName() {
        return "ChatMessagesPresenter";
    }


    /**
     * Marks each queued message read in arrival order; it uses signalRService without checking
     * connected, so it must run only once the service is set.
     */
    public void flushQueuedMessages() {
        ChatMessage msg = queuedMessages.poll();
        while (msg != null) {
            signalRService.markAsRead(msg);
            msg = queuedMessages.poll();
        }
    }
}
