/*
 * Holds one trade listing as Gson decodes it from JSON, with each exposed field bound to the key
 * named in its @SerializedName. Lombok adds getters, equals/hashCode and toString. getFormatter
 * wraps this object once and turns groups of fields, such as seller, quality, quantity, bases and
 * validity, into display strings. The class also implements FilterableItem for the recycler
 * filter.
 */
package sg.solsavo.mapp.pojos.item_trade;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import app.recycler.filter.FilterableItem;

@Getter
@EqualsAndHashCode
@ToString
public class ItemTrade implements FilterableItem {
    // general
    @Expose
    @SerializedName("id")
    public Long id;

    // seller
    @Expose
    @SerializedName("sellerName")
    public String sellerName;

    @Expose
    @SerializedName("sellerPicture")
    public String sellerPicture;

    @Expose
    @SerializedName("sellerID")
    public Long sellerID;

    // buyer
    @Expose
    @SerializedName("buyerName")
    public String buyerName;

    /**
     * The JSON key is buyerID but the field is buyerId, so the Lombok getter is getBuyerId while
     * the key stays as written.
     */
    @Expose
    @SerializedName("buyerID")
    public Long buyerId;

    @Expose
    @SerializedName("buyerCompanyName")
    public String buyerCompanyName;

    // name and type
    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("sellerCompanyName")
    public String sellerCompanyName;

    @Expose
    @SerializedName("sellerCompanyPicture")
    public String sellerCompanyPicture;

    @Expose
    @SerializedName("typeID")
    public Integer typeID;

    // quality
    @Expose
    @SerializedName("firstQualityName")
    public String firstQualityName;

    @Expose
    @SerializedName("qualityClarification")
    public String qualityClarification;

    /**
     * When a key is missing from the JSON, primitive fields such as this flag, validityTimeZoneID
     * and the two counters keep false or 0. Boxed fields such as quantityFrom stay null instead.
     */
    @Expose
    @SerializedName("hasMoreQualities")
    public boolean hasMoreQualities;

    // quantity
    @Expose
    @SerializedName("quantityFrom")
    public Double quantityFrom;

    @Expose
    @SerializedName("quantityTo")
    public Double quantityTo;

    @Expose
    @SerializedName("quantityUnitName")
    public String quantityUnitName;

    @Expose
    @SerializedName("quantityClarification")
    public String quantityClarification;

    // bases
    @Expose
    @SerializedName("basesTypeID")
    public Integer basesTypeID;

    @Expose
    @SerializedName("basesDateFrom")
    public Date basesDateFrom;

    @Expose
    @SerializedName("basesDateTo")
    public Date basesDateTo;

    @Expose
    @SerializedName("basesClarification")
    public String basesClarification;

    // members
    @Expose
    @SerializedName("firstMember")
    public String firstMember;

    @Expose
    @SerializedName("hasMoreMembers")
    public boolean hasMoreMembers;

    // validity
    @Expose
    @SerializedName("validityDate")
    public Date validityDate;

    @Expose
    @SerializedName("validityTimeZoneID")
    public long validityTimeZoneID;

    @Expose
    @SerializedName("validityTimeZoneName")
    public String validityTimeZoneName;

    @Expose
    @SerializedName("validityTimeZoneOffsetName")
    public String validityTimeZoneOffsetName;

    // created by
    @Expose
    @SerializedName("createdByName")
    public String createdByName;

    @Expose
    @SerializedName("createdByID")
    public Long createdByID;

    @Expose
    @SerializedName("createdByPicture")
    public String createdByPicture;

    // invite
    @Expose
    @SerializedName("inviteMemberInfo")
    public String inviteMemberInfo;

    // createdDate
    @Expose
    @SerializedName("createdDate")
    public Date createdDate;

    // counters
    @Expose
    @SerializedName("indicationCounterCount")
    public long indicationCounterCount;

    @Expose
    @SerializedName("firmCounterCount")
    public long firmCounterCount;

    /**
     * Because the field is transient, Gson's default exclusion skips it and Lombok's
     * equals/hashCode ignore it, so two trades with the same data compare equal whether or not a
     * formatter was built.
     */
    transient ItemTradeFormatter formatter;

    @Override
    public List<String> getFilterableFields() {
        return new ArrayList<>();
    }

    // created lazily on first access
    public ItemTradeFormatter getFormatter() {
        // The formatter takes the field values when it is built, so reassigning a field after the
        // first call leaves the cached texts unchanged until formatter is set back to null.
        if (formatter == null) {
            formatter = new ItemTradeFormatter(this);
        }
        return formatter;
    }
}
