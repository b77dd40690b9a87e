/*
 * Holds one chat participant as a Realm-stored record that Gson fills from JSON, that a
 * ChipsEditText can show as a chip, and that can travel between Android components in a Parcel.
 * Chip lookups go through getLabel and getId, which read the display name and user id through the
 * *Value accessors, which in turn call the plain getters. Parcel writing and the Parcel
 * constructor must stay in step, handling the same seven fields in the same order.
 */
package sg.solsavo.mapp.chat.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import sg.solsavo.mapp.chat.widgets.ChipsEditText;

public class ChatMember extends RealmObject implements ChipsEditText.Chip, Parcelable {

    /**
     * Android looks up the creator by this exact field name when it rebuilds instances from a
     * parcel.
     */
    public static final Creator<ChatMember> CREATOR = new UserCreator();

    @SerializedName("companyAvatarUrl")
    @Expose
    private String companyAvatarUrl;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    /**
     * Id of the inviting user. Every constructor sets it to -1, so -1 means not set. Gson builds
     * objects through the no-arg constructor, so a JSON object without invitedBy keeps -1.
     */
    @SerializedName("invitedBy")
    @Expose
    private long invitedBy;
    @SerializedName("isAvailable")
    @Expose
    private boolean isAvailable;
    @SerializedName("isBlocked")
    @Expose
    private boolean isBlocked;
    @SerializedName("isChatAvailable")
    @Expose
    private boolean isChatAvailable;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("userAvatarUrl")
    @Expose
    private String userAvatarUrl;
    @SerializedName("userId")
    @Expose
    private long userId;
    @SerializedName("userPosition")
    @Expose
    private String userPosition;


    /**
     * Leaves every field at its default except invitedBy, which becomes -1.
     */
    public ChatMember() {
        invitedBy = -1;
    }

    /**
     * For example, ChatMember(7) has userId 7, invitedBy -1, and null strings and flags at false.
     */
    public ChatMember(long userId) {
        invitedBy = -1;
        this.userId = userId;
    }

    /**
     * Must read in the order writeToParcel writes. The type field and the three boolean flags are
     * not in the parcel, so a rebuilt copy has type 0 and all flags false.
     */
    protected ChatMember(Parcel in) {
        invitedBy = -1;
        companyAvatarUrl = in.readString();
        companyName = in.readString();
        displayName = in.readString();
        userAvatarUrl = in.readString();
        userId = in.readLong();
        userPosition = in.readString();
        invitedBy = in.readLong();
    }


    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public int getType() {
        return type;
    }

    public void setCompanyAvatarUrl(String companyAvatarUrl) {
        this.companyAvatarUrl = companyAvatarUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setInvitedBy(long invitedBy) {
        this.invitedBy = invitedBy;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    /**
     * Same effect as setUserId.
     */
    public void setUserIdValue(long userIdValue) {
        this.setUserId(userIdValue);
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }


    /**
     * The chip text is the display name, so a null display name gives a null label.
     */
    @Override
    public String getLabel() {
        return this.getDisplayNameValue();
    }


    /**
     * The chip identity is the user id, read through getUserIdValue.
     */
    @Override
    public long getId() {
        return this.getUserIdValue();
    }

    /**
     * Each *Value accessor delegates to the matching plain getter, so changing a getter also
     * changes what the chip label and id return.
     */
    public String getCompanyAvatarUrlValue() {
        return this.getCompanyAvatarUrl();
    }

    public String getCompanyNameValue() {
        return this.getCompanyName();
    }

    public String getDisplayNameValue() {
        return this.getDisplayName();
    }

    public long getInvitedByValue() {
        return this.getInvitedBy();
    }

    public int getTypeValue() {
        return this.getType();
    }

    public String getUserAvatarUrlValue() {
        return this.getUserAvatarUrl();
    }

    public long getUserIdValue() {
        return this.getUserId();
    }

    public boolean isAvailableValue() {
        return this.isAvailable();
    }

    public boolean isBlockedValue() {
        return this.isBlocked();
    }

    public boolean isChatAvailableValue() {
        return this.isChatAvailable();
    }

    public long getInvitedBy() {
        return invitedBy;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public boolean isChatAvailable() {
        return isChatAvailable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is companyAvatarUrl, companyName, displayName, userAvatarUrl, userId,
        // userPosition, invitedBy. It must match the Parcel constructor exactly, or the fields
        // come back shifted.
        dest.writeString(this.getCompanyAvatarUrl());
        dest.writeString(this.getCompanyName());
        dest.writeString(this.getDisplayName());
        dest.writeString(this.getUserAvatarUrl());
        dest.writeLong(this.getUserId());
        dest.writeString(this.getUserPosition());
        dest.writeLong(this.getInvitedBy());
    }

    public String getCompanyAvatarUrl() {
        return companyAvatarUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
