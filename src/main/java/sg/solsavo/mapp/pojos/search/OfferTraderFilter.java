package sg.solsavo.mapp.pojos.search;

import c.c.c.a.a_2;
import c.c.c.a.c_2;

public class OfferTraderFilter {

    @a_2
    @c_2("offerID")
    public Long offerID;

    @a_2
    @c_2("traderID")
    public Long traderID;

    /**
     * Returns this filter, so the call can be chained right after construction.
     */
    public OfferTraderFilter setOfferAndTrader(Long offerID, Long traderID){
        this.offerID = offerID;
        this.traderID =traderID;
        return this;
    }
}
