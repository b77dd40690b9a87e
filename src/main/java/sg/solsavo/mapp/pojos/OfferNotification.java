/*
 * Holds one offer notification as deserialized by Gson, and can be filtered in a recycler list. It
 * lazily builds a NotificationViewModel from its own fields and caches it. Status changes made
 * through setNotificationStatus are pushed into that view model. Two notifications count as equal
 * when their entity ids match.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.recycler.filter.FilterableItem;

import sg.solsavo.mapp.pojos.templates.Picture;
import sg.solsavo.mapp.utils.Maybe;

public class OfferNotification implements FilterableItem {

    /**
     * Read from the JSON key "id". This is the only value used by equals and hashCode.
     */
    @Expose
    @SerializedName("id")
    public long entityId;

    @Expose
    @SerializedName("offerID")
    public Long offerID;

    @Expose
    @SerializedName("senderID")
    public Long senderID;

    @Expose
    @SerializedName("senderName")
    public String senderName;

    @Expose
    @SerializedName("senderPicture")
    public Picture senderPicture;

    @Expose
    @SerializedName("senderCompanyID")
    public Long senderCompanyID;

    @Expose
    @SerializedName("senderCompanyName")
    public String senderCompanyName;

    @Expose
    @SerializedName("senderCompanyPicture")
    public Picture senderCompanyPicture;

    @Expose
    @SerializedName("typeID")
    public Integer typeID;

    @Expose
    @SerializedName("tradeTypeDisplayName")
    public String tradeTypeDisplayName;


    @Expose
    @SerializedName("dealName")
    public String dealName;

    @Expose
    @SerializedName("qualityName")
    public String qualityName;

    @Expose
    @SerializedName("hasMoreQuality")
    public boolean hasMoreQuality;

    @Expose
    @SerializedName("validityDate")
    public Date validityDate;

    @Expose
    @SerializedName("validityTimeZoneOffsetName")
    public String validityTimeZoneOffsetName;

    /**
     * Package-private but read by NotificationViewModel in the same package to build the reply-by
     * text.
     */
    @Expose
    @SerializedName("validityTimeZoneName")
    String validityTimeZoneName;

    @Expose
    @SerializedName("status")
    public Integer status;

    @Expose
    @SerializedName("statusDisplayName")
    public String statusDisplayName;

    @Expose
    @SerializedName("notificationStatus")
    public Integer notificationStatus;

    @Expose
    @SerializedName("notificationStatusDisplayName")
    public String notificationStatusDisplayName;

    @Expose
    @SerializedName("notificationID")
    public Long notificationID;

    /**
     * Starts empty and is filled on the first getViewModel call.
     */
    private Maybe<NotificationViewModel> viewModelHolder = Maybe.empty();

    public static OfferNotification create() {
        return new OfferNotification();
    }

    /**
     * Assigns the field before touching the view model. If the view model does not exist yet, it
     * is built from the new status, and then the same status is applied again.
     */
    public void setNotificationStatus(int notificationStatus){
        this.notificationStatus = notificationStatus;
        getViewModel().updateNotificationStatus(notificationStatus);
    }

    // The view model is created lazily on first access and cached afterwards.
    public NotificationViewModel getViewModel() {
        return viewModelHolder.orElseGet(() -> {
            // The view model copies its texts from this notification's fields at this moment.
            // Later direct field changes are not shown, except a status set through
            // setNotificationStatus.
            viewModelHolder = Maybe.of(new NotificationViewModel(this));
            return viewModelHolder.get();
        });
    }

    @Override
    public boolean equals(Object o) {
        // A null or a different type fails the instanceof check and returns false.
        if (!(o instanceof OfferNotification)) {
            return false;
        }
        return ((OfferNotification) o).entityId == entityId;
    }

    @Override
    public List<String> getFilterableFields() {
        // Returns a new empty list on each call, so this item offers no fields to filter on.
        return new ArrayList<>();
    }

    @Override
    public int hashCode() {
        // Casting keeps only the low 32 bits, so ids 1 and 4294967297 share hash 1 but are
        // unequal. Equal ids always give equal hashes.
        return (int) entityId;
    }

}
