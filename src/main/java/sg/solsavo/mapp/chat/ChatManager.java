/*
 * Holds the single chat helper that tracks which conversation, if any, is open on screen and
 * reports message statuses over the REST API. Its constructor registers a ChatActivityListener
 * with Foreground. That listener sets conversationId while a ChatMessagesActivity is started and
 * clears it when the activity stops.
 */
package sg.solsavo.mapp.chat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.RequestManager;
import sg.solsavo.mapp.chat.network.ChatApiClient;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.chat.model.request.MessageStatusRequest;
import sg.solsavo.mapp.utils.Foreground;

public class ChatManager {

    /**
     * Created eagerly when the class loads, so the Foreground registration in the constructor
     * happens on first use of ChatManager.
     */
    private static ChatManager instance = new ChatManager();

    String conversationId;

    private RequestManager apiClient;

    private ChatManager() {
        apiClient = new RequestManager();

        ChatActivityListener chatActivityListener = new ChatActivityListener(this, ChatMessagesActivity.class);
        Foreground.getInstance().addActivityListener(chatActivityListener);
    }

    public static ChatManager getInstance() {
        return instance;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Sends a one-element list that marks the message as STATUS_SENT through ChatApiClient and
     * RequestManager, not through the hub service.
     */
    public void updateMessageStatus(String messageId, String conversationId) {
        List<MessageStatusRequest> statusRequests = new ArrayList<>();
        statusRequests.add(new MessageStatusRequest(messageId, conversationId, MessageStatusRequest.STATUS_SENT));

        Call request = ChatApiClient.getApi().updateMessageStatus(statusRequests);

        apiClient.enqueue(request, ApiAction.UPDATE_MESSAGE_STATUSES);
    }

    /**
     * Returns true whenever no chat screen is open, because conversationId is then null: "a" with
     * "a" open gives false, "a" with nothing open gives true. A null argument throws
     * NullPointerException.
     */
    public boolean isOtherConversation(String conversationId) {
        return !conversationId.equals(this.conversationId);
    }
}
