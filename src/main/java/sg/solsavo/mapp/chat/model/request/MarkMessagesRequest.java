/*
 * Gson body naming a conversation and the message ids to mark in it, built through the of factory.
 */
package sg.solsavo.mapp.chat.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarkMessagesRequest {
    @SerializedName("conversationId")
    @Expose
    private String conversationId;
    @SerializedName("messageIds")
    @Expose
    private List<String> messageIds;

    /**
     * This is the only way to set messageIds, because that setter is private. The list is stored
     * as given, not copied.
     */
    public static MarkMessagesRequest of(String conversationId, List<String> messageIds) {
        MarkMessagesRequest payload = new MarkMessagesRequest();
        payload.setConversationId(conversationId);
        payload.setMessageIds(messageIds);
        return payload;
    }

    private void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
