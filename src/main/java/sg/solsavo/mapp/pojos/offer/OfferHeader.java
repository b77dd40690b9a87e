/*
 * Gson-mapped summary of one offer, extending TradeHeader with the offer's trader, price, quality,
 * quantity, bases, delivery and validity fields. OfferViewModel reads these fields group by group
 * to build its display texts, so renaming or retyping one here changes what that view model passes
 * on. Wrapper types such as Boolean, Double and Integer stay null when the JSON omits a key.
 */
package sg.solsavo.mapp.pojos.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.templates.Picture;
import sg.solsavo.mapp.pojos.trade.headers.TradeHeader;

public class OfferHeader extends TradeHeader {

    @Expose
    @SerializedName("priceClarification")
    public String priceClarification;

    @Expose
    @SerializedName("incotermID")
    public Long incotermId;

    @Expose
    @SerializedName("incotermDisplayName")
    public String incotermDisplayName;

    @Expose
    @SerializedName("countryName")
    public String countryName;

    @Expose
    @SerializedName("location")
    public String location;

    @Expose
    @SerializedName("hasMoreDeliveries")
    public Boolean hasMoreDeliveries;

    @Expose
    @SerializedName("deliveryClarification")
    public String deliveryClarification;

    /**
     * Validity date goes with validityTimeZoneName into the reply-by text; the time zone id and
     * offset name are not read by OfferViewModel.
     */
    @Expose
    @SerializedName("validityDate")
    public Date validityDate;

    @Expose
    @SerializedName("validityTimeZoneID")
    public Long validityTimeZoneId;

    @Expose
    @SerializedName("validityTimeZoneName")
    public String validityTimeZoneName;

    @Expose
    @SerializedName("validityTimeZoneOffsetName")
    public String validityTimeZoneOffsetName;

    @Expose
    @SerializedName("trader")
    public User trader;

    @Expose
    @SerializedName("traderCompanyPicture")
    public Picture traderCompanyPicture;

    /**
     * The JSON key id maps to offerId here, not to a field named id.
     */
    @Expose
    @SerializedName("id")
    public Long offerId;

    @Expose
    @SerializedName("negotiationTypeID")
    public Integer negotiationTypeId;

    @Expose
    @SerializedName("offerName")
    public String offerName;

    /**
     * Offer.isFirmType reads this type id to decide the firm flag of the validity text.
     */
    @Expose
    @SerializedName("typeID")
    public Integer typeId;

    @Expose
    @SerializedName("isCounter")
    public Boolean isCounter;

    @Expose
    @SerializedName("traderCompanyName")
    public String traderCompanyName;

    @Expose
    @SerializedName("qualityName")
    public String qualityName;

    @Expose
    @SerializedName("qualityClarification")
    public String qualityClarification;

    @Expose
    @SerializedName("hasMoreQualities")
    public Boolean hasMoreQualities;

    /**
     * Quantity bounds, unit name and clarification together form the quantity range text;
     * quantityDeviation is not part of it.
     */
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
    @SerializedName("quantityDeviation")
    public Double quantityDeviation;

    @Expose
    @SerializedName("quantityClarification")
    public String quantityClarification;

    @Expose
    @SerializedName("basesTypeID")
    public Integer basesTypeId;

    @Expose
    @SerializedName("basesTypeDisplayName")
    public String basesTypeDisplayName;

    @Expose
    @SerializedName("basesDateFrom")
    public Date basesDateFrom;

    @Expose
    @SerializedName("basesDateTo")
    public Date basesDateTo;

    @Expose
    @SerializedName("basesClarification")
    public String basesClarification;

    @Expose
    @SerializedName("priceTypeID")
    public Integer priceTypeId;

    /**
     * Price enters AmountTextArgs with priceTypeId, currency, unit and clarification; the
     * relativity display name is passed, but not its id.
     */
    @Expose
    @SerializedName("price")
    public Double price;

    @Expose
    @SerializedName("currencyName")
    public String currencyName;

    /**
     * Declared as Object, so Gson keeps whatever JSON value appears here, such as a number, string
     * or nested object, without converting it to an id type.
     */
    @Expose
    @SerializedName("priceRelavityTypeID")
    public Object priceRelavityTypeId;

    @Expose
    @SerializedName("priceRelavityTypeDisplayName")
    public String priceRelavityTypeDisplayName;

    @Expose
    @SerializedName("unitName")
    public String unitName;

    @Expose
    @SerializedName("hasMorePrices")
    public Boolean hasMorePrices;
}
