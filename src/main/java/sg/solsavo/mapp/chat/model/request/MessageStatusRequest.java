/*
 * Gson body that sets a new status on one message of a conversation. It is built from raw ids or
 * from a ChatMessage.
 */
package sg.solsavo.mapp.chat.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sg.solsavo.mapp.chat.conversation.ChatMessage;

public class MessageStatusRequest {

    /**
     * Status codes sent as newStatus: STATUS_UNSET is 0, STATUS_SENT is 1, and STATUS_READ is 2.
     */
    public static int STATUS_UNSET = 0;
    public static int STATUS_SENT = 1;
    public static int STATUS_READ = 2;

    @SerializedName("messageId")
    @Expose
    private String messageId;
    @SerializedName("conversationId")
    @Expose
    private String conversationId;
    @SerializedName("newStatus")
    @Expose
    private int newStatus;


    public MessageStatusRequest(String messageId, String conversationId, int newStatus) {
        this.messageId = messageId;
        this.conversationId = conversationId;
        this.newStatus = newStatus;
    }

    /**
     * Copies only the two ids and leaves newStatus at 0, which equals STATUS_UNSET. The
     * two-argument form below then overwrites it.
     */
    public MessageStatusRequest(ChatMessage chatMessage) {
        messageId = chatMessage.getId();
        conversationId = chatMessage.getConversationIdText();
    }

    public MessageStatusRequest(ChatMessage chatMessage, int newStatus) {
        this(chatMessage);
        this.newStatus = newStatus;
    }
}
