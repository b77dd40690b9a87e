package sg.solsavo.mapp.chat.model;

/**
 * A chat message that could not be sent yet. It waits in SignalRService's queue until the hub
 * connects again or its retry timer fires. Instances compare by identity, so two queued messages
 * with the same text stay apart.
 */
public class PendingMessage {

    /**
     * Fixed at creation. There is no equals or hashCode override, which gives the identity
     * comparison the class comment relies on.
     */
    private final String message;
    private final String senderId;
    private final String conversationId;

    public PendingMessage(String message, String senderId, String conversationId) {
        this.message = message;
        this.senderId = senderId;
        this.conversationId = conversationId;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
