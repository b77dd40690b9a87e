/*
 * Carries a status change for one message as parsed by Gson from JSON: the conversation id, the
 * server and temporary message ids, the user id, the status code and a modify time. The class has
 * getters only, so values come solely from deserialization, and modifyTime has no getter.
 */
package sg.solsavo.mapp.chat.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageStatusUpdate {
    @Expose
    @SerializedName("conversationId")
    private String conversationId;
    @Expose
    @SerializedName("messageId")
    private String messageId;
    @Expose
    @SerializedName("modifyTime")
    private long modifyTime;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("userId")
    private long userId;
    @Expose
    @SerializedName("tempMessageId")
    private String tempMessageId;

    public String getConversationId() {
        return conversationId;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getStatus() {
        return status;
    }

    public String getTempMessageId() {
        return tempMessageId;
    }

    public long getUserId() {
        return userId;
    }
}
