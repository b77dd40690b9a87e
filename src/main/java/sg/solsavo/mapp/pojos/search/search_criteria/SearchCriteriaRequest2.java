package sg.solsavo.mapp.pojos.search.search_criteria;

import java.util.List;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.pojos.search.search_criteria.unit_range.UnitRange;

public class SearchCriteriaRequest2 {

    /**
     * Each list stays null until filled, so an unset list is left out rather than sent as empty.
     */
    @c.c.c.a.c_2("regions")
    @c.c.c.a.a_2
    public List<SearchRegion> regions = null;

    @c.c.c.a.c_2("commodities")
    @c.c.c.a.a_2
    public List<Commodity> commodities = null;

    @c.c.c.a.c_2("unitRanges")
    @c.c.c.a.a_2
    public List<UnitRange> unitRanges = null;

}
