/*
 * Holds a diff record's id, action and three boolean flags as Gson decodes them from JSON keys of
 * the same names. Its getters turn missing values into fixed defaults.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryItemDiff {
    @SerializedName("id")
    @Expose
    public Long id;

    @SerializedName("action")
    @Expose
    public Integer action;

    @SerializedName("incotermID")
    @Expose
    public Boolean incotermID;

    @SerializedName("location")
    @Expose
    public Boolean location;

    @SerializedName("country")
    @Expose
    public Boolean country;

    /**
     * Null reads as false, so the boolean getters never return null.
     */
    private boolean checkNullAndReturn(Boolean value) {
        return (value == null) ? false : value.booleanValue();
    }

    /**
     * A missing action reads as 0, which matches neither added (1) nor deleted (2).
     */
    public Integer getAction() {
        return (action == null) ? 0 : action.intValue();
    }

    public boolean getCountry() {
        return checkNullAndReturn(this.country);
    }

    /**
     * A missing id comes back as -1 rather than null.
     */
    public Long getId() {
        return (id == null) ? -1L : id.longValue();
    }

    public boolean getIncotermID() {
        return checkNullAndReturn(this.incotermID);
    }

    public boolean getLocation() {
        return checkNullAndReturn(this.location);
    }

    public boolean isAdded() {
        // Like getAction, a missing action reads as 0 here.
        return getAction().intValue() == 1;
    }

    public boolean isDeleted() {
        return getAction().intValue() == 2;
    }
}
