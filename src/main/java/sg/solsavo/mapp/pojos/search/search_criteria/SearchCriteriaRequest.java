package sg.solsavo.mapp.pojos.search.search_criteria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.pojos.search.search_criteria.timing_range.TimingRange;
import sg.solsavo.mapp.pojos.search.search_criteria.unit_range.UnitRange;

/**
 * The criteria of an offer search as the user chose them: what the searcher wants to do (1 sell,
 * 2 buy, as NotificationItem.selfNegotiationTypeId), regions, commodities, quantity ranges and a
 * timing range. A null or empty list and a null timing range mean "any".
 */
public class SearchCriteriaRequest {

    public static final int SELL = 1;
    public static final int BUY = 2;

    @Expose
    @SerializedName("selfNegotiationTypeID")
    public int selfNegotiationTypeId = BUY;

    @Expose
    @SerializedName("regions")
    public List<SearchRegion> regions;

    @Expose
    @SerializedName("commodities")
    public List<Commodity> commodities;

    @Expose
    @SerializedName("unitRanges")
    public List<UnitRange> unitRanges;

    @Expose
    @SerializedName("timingRange")
    public TimingRange timingRange;
}
