/*
 * Gson target pairing a display label with the LongRange of values it stands for.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.unit_range;

import com.google.gson.annotations.SerializedName;

public class UnitRange {

    @SerializedName("label")
    @com.google.gson.annotations.Expose
    public String label;
    @SerializedName("value")
    @com.google.gson.annotations.Expose
    public LongRange value;

}
