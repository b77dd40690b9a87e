/*
 * Holds a diff record's id, action and four boolean flags as Gson decodes them from JSON. Its
 * getters replace missing values with fixed defaults, so callers never see null.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceItemDiff {
    @SerializedName("id")
    @Expose
    public Long id;

    @SerializedName("action")
    @Expose
    public Integer action;

    @SerializedName("currencyID")
    @Expose
    public Boolean currencyID;

    @SerializedName("unit")
    @Expose
    public Boolean unit;

    @SerializedName("price")
    @Expose
    public Boolean price;

    @SerializedName("priceRelativityTypeID")
    @Expose
    public Boolean priceRelativityTypeID;

    /**
     * Every boolean getter goes through this, so an absent flag reads the same as false.
     */
    private boolean checkNullAndReturn(Boolean value) {
        return (value == null) ? false : value.booleanValue();
    }

    /**
     * When action is absent this returns 0, so both isAdded and isDeleted report false.
     */
    public Integer getAction() {
        return (action == null) ? 0 : action.intValue();
    }

    public boolean getCurrencyID() {
        return checkNullAndReturn(this.currencyID);
    }

    /**
     * An absent id comes back as -1.
     */
    public Long getId() {
        return (id == null) ? -1L : id.longValue();
    }

    public boolean getPrice() {
        return checkNullAndReturn(this.price);
    }

    /**
     * Reads the priceRelativityTypeID field, treating null as false.
     */
    public boolean getPriceRelavityTypeID() {
        return checkNullAndReturn(this.priceRelativityTypeID);
    }

    public boolean getUnit() {
        return checkNullAndReturn(this.unit);
    }

    public boolean isAdded() {
        // Like getAction, a missing action reads as 0 here.
        return getAction().intValue() == 1;
    }

    public boolean isDeleted() {
        return getAction().intValue() == 2;
    }
}
