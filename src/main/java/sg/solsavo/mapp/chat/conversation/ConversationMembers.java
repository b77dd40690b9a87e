/*
 * Carries the Gson-parsed lists of current and removed members for one conversation id. Both lists
 * start null and stay null when the JSON omits their key, so callers must check for null before
 * iterating.
 */
package sg.solsavo.mapp.chat.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationMembers {
    @Expose
    @SerializedName("conversationId")
    private String conversationId;
    @Expose
    @SerializedName("memberList")
    private List<ChatMember> memberList = null;
    @Expose
    @SerializedName("removedMemberList")
    private List<ChatMember> removedMemberList = null;

    public String getConversationId() {
        return conversationId;
    }

    public List<ChatMember> getMemberList() {
        return memberList;
    }

    public List<ChatMember> getRemovedMemberList() {
        return removedMemberList;
    }
}
