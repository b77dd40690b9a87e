/*
 * Commodity entry parsed from JSON by Gson, with public fields, Lombok-made accessors and
 * equality, and a helper that places the short name into a string resource template.
 */
package sg.solsavo.mapp.pojos.new_trade.responce_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.ResourceUtils;

@Data
public class AllCommercialCommodity {

    @SerializedName("id")
    @Expose
    public Long id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("abbreviation")
    @Expose
    public String abbreviation;
    @SerializedName("shortName")
    @Expose
    public String shortName;
    @SerializedName("parentID")
    @Expose
    public Long parentID;

    public String getFormattedShortname() {
        // Looks up the template through ResourceUtils on each call and fills it with shortName.
        return String.format(ResourceUtils.getString(R.string.all_commodity_name), shortName);
    }

}
