/*
 * Gson body for creating a conversation, holding its id and the member ids under "users". The list
 * is stored as given, so later changes to it appear when it is serialized.
 */
package sg.solsavo.mapp.chat.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateConversationRequest {
    @SerializedName("conversationId")
    @Expose
    private String conversationId;

    @SerializedName("users")
    @Expose
    private List<Long> users;

    public CreateConversationRequest(String conversationId, List<Long> users) {
        this.conversationId = conversationId;
        this.users = users;
    }
}
