/*
 * Carries a conversation id and an action-required flag as Gson reads them from JSON.
 */
package sg.solsavo.mapp.chat.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationAction {
    @Expose
    @SerializedName("actionRequired")
    private Boolean actionRequired;
    @Expose
    @SerializedName("conversationId")
    private String conversationId;

    public Boolean getActionRequired() {
        return actionRequired;
    }

    public String getConversationId() {
        return conversationId;
    }
}
