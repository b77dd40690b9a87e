/*
 * Pairs a conversation id with a user id, as parsed by Gson from JSON.
 */
package sg.solsavo.mapp.chat.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationUser {
    @Expose
    @SerializedName("conversationId")
    private String conversationId;
    @Expose
    @SerializedName("userId")
    private long userId;

    public String getConversationId() {
        return conversationId;
    }

    /**
     * Boxes the long field, so the result is never null and is 0 when the key was absent.
     */
    public Long getUserId() {
        return userId;
    }
}
