/*
 * Carries one conversation's summary data as Gson reads it from JSON, with the field
 * conversationId filled from the key id. The class has no setters, so an instance keeps the values
 * that were parsed. Getters cover only some of the fields. Values are returned exactly as read,
 * with no checks or conversion.
 */
package sg.solsavo.mapp.chat.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatSummary {
    @Expose
    @SerializedName("id")
    private String conversationId;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("companyImageUrl")
    private String companyImageUrl;
    @Expose
    @SerializedName("offerId")
    private long offerId;
    @Expose
    @SerializedName("offerName")
    private String offerName;
    @Expose
    @SerializedName("lastMessage")
    private String lastMessage;
    /**
     * Both dates are plain longs. getModifyDate returns the parsed number unchanged, and no unit
     * is applied here.
     */
    @Expose
    @SerializedName("createDate")
    private long createDate;
    @Expose
    @SerializedName("modifyDate")
    private long modifyDate;
    /**
     * When the JSON lacks a key, the field keeps Java's default because no initializer sets
     * another value: 0 for counts and false for flags.
     */
    @Expose
    @SerializedName("unreadCount")
    private int unreadCount;
    @Expose
    @SerializedName("actionRequired")
    private boolean actionRequired;
    @Expose
    @SerializedName("isMoved")
    private boolean isMoved;
    @Expose
    @SerializedName("muteConversation")
    private boolean muteConversation;
    @Expose
    @SerializedName("isHelpdeskChat")
    private boolean isHelpdeskChat;

    public String getCompanyImageUrl() {
        return companyImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isActionRequired() {
        return actionRequired;
    }
}
