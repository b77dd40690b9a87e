/*
 * Request body for a paged offer search that adds an optional offer id and keyword to the paging
 * fields inherited from PagingModel; the static factory fills both, and the two overrides give the
 * paging helper a blank request and a copy carrying the same filters.
 */
package sg.solsavo.mapp.pojos.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sg.solsavo.mapp.utils.paging_helper.PagingModel;

/**
 * Paged request body for searching offers, optionally limited to one offer and a keyword.
 */
public class OfferSearchRequest extends PagingModel {

    @Expose
    @SerializedName("offerID")
    Long offerID;

    @Expose
    @SerializedName("keyword")
    String keyword;

    public OfferSearchRequest(Long offerID) {
        this.offerID = offerID;
    }

    public OfferSearchRequest() {
    }

    public static OfferSearchRequest create(Long tradeID, String keyword) {
        // The tradeID argument is stored as offerID.
        OfferSearchRequest request = new OfferSearchRequest(tradeID);
        request.keyword = keyword;

        return request;
    }

    @Override
    public PagingModel getDefaultRequestBody() {
        return new OfferSearchRequest();
    }

    @Override
    protected PagingModel getInstanceCopy() {
        OfferSearchRequest searchRequest = new OfferSearchRequest();
        searchRequest.offerID = this.offerID;
        searchRequest.keyword = this.keyword;
        return searchRequest;
    }


}
