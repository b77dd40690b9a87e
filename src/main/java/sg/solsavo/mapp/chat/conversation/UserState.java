/*
 * Gson model of the user's unread and action-required state: three id lists, plus count helpers
 * that treat a missing list as empty. Lombok generates equals, hashCode and toString over the
 * three lists, so two states are equal when their lists match.
 */
package sg.solsavo.mapp.chat.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class UserState {

    @SerializedName("unreadMessageIds")
    @Expose
    private List<Object> unreadMessageIds;
    @SerializedName("actionRequiredConversationIds")
    @Expose
    private List<Object> actionRequiredConversationIds;
    @SerializedName("unreadConversationsIds")
    @Expose
    private List<Object> unreadConversationsIds;

    public List<Object> getActionRequiredConversationIds() {
        return actionRequiredConversationIds;
    }

    /**
     * Returns 0 when the list was absent from the JSON. For example, null gives 0 and three ids
     * give 3.
     */
    public int getActionRequiredConversationCount() {
        return actionRequiredConversationIds == null ? 0 : actionRequiredConversationIds.size();
    }

    public List<Object> getUnreadConversationsIds() {
        return unreadConversationsIds;
    }

    public int getUnreadConversationCount() {
        return unreadConversationsIds == null ? 0 : unreadConversationsIds.size();
    }

    public List<Object> getUnreadMessageIds() {
        return unreadMessageIds;
    }
}
