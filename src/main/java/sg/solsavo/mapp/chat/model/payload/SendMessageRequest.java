/*
 * Gson body for sending a chat message: a conversation id, the message data as a string, and a
 * client-side key.
 */
package sg.solsavo.mapp.chat.model.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendMessageRequest {

    @SerializedName("conversationId")
    @Expose
    public String conversationId;

    @SerializedName("data")
    @Expose
    public String data;

    @SerializedName("tempMessageId")
    @Expose
    public String tempMessageId;

    public SendMessageRequest() {
    }

    /**
     * The clientKey argument is sent under tempMessageId.
     */
    public SendMessageRequest(String conversationId, String data, String clientKey) {
        this.conversationId = conversationId;
        this.data = data;
        this.tempMessageId = clientKey;
    }
}
