/*
 * Stores a conversation in Realm and maps it to and from JSON through Gson, keeping member and
 * message lists as RealmLists next to its scalar details. Public getters such as getId, getTitle
 * and getMembers forward to second-level accessors like getConversationIdValue, which read the
 * field, so either name gives the same value. Apart from the two list setters, the only change
 * path shown is updateActionRequired, which goes through setActionRequired.
 */
package sg.solsavo.mapp.chat.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Conversation extends RealmObject {

    @Expose
    @SerializedName("id")
    private String conversationId;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("creator")
    private ChatMember creator;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("offerName")
    private String offerName;
    @Expose
    @SerializedName("lastMessage")
    private String lastMessage;
    /**
     * Holds ChatMember entries. getUserList and setUserList use the raw RealmList type, so element
     * types are not checked there.
     */
    @Expose
    @SerializedName("userList")
    private RealmList<ChatMember> userList;
    @Expose
    @SerializedName("messages")
    private RealmList<ChatMessage> messages;
    @Expose
    @SerializedName("createDate")
    private long createDate;
    @Expose
    @SerializedName("modifyDate")
    private long modifyDate;
    @Expose
    @SerializedName("offerId")
    private long offerId;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("unreadCount")
    private int unreadCount;

    @Expose
    @SerializedName("actionRequired")
    private boolean actionRequired;

    @Expose
    @SerializedName("muteConversation")
    private boolean muteConversation;

    @Expose
    @SerializedName("isMoved")
    private boolean isMoved;

    @Expose
    @SerializedName("isHelpdeskChat")
    private boolean isHelpdeskChat;

    /**
     * Leaves both lists null rather than empty. getMembers therefore returns null until JSON
     * parsing or setUserList supplies a list, and callers must check for null.
     */
    public Conversation() {
        setUserList(null);
        setMessages(null);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public RealmList getUserList() {
        return userList;
    }

    public void setMessages(RealmList messages) {
        this.messages = messages;
    }

    public void setActionRequired(boolean actionRequired) {
        this.actionRequired = actionRequired;
    }

    public void setUserList(RealmList userList) {
        this.userList = userList;
    }

    public void updateActionRequired(boolean actionRequired) {
        setActionRequired(actionRequired);
    }

    public String getId() {
        return getConversationIdValue();
    }

    public ChatMember getCreator() {
        return getCreatorUser();
    }

    public String getImageUrl() {
        return getThumbnailUrl();
    }

    public long getOfferId() {
        return getOfferNumber();
    }

    public String getTitle() {
        return getTitleText();
    }

    public int getType() {
        return getTypeId();
    }

    /**
     * Gives the same value as getUnreadCount, since both read unreadCount.
     */
    public int getUnreadTotal() {
        return getUnreadCount();
    }

    /**
     * Returns the raw RealmList as List<ChatMember> through an unchecked conversion. The result is
     * the stored field itself, not a copy, and may be null.
     */
    public List<ChatMember> getMembers() {
        return getUserList();
    }

    public boolean isActionRequired() {
        return isActionRequiredState();
    }

    public boolean isHelpdeskChat() {
        return isHelpdeskChatEnabled();
    }

    public boolean isActionRequiredState() {
        return actionRequired;
    }

    public ChatMember getCreatorUser() {
        return creator;
    }

    public String getConversationIdValue() {
        return conversationId;
    }

    public String getThumbnailUrl() {
        return imageUrl;
    }

    public boolean isHelpdeskChatEnabled() {
        return isHelpdeskChat;
    }

    public long getOfferNumber() {
        return offerId;
    }

    public String getTitleText() {
        return title;
    }

    public int getTypeId() {
        return type;
    }
}
