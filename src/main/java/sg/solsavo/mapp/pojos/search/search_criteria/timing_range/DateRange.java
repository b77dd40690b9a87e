/*
 * Gson target for a start and end Date; either may be null when the JSON omits it.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.timing_range;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DateRange {

    @SerializedName("start")
    @com.google.gson.annotations.Expose
    public Date start;
    @SerializedName("end")
    @com.google.gson.annotations.Expose
    public Date end;

}
