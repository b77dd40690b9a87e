/*
 * Holds one chat message as a Realm-stored object that Gson also fills from JSON, with each field
 * read from the key named in its @SerializedName. Most public getters are aliases that end at the
 * same field, for example getId calls getMessageId and getData calls getDataContent. Each update
 * method simply calls its matching setter. The read and pending checks go through the attached
 * MessageReceipts, so status must be set before they are called.
 */
package sg.solsavo.mapp.chat.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ChatMessage extends RealmObject {
    @Expose
    @SerializedName("conversationId")
    private String conversationId;
    @Expose
    @SerializedName("createdOn")
    private long createdOn;
    @Expose
    @SerializedName("creator")
    private ChatMember creator;
    @Expose
    @SerializedName("data")
    private String data;
    /**
     * Stored as messageId but filled from the JSON key id, and returned by both getMessageId and
     * getId.
     */
    @Expose
    @SerializedName("id")
    private String messageId;
    /**
     * Kept apart from messageId, so a message can hold both ids at once, each set through its own
     * setter.
     */
    @Expose
    @SerializedName("tempMessageId")
    private String tempMessageId;
    @Expose
    @SerializedName("messageType")
    private int messageType;
    @Expose
    @SerializedName("status")
    private MessageReceipts status;
    @Expose
    @SerializedName("attachment")
    private ConversationFile attachment;

    public ChatMessage() {
    }

    /**
     * Sets only the conversation id and the text. messageId, tempMessageId, creator, status and
     * attachment stay null, and createdOn and messageType stay 0, until they are set.
     */
    public ChatMessage(final String conversationId, final String data) {
        setConversationId(conversationId);
        setData(data);
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public MessageReceipts getStatus() {
        return status;
    }

    public String getTempMessageId() {
        return tempMessageId;
    }

    public void setConversationId(final String conversationId) {
        this.conversationId = conversationId;
    }

    public void setStatus(final MessageReceipts status) {
        this.status = status;
    }

    public void setCreator(final ChatMember creator) {
        this.creator = creator;
    }

    public void setData(final String data) {
        this.data = data;
    }

    public void updateStatus(final MessageReceipts status) {
        setStatus(status);
    }

    public void updateCreator(final ChatMember creator) {
        setCreator(creator);
    }

    public void setCreatedOn(final long createdOn) {
        this.createdOn = createdOn;
    }

    public void setMessageId(final String messageId) {
        this.messageId = messageId;
    }

    public void updateCreatedOn(final long createdOn) {
        setCreatedOn(createdOn);
    }

    public void setTempMessageId(final String tempMessageId) {
        this.tempMessageId = tempMessageId;
    }

    public void updateMessageId(final String messageId) {
        setMessageId(messageId);
    }

    public void updateTempMessageId(final String tempMessageId) {
        setTempMessageId(tempMessageId);
    }

    public String getId() {
        return getMessageId();
    }

    public ConversationFile getAttachment() {
        return getAttachmentFile();
    }

    public String getConversationIdText() {
        return getConversationKey();
    }

    public long getCreatedOn() {
        return getCreatedOnTime();
    }

    public ChatMember getCreatorUser() {
        return getCreatorInfo();
    }

    public String getData() {
        return getDataContent();
    }

    public int getMessageTypeCode() {
        return getMessageType();
    }

    public MessageReceipts getStatusValue() {
        return getStatus();
    }

    public String getTempId() {
        return getTempMessageId();
    }

    /**
     * True when the delivered list or the read list holds at least one member, and a null list
     * counts as empty. status itself must not be null, because each branch calls getStatus()
     * before it looks at a list.
     */
    public boolean hasStatusText() {
        return (getStatus().getDeliveredUsers() != null && !getStatus().getDeliveredUsers().isEmpty())
                || (getStatus().getReadUsers() != null && !getStatus().getReadUsers().isEmpty());
    }

    public boolean isRead() {
        // Compares the receipts' status code with 1. A MessageReceipts made with its no-argument
        // constructor holds -1, so this check and isPending both return false until a code is set.
        return getStatusValue().getStatus() == 1;
    }

    public boolean isPending() {
        return getStatusValue().getStatus() == 0;
    }

    /**
     * True for code 0 or 1, and false for -1 or any other code.
     */
    public boolean isPendingOrRead() {
        return isPending() || isRead();
    }

    public ConversationFile getAttachmentFile() {
        return attachment;
    }

    public String getConversationKey() {
        return conversationId;
    }

    public long getCreatedOnTime() {
        return createdOn;
    }

    public ChatMember getCreatorInfo() {
        return creator;
    }

    public String getDataContent() {
        return data;
    }
}
