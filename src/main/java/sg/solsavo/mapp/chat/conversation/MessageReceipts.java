/*
 * Tracks delivery and read receipts for a message as two RealmLists of members plus a status code,
 * all stored in Realm. Every new instance starts with status -1 and two empty lists.
 */
package sg.solsavo.mapp.chat.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class MessageReceipts extends RealmObject {

    @Expose
    @SerializedName("delivered")
    private RealmList<ChatMember> delivered;
    @Expose
    @SerializedName("read")
    private RealmList<ChatMember> read;

    private int status;
    /**
     * serialize = false lets Gson read messageId from JSON but never write it out.
     */
    @Expose(serialize = false)
    @SerializedName("messageId")
    private String messageId;

    public MessageReceipts() {
        // -1 is also the value resetStatus restores. ChatMessage.isRead and isPending both return
        // false for it.
        this(-1);
    }

    public MessageReceipts(final int status) {
        super();
        setStatus(status);
        setDelivered(new RealmList<>());
        setRead(new RealmList<>());
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDelivered(RealmList delivered) {
        this.delivered = delivered;
    }

    public void setRead(RealmList read) {
        this.read = read;
    }

    public RealmList<ChatMember> getDeliveredUsers() {
        return getDelivered();
    }

    public int getStatus() {
        return getStatusCode();
    }

    public String getMessageId() {
        return getMessageIdValue();
    }

    public RealmList<ChatMember> getReadUsers() {
        return getRead();
    }

    public RealmList getDelivered() {
        return delivered;
    }

    public int getStatusCode() {
        return status;
    }

    public RealmList getRead() {
        return read;
    }

    public String getMessageIdValue() {
        return messageId;
    }

    public void resetStatus() {
        setStatus(-1);
    }

}
