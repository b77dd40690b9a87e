/*
 * Paged search request for offers, serialized with Gson: a keyword plus id lists for creators,
 * negotiation types, offer types, buyers and sellers. Every static factory goes through create,
 * which sets the keyword and fills each list only when given a non-empty list or a non-zero id,
 * leaving the rest empty. withNegotiationType can be chained afterwards, and getInstanceCopy
 * yields a request with the same filter values.
 */
package sg.solsavo.mapp.pojos.search2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.paging_helper.PagingModel;

public class OfferSearchRequest extends PagingModel {

    // Free text search field
    @Expose
    @SerializedName("keyword")
    String keyword;

    /**
     * Every list starts as an immutable empty list, so an unset filter is an empty list rather
     * than null; the setters replace these lists instead of adding to them.
     */
    @Expose
    @SerializedName("createdByIDs")
    List<Long> createdByIds = Collections.emptyList();

    // NegotiationTypeId
    @Expose
    @SerializedName("negotiationTypeIDs")
    List<Long> negotiationTypeIds = Collections.emptyList();

    // Offer type Id
    @Expose
    @SerializedName("offerTypeIDs")
    List<Long> offerTypeIds = Collections.emptyList();

    // Buyer Ids (json)
    @Expose
    @SerializedName("buyerIDs")
    List<Long> buyerIds = Collections.emptyList();

    // Seller Ids (json)
    @Expose
    @SerializedName("sellerIDs")
    List<Long> sellerIds = Collections.emptyList();

    public static OfferSearchRequest createByKeyword(String key, long offerTypeId) {
        return create(key, offerTypeId, null, null);
    }

    /**
     * Builds the same request as createForBuyerIds.
     */
    public static OfferSearchRequest createForBuyers(String key, long offerTypeId, List<Long> buyerIds) {
        return create(key, offerTypeId, null, buyerIds);
    }

    public static OfferSearchRequest createForBuyerIds(String key, long offerTypeId, List<Long> buyerIds) {
        return create(key, offerTypeId, null, buyerIds);
    }

    /**
     * Example: create("steel", 2, null, [5, 7]) sets keyword to steel, offerTypeIds to [2],
     * buyerIds to the result of withoutId on [5, 7], and leaves createdByIds, sellerIds and
     * negotiationTypeIds empty.
     */
    public static OfferSearchRequest create(
            String key,
            long offerTypeId,
            List<Long> createdByIds,
            List<Long> buyerIds) {

        OfferSearchRequest req = new OfferSearchRequest();

        req.keyword = key;
        req.setCreators(createdByIds);
        req.setBuyers(buyerIds);
        req.setOfferType(offerTypeId);

        return  req;
    }

    private void setOfferType(long offerTypeId) {
        // Zero means no offer-type filter, keeping the empty list.
        if (offerTypeId != 0) {
            this.offerTypeIds = Collections.singletonList(offerTypeId);
        }
    }

    private void setBuyers(List<Long> buyerIds) {
        if (buyerIds != null && buyerIds.size() != 0) {
            // The given list goes through UiUtils.withoutId with 0 rather than being stored as
            // given.
            this.buyerIds = UiUtils.withoutId(buyerIds, 0);
        }
    }

    /**
     * Like createForBuyers, with the traders as sellers (requests for sale they received).
     */
    public static OfferSearchRequest createForSellers(String key, long offerTypeId, List<Long> sellerIds) {
        // create has no seller parameter, so the seller list is set on the result afterwards, with
        // the same non-empty check and withoutId call.
        OfferSearchRequest req = create(key, offerTypeId, null, null);
        if (sellerIds != null && sellerIds.size() != 0) {
            req.sellerIds = UiUtils.withoutId(sellerIds, 0);
        }
        return req;
    }

    /**
     * Narrows the search to sales (1) or purchases (2); 0 keeps both.
     */
    public OfferSearchRequest withNegotiationType(long negotiationTypeId) {
        if (negotiationTypeId != 0) {
            this.negotiationTypeIds = Collections.singletonList(negotiationTypeId);
        }
        // Returns this so it can be chained on a factory result; a zero id leaves any earlier
        // value in place.
        return this;
    }

    /**
     * Builds the same request as createForCreatorIds.
     */
    public static OfferSearchRequest createForCreators(String key, long offerTypeId, List<Long> createdByIds) {
        return create(key, offerTypeId, createdByIds, null);
    }

    public static OfferSearchRequest createForCreatorIds(String key, long offerTypeId, List<Long> createdByIds) {
        return create(key, offerTypeId, createdByIds, null);
    }

    private void setCreators(List<Long> createdByIds) {
        if (createdByIds != null && createdByIds.size() != 0) {
            this.createdByIds = UiUtils.withoutId(createdByIds, 0);
        }
    }

    @Override
    public PagingModel getDefaultRequestBody() {
        return OfferSearchRequest.create("" , 0, null, null);
    }

    @Override
    protected PagingModel getInstanceCopy() {
        // The copy's lists are the same list objects as this request's, not new ones.
        OfferSearchRequest instanceCopy = OfferSearchRequest.create(
                "",
                0,
                null,
                null
        );

        instanceCopy.keyword = this.keyword;
        instanceCopy.createdByIds = this.createdByIds;
        instanceCopy.negotiationTypeIds = this.negotiationTypeIds;
        instanceCopy.offerTypeIds = this.offerTypeIds;
        instanceCopy.buyerIds = this.buyerIds;
        instanceCopy.sellerIds = this.sellerIds;

        return instanceCopy;
    }
}
