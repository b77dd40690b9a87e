/*
 * Gson model of one notification row, usable as a FilterableItem. Fields come from the JSON keys
 * in SerializedName, equality and hashing rest only on itemId, and the quality label is produced
 * on demand through a CommentText held in lazyQuality. formatValidity turns the validity date and
 * zone into a display string, or into a not-available text.
 */
package sg.solsavo.mapp.pojos.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.recycler.filter.FilterableItem;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.DateUtils;
import sg.solsavo.mapp.utils.display.CommentText;
import sg.solsavo.mapp.utils.Maybe;
import sg.solsavo.mapp.utils.ResourceUtils;

public class NotificationItem implements FilterableItem {

    @Expose
    @SerializedName("id")
    public long itemId;

    @Expose
    @SerializedName("typeID")
    public Integer typeId;

    @Expose
    @SerializedName("offerID")
    public Long offerId;

    @Expose
    @SerializedName("notificationID")
    public Long notificationId;

    @Expose
    @SerializedName("notificationStatus")
    public Integer notificationStatus;

    /**
     * Primitive fields such as this one, status and hasMoreQuality stay 0 or false when their key
     * is absent. The boxed fields stay null instead.
     */
    @Expose
    @SerializedName("selfNegotiationTypeID")
    public int selfNegotiationTypeId;

    @Expose
    @SerializedName("negotiationTypeDisplayName")
    public String negotiationTypeDisplayName;

    @Expose
    @SerializedName("validityDate")
    public Date validityDate;

    @Expose
    @SerializedName("validityTimeZoneName")
    public String validityTimeZoneName;

    @Expose
    @SerializedName("validityTimeZoneOffsetName")
    public String validityTimeZoneOffsetName;

    @Expose
    @SerializedName("regionID")
    public Long regionId;

    @Expose
    @SerializedName("companyName")
    public String companyName;

    @Expose
    @SerializedName("dealName")
    public String dealName;

    @Expose
    @SerializedName("timing")
    public String timing;

    @Expose
    @SerializedName("tonnageRange")
    public String tonnageRange;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("hasMoreQuality")
    public boolean hasMoreQuality;

    @Expose
    @SerializedName("tradeTypeDisplayName")
    public String tradeTypeDisplayName;

    @Expose
    @SerializedName("regionName")
    public String regionName;

    @Expose
    @SerializedName("statusDisplayName")
    public String statusDisplayName;

    @Expose
    @SerializedName("userName")
    public String userName;

    /**
     * Gson accepts either offerQualityName or qualityName in the JSON for this field.
     */
    @Expose
    @SerializedName(value = "offerQualityName", alternate = {"qualityName"})
    public String offerQualityName;

    private Maybe<CommentText> lazyQuality = Maybe.empty();

    public static String formatValidity(NotificationItem notificationItem) {
        Date validity = notificationItem.validityDate;
        // Both the date and the offset name must be present. The text itself uses
        // validityTimeZoneName, placed between the clock time and the short date from DateUtils in
        // the form "time zone, date".
        if (validity != null && notificationItem.validityTimeZoneOffsetName != null) {

            String timeZone = notificationItem.validityTimeZoneName;
            String time = DateUtils.formatClockOnly(validity);
            String date = DateUtils.formatShortDate(notificationItem.validityDate);

            return String.format("%s %s, %s", time, timeZone, date);


        } else {
            // A missing date or offset name yields the app's n_a string resource.
            return ResourceUtils.getString(R.string.n_a);
        }
    }

    public String getQualityName() {
        // Hands lazyQuality a supplier that builds a CommentText from offerQualityName and
        // hasMoreQuality, then reads the stored value's text.
        lazyQuality.getOrSet(() -> new CommentText(new CommentText.CommentTextArgs(offerQualityName, hasMoreQuality)));
        return lazyQuality.get().getText();

    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NotificationItem)) {
            return false;
        }

        NotificationItem that = (NotificationItem) o;
        // All other fields may differ; two items with the same itemId count as equal.
        return that.itemId == this.itemId;
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits of itemId, so ids 1 and 4294967297 both hash to 1. Equal ids
        // still give equal hashes, as equals requires.
        return (int) itemId;
    }

    @Override
    public List<String> getFilterableFields() {
        // Returns a fresh empty list on each call, so the item offers no text fields to a filter.
        return new ArrayList<>();
    }
}
