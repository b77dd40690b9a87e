/*
 * Gson target holding the lookup lists a search form offers: regions, commodities and unit ranges.
 * Each list stays null when its key is absent from the JSON, so callers must check it before
 * iterating.
 */
package sg.solsavo.mapp.pojos.search.search_criteria;

import java.util.List;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.pojos.search.search_criteria.unit_range.UnitRange;

public class SearchLookups {

    @com.google.gson.annotations.SerializedName("regions")
    @com.google.gson.annotations.Expose
    public List<SearchRegion> regions = null;

    @com.google.gson.annotations.SerializedName("commodities")
    @com.google.gson.annotations.Expose
    public List<Commodity> commodities = null;

    @com.google.gson.annotations.SerializedName("unitRanges")
    @com.google.gson.annotations.Expose
    public List<UnitRange> unitRanges = null;

}
