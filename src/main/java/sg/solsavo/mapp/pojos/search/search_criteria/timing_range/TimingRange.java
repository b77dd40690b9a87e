/*
 * Gson target pairing a display label with the DateRange it stands for.
 */
package sg.solsavo.mapp.pojos.search.search_criteria.timing_range;

import com.google.gson.annotations.SerializedName;

public class TimingRange {

    @SerializedName("label")
    @com.google.gson.annotations.Expose
    public String label;
    @SerializedName("value")
    @com.google.gson.annotations.Expose
    public DateRange value;

}
