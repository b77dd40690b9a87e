/*
 * Holds an offer id and a trader id as a serialised filter.
 */
package sg.solsavo.mapp.pojos.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferTraderFilter {

    @Expose
    @SerializedName("offerID")
    public Long offerID;

    @Expose
    @SerializedName("traderID")
    public Long traderID;

    /**
     * Overwrites both ids and returns this object so the call can be chained.
     */
    public OfferTraderFilter setOfferAndTrader(Long offerID, Long traderID){
        this.offerID = offerID;
        this.traderID =traderID;
        return this;
    }
}
