/*
 * Gson target for a numeric range whose start and end are boxed, so either end can be absent.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.unit_range;

import com.google.gson.annotations.SerializedName;

public class LongRange {

    @SerializedName("start")
    @com.google.gson.annotations.Expose
    public Long start;
    @SerializedName("end")
    @com.google.gson.annotations.Expose
    public Long end;

}
