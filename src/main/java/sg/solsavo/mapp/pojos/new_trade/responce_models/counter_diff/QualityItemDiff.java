/*
 * Holds a diff record's id and action as Gson maps them from JSON. Its getters default a missing
 * action to 0 and a missing id to -1.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QualityItemDiff {

    @SerializedName("id")
    @Expose
    public Long id;

    @SerializedName("action")
    @Expose
    public Integer action;

    public Integer getAction() {
        return (action == null) ? 0 : action.intValue();
    }

    public Long getId() {
        return (id == null) ? -1L : id.longValue();
    }

    public boolean isDeleted() {
        // Like getAction, a missing action reads as 0 here.
        return getAction().intValue() == 2;
    }
}
