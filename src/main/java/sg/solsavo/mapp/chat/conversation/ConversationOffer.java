/*
 * Stores an offer that groups conversations, kept in Realm and parsed from JSON by Gson, with
 * counts, a validity date and time zone names. Public getters forward to inner accessors that read
 * the fields, for example getName calls getDisplayName. isOpen works out an open flag from typeId
 * alone.
 */
package sg.solsavo.mapp.chat.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ConversationOffer extends RealmObject {
    @Expose
    @SerializedName("actionRequredCount")
    private int actionRequiredCount;
    @Expose
    @SerializedName("createdOn")
    private long createdOn;
    @Expose
    @SerializedName("id")
    private String offerKey;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("offerId")
    private long offerId;
    @Expose
    @SerializedName("conversationCount")
    private int conversationCount;
    @Expose
    @SerializedName("unreadCount")
    private int unreadCount;
    @Expose
    @SerializedName("userCount")
    private int userCount;
    @Expose
    @SerializedName("validityDate")
    private long validityDate;
    @Expose
    @SerializedName("modifyDate")
    private long modifyDate;
    @Expose
    @SerializedName("validityTimeZoneOffsetName")
    private String validityTimeZoneOffsetName;
    @Expose
    @SerializedName("validityTimeZoneName")
    private String validityTimeZoneName;
    @Expose
    @SerializedName("typeId")
    private int typeId;


    public String getValidityTimeZoneName() {
        return validityTimeZoneName;
    }

    /**
     * Does nothing, so every field starts at its Java default until Realm or Gson fills it.
     */
    public ConversationOffer(){

    }

    /**
     * Type ids 1, 3, 5 and 7 return false. Every other id returns true, including 0 when typeId
     * was never set. For example, typeId 2 gives true and typeId 7 gives false.
     */
    public boolean isOpen(){
        switch (getTypeId()){
            case 1:
            case 3:
            case 5:
            case 7:
                return false;

            default:
                return true;
        }
    }


    public int getActionRequiredCount() {
        return getActionRequiredTotal();
    }

    public int getConversationCount() {
        return getConversationTotal();
    }

    public long getModifyTime() { return getModifiedAt(); }

    public String getName() { return getDisplayName(); }

    public long getOfferId() { return getOfferNumber(); }

    public int getTypeId() { return getTypeKey(); }

    public int getUnreadCount() { return getUnreadTotal(); }

    public long getValidityDate() {
        return getValidityDateTime();
    }

    public String getValidityZoneLabel() {
        return getValidityTimeZoneName();
    }

    public int getActionRequiredTotal() { return actionRequiredCount; }

    public int getConversationTotal() { return conversationCount; }

    public long getModifiedAt() {
        return modifyDate;
    }

    public String getDisplayName() {
        return name;
    }

    public long getOfferNumber() { return offerId; }

    public int getTypeKey() { return typeId; }

    public int getUnreadTotal() { return unreadCount; }

    public long getValidityDateTime() {
        return validityDate;
    }
}
