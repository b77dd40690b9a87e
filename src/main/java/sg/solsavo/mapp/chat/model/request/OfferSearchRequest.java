/*
 * Gson body for a search scoped to one offer, with text, filter and paging fields. Outside this
 * class it can be built only through its static factories, because the constructor is private.
 */
package sg.solsavo.mapp.chat.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferSearchRequest {

    @SerializedName("offerId")
    @Expose
   public long offerId;

    @SerializedName("searchText")
    @Expose
   public String searchText;
    
    @SerializedName("from")
    @Expose
   public long from;
    
    @SerializedName("take")
    @Expose
   public int take;
    
    @SerializedName("filterId")
    @Expose
    public long filterId;

    private OfferSearchRequest(long offerId, String searchText, long from, int take, long filterId) {
        this.offerId = offerId;
        this.searchText = searchText;
        this.from = from;
        this.take = take;
        this.filterId = filterId;
    }

    /**
     * For example, forOffer(42) gives offerId 42, empty text and filterId 0. Both factories set
     * from and take to 0.
     */
    public static OfferSearchRequest forOffer(long offerId){
        return forOfferSearch(offerId, "", 0);
    }

    public static OfferSearchRequest forOfferSearch(long offerId, String searchText, long filterId) {
        return new OfferSearchRequest(offerId, searchText, 0, 0, filterId);
    }

}
